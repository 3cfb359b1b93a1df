/*
 * Holds the views of several screen layouts in one set of generic slots. Each constructor fills
 * the slots from a different layout and records which layout in variant (0 to 4). Only the
 * statement layout, variant 1, is built here. inflate inflates it, looks up each required child by
 * ID in a fixed order, binds the two included headers, and passes everything to the variant-1
 * constructor, throwing if any view is absent. The named getters give the slots their variant-1
 * meaning, so a caller holding another variant must know what each slot contains, since several
 * getters cast.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.altelio.contadigital.R;
import br.com.altelio.contadigital.components.blRadioGroup;

/**
 * Slots are typed View or Object so that layouts with different widget types in the same position
 * can share one class; a field's declared type therefore says little about what it actually holds.
 */
public final class ExtratoInicioBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Set to a fixed value by each constructor and never changed afterwards; getRoot switches on
     * it, but every value reaches the same branch.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final View mainView;
    public final View secondView;
    public final NestedScrollView scrollView;
    public final ConstraintLayout layout;
    public final View thirdView;
    /**
     * Holds a BackgroundBinding, an AvisoBinding, an EditText or a TextView depending on which
     * constructor ran, so readers must cast to the type used by that variant.
     */
    public final Object firstItem;
    public final Object secondItem;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    /**
     * Holds a RadioButton only in variant 1; the other constructors put a TextView, a Guideline or
     * a StepBinding here.
     */
    public final Object thirdItem;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;
    public final View eighthView;

    /**
     * Variant 2 holds two buttons, an image, the background and step bindings, and ten text views.
     * The last five text views land in thirdItem and fourthView through seventhView, and
     * eighthView takes a plain view. The slots the radio getters cast hold views declared only as
     * TextView here, so those casts succeed only if the runtime objects are RadioButtons.
     */
    public ExtratoInicioBinding(ConstraintLayout constraintLayout, Button button, Button button1, NestedScrollView scrollView, ConstraintLayout constraintLayout1, AppCompatImageView imageView, BackgroundBinding backgroundBinding, StepBinding stepBinding, TextView textView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view) {
        this.variant = 2;
        this.root = constraintLayout;
        this.mainView = button;
        this.secondView = button1;
        this.scrollView = scrollView;
        this.layout = constraintLayout1;
        this.thirdView = imageView;
        this.firstItem = backgroundBinding;
        this.secondItem = stepBinding;
        this.firstText = textView;
        this.secondText = textView1;
        this.thirdText = textView2;
        this.fourthText = textView3;
        this.fifthText = textView4;
        this.thirdItem = textView5;
        this.fourthView = textView6;
        this.fifthView = textView7;
        this.sixthView = textView8;
        this.seventhView = textView9;
        this.eighthView = view;
    }

    // Binding constructor for the extrato inicio layout.
    public ExtratoInicioBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout1, NestedScrollView scrollView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView, BackgroundBinding backgroundBinding, StepBinding stepBinding, RadioButton radioButton, RadioButton radioButton1, RadioButton radioButton2, blRadioGroup blradiogroup, RecyclerView recyclerView, TextView textView, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        // The mapping set here is what the getters assume. The second ConstraintLayout argument
        // goes to secondView, the third to thirdView and the fourth to mainView. inflate passes
        // root, clOpcoesFiltro and clTop in those positions, so getTopLayout returns clTop and
        // getFilterLayout returns clOpcoesFiltro.
        this.variant = 1;
        this.root = constraintLayout;
        this.layout = constraintLayout1;
        this.scrollView = scrollView;
        this.secondView = constraintLayout2;
        this.thirdView = constraintLayout3;
        this.mainView = constraintLayout4;
        this.fourthView = imageView;
        this.firstItem = backgroundBinding;
        this.secondItem = stepBinding;
        this.thirdItem = radioButton;
        this.fifthView = radioButton1;
        this.sixthView = radioButton2;
        this.seventhView = blradiogroup;
        this.eighthView = recyclerView;
        this.firstText = textView;
        this.secondText = textView1;
        this.thirdText = textView2;
        this.fourthText = textView3;
        this.fifthText = textView4;
    }

    /**
     * Variant 0 holds a button and three inner layouts. Two edit texts fill firstItem and
     * secondItem, a Guideline goes in thirdItem, four images fill fourthView through seventhView,
     * and a trailing view goes in eighthView.
     */
    public ExtratoInicioBinding(ConstraintLayout constraintLayout, Button button, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, EditText editText, EditText editText2, Guideline guideline, ImageView imageView, ImageView imageView1, ImageView imageView2, ImageView imageView3, NestedScrollView scrollView, TextView textView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, View view) {
        this.variant = 0;
        this.root = constraintLayout;
        this.mainView = button;
        this.layout = constraintLayout2;
        this.secondView = constraintLayout3;
        this.thirdView = constraintLayout4;
        this.firstItem = editText;
        this.secondItem = editText2;
        this.thirdItem = guideline;
        this.fourthView = imageView;
        this.fifthView = imageView1;
        this.sixthView = imageView2;
        this.seventhView = imageView3;
        this.scrollView = scrollView;
        this.firstText = textView;
        this.secondText = textView1;
        this.thirdText = textView2;
        this.fourthText = textView3;
        this.fifthText = textView4;
        this.eighthView = view;
    }

    /**
     * Variant 3 holds a button, two inner layouts, one image and twelve text views. After the five
     * named text fields, the remaining seven fill thirdView, the three item slots and fifthView
     * through seventhView, and eighthView takes a plain view.
     */
    public ExtratoInicioBinding(ConstraintLayout constraintLayout, Button button, ConstraintLayout constraintLayout2, NestedScrollView scrollView, ConstraintLayout constraintLayout3, ImageView imageView, TextView textView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, View view) {
        this.variant = 3;
        this.root = constraintLayout;
        this.mainView = button;
        this.layout = constraintLayout2;
        this.scrollView = scrollView;
        this.secondView = constraintLayout3;
        this.fourthView = imageView;
        this.firstText = textView;
        this.secondText = textView1;
        this.thirdText = textView2;
        this.fourthText = textView3;
        this.fifthText = textView4;
        this.thirdView = textView5;
        this.firstItem = textView6;
        this.secondItem = textView7;
        this.thirdItem = textView8;
        this.fifthView = textView9;
        this.sixthView = textView10;
        this.seventhView = textView11;
        this.eighthView = view;
    }

    /**
     * Variant 4's extra AvisoBinding takes firstItem, which pushes the background and step
     * bindings into secondItem and thirdItem. getHeaderBinding therefore returns the AvisoBinding
     * here, and getHeaderItemsBinding returns the BackgroundBinding.
     */
    public ExtratoInicioBinding(ConstraintLayout constraintLayout, Button button, AvisoBinding avisoBinding, ConstraintLayout constraintLayout2, NestedScrollView scrollView, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView, BackgroundBinding backgroundBinding, StepBinding stepBinding, TextView textView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.variant = 4;
        this.root = constraintLayout;
        this.mainView = button;
        this.firstItem = avisoBinding;
        this.layout = constraintLayout2;
        this.scrollView = scrollView;
        this.secondView = constraintLayout3;
        this.thirdView = constraintLayout4;
        this.fourthView = imageView;
        this.secondItem = backgroundBinding;
        this.thirdItem = stepBinding;
        this.firstText = textView;
        this.secondText = textView1;
        this.thirdText = textView2;
        this.fourthText = textView3;
        this.fifthText = textView4;
        this.fifthView = textView5;
        this.sixthView = textView6;
        this.seventhView = textView7;
        this.eighthView = textView8;
    }

    // Inflates the extrato inicio layout and binds its views by ID.
    public static ExtratoInicioBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the layout's own root view is returned
        // unattached, and layout_ attributes on that root are not resolved against any parent.
        View root = layoutInflater.inflate(R.layout.activity_extrato_inicio, null, false);
        // id always holds the ID about to be looked up. When a lookup returns null, control drops
        // out of the nested ifs to the throw with id naming that view. For example, if
        // clOpcoesFiltro is absent, the message names clOpcoesFiltro and no later view is
        // searched.
        int id = R.id.clConteudoLayout;
        // Find the inner card layout.
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clConteudoLayout);
        // Each lookup sits inside the previous one's null check, so the order of these checks is
        // the order in which missing views are reported, and only the first missing one is ever
        // reported.
        if (contentLayout != null) {
            id = R.id.clMainCardBody;
            // Find the scrollable card body.
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.clMainCardBody);
            if (scrollView != null) {
                id = R.id.clOpcoesFiltro;
                // Find the filter options layout.
                ConstraintLayout filterLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clOpcoesFiltro);
                if (filterLayout != null) {
                    id = R.id.clTop;
                    // Find the top layout.
                    ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clTop);
                    if (topLayout != null) {
                        id = R.id.ivCalendar;
                        // Find the calendar icon.
                        ImageView calendarIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivCalendar);
                        if (calendarIcon != null) {
                            id = R.id.layCabecalho;
                            // Find the header include.
                            View headerView = ViewBindings.findChildViewById(root, R.id.layCabecalho);
                            if (headerView != null) {
                                // Bind the header include.
                                BackgroundBinding headerBinding = BackgroundBinding.bind(headerView);
                                id = R.id.layItensCabecalho;
                                // Find the header items include.
                                View headerItemsView = ViewBindings.findChildViewById(root, R.id.layItensCabecalho);
                                if (headerItemsView != null) {
                                    // Bind the header items include.
                                    StepBinding headerItemsBinding = StepBinding.bindHeader(headerItemsView);
                                    // The remaining ten lookups follow the same pattern without
                                    // comments: three radio buttons, the transaction-type group,
                                    // the statement list and five text views, all required.
                                    id = R.id.rbLancamento;
                                    RadioButton launchRadio = (RadioButton) ViewBindings.findChildViewById(root, R.id.rbLancamento);
                                    if (launchRadio != null) {
                                        id = R.id.rbPeriodo;
                                        RadioButton periodRadio = (RadioButton) ViewBindings.findChildViewById(root, R.id.rbPeriodo);
                                        if (periodRadio != null) {
                                            id = R.id.rbTipo;
                                            RadioButton typeRadio = (RadioButton) ViewBindings.findChildViewById(root, R.id.rbTipo);
                                            if (typeRadio != null) {
                                                id = R.id.rgTiposTransacao;
                                                blRadioGroup transactionTypeGroup = (blRadioGroup) ViewBindings.findChildViewById(root, R.id.rgTiposTransacao);
                                                if (transactionTypeGroup != null) {
                                                    id = R.id.rvListaExtratos;
                                                    RecyclerView extractList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rvListaExtratos);
                                                    if (extractList != null) {
                                                        id = R.id.tvFitrarExtrato;
                                                        TextView filterText = (TextView) ViewBindings.findChildViewById(root, R.id.tvFitrarExtrato);
                                                        if (filterText != null) {
                                                            id = R.id.tvSaldoAnterior;
                                                            TextView previousBalanceText = (TextView) ViewBindings.findChildViewById(root, R.id.tvSaldoAnterior);
                                                            if (previousBalanceText != null) {
                                                                id = R.id.tvSaldoAnteriorValor;
                                                                TextView previousBalanceValueText = (TextView) ViewBindings.findChildViewById(root, R.id.tvSaldoAnteriorValor);
                                                                if (previousBalanceValueText != null) {
                                                                    id = R.id.tvSemItens;
                                                                    TextView emptyListText = (TextView) ViewBindings.findChildViewById(root, R.id.tvSemItens);
                                                                    if (emptyListText != null) {
                                                                        id = R.id.tvTop;
                                                                        TextView topText = (TextView) ViewBindings.findChildViewById(root, R.id.tvTop);
                                                                        if (topText != null) {
                                                                            // The inflated root is passed twice, as root and as
                                                                            // the constructor's second ConstraintLayout
                                                                            // argument, so secondView and getContentRoot return
                                                                            // the root itself. Both casts require the layout's
                                                                            // root element to be a ConstraintLayout; otherwise a
                                                                            // ClassCastException is thrown here instead of the
                                                                            // missing-view exception.
                                                                            return new ExtratoInicioBinding((ConstraintLayout) root, contentLayout, scrollView, (ConstraintLayout) root, filterLayout, topLayout, calendarIcon, headerBinding, headerItemsBinding, launchRadio, periodRadio, typeRadio, transactionTypeGroup, extractList, filterText, previousBalanceText, previousBalanceValueText, emptyListText, topText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id into
        // its package:type/name form, so the message carries a readable view name, and callers see
        // it as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use
     * ConstraintLayout methods without a cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override // ViewBinding
    public final View getRoot() {
        // The switch has only a default branch, so every variant returns root.
        int i = this.variant;
        ConstraintLayout constraintLayout = this.root;
        switch (i) {
            default:
                return constraintLayout;
        }
    }

    /*
     * The statement layout's names for the slots (the order its bind() fills them in); the login
     * and PIX statement screens read their own views through the same names.
     */
    public final View getTopLayout() { return mainView; }
    public final ConstraintLayout getContentLayout() { return layout; }
    /**
     * For instances built by inflate, this is the root view itself rather than a child layout,
     * because inflate passes root into this slot.
     */
    public final View getContentRoot() { return secondView; }
    public final View getFilterLayout() { return thirdView; }
    public final View getCalendarIcon() { return fourthView; }
    public final Object getHeaderBinding() { return firstItem; }
    public final Object getHeaderItemsBinding() { return secondItem; }
    /**
     * These casts hold for variant 1 only. In variant 0, for example, fifthView holds an
     * ImageView, which can never be a RadioButton, so getPeriodRadio throws ClassCastException
     * there.
     */
    public final RadioButton getLaunchRadio() { return (RadioButton) thirdItem; }
    public final RadioButton getPeriodRadio() { return (RadioButton) fifthView; }
    public final RadioButton getTypeRadio() { return (RadioButton) sixthView; }
    public final View getTransactionTypeGroup() { return seventhView; }
    /**
     * In variant 4, eighthView holds a TextView, and TextView and RecyclerView are unrelated
     * classes, so this cast throws ClassCastException for that variant.
     */
    public final RecyclerView getExtractList() { return (RecyclerView) eighthView; }
    public final TextView getFilterText() { return firstText; }
    public final TextView getPreviousBalanceText() { return secondText; }
    public final TextView getPreviousBalanceValueText() { return thirdText; }
    public final TextView getEmptyListText() { return fourthText; }
    public final TextView getTopText() { return fifthText; }
    public final NestedScrollView getCardBodyScroll() { return scrollView; }
    /**
     * Reads the same field as getCardBodyScroll; for inflate-built instances, both return the
     * clMainCardBody scroll view.
     */
    public final NestedScrollView getNsvViews() { return scrollView; }
}
