/*
 * Builds the refund start screen's binding in three steps. inflate loads the layout and optionally
 * attaches it, then hands the root to bind. bind looks up each view by id and passes them to the
 * private constructor, which also binds the header it finds by tag. rootView and rootLayout end up
 * as the same ConstraintLayout instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.altelio.contadigital.R;

/** Binding of pix_devolver1_start: the received Pix's data, the editable amount and description, and the refund button. */
public final class PixDevolver1StartBinding implements ViewBinding {
    /**
     * rootView and rootLayout are both set from the same root view by bind, so they refer to one
     * object.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final NestedScrollView scrollView;
    public final TextView info1Text;
    public final TextView info2Text;
    public final TextView info3Text;
    public final TextView info4Text;
    public final TextView info5Text;
    public final TextView info6Text;
    public final TextView info7Text;
    public final TextView infoLabel8Text;
    public final TextView info8Text;
    public final TextView valueText;
    public final ImageView editValueIcon;
    public final TextView descriptionText;
    public final ImageView editDescriptionIcon;
    public final Button button;

    /** The shared header (back arrow and title). */
    public final StepBinding headerItems;

    private PixDevolver1StartBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, NestedScrollView scrollView, TextView info1Text, TextView info2Text, TextView info3Text, TextView info4Text, TextView info5Text, TextView info6Text, TextView info7Text, TextView infoLabel8Text, TextView info8Text, TextView valueText, ImageView editValueIcon, TextView descriptionText, ImageView editDescriptionIcon, Button button) {
        this.rootView = rootView;
        // Finds the header by tag under rootView before any other field is set; findViewWithTag
        // returns null when no view carries that tag, and that null then goes to
        // StepBinding.bindHeader.
        this.headerItems = StepBinding.bindHeader(rootView.findViewWithTag("activity_itens_cabecalho_modelo_novo"));
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.info1Text = info1Text;
        this.info2Text = info2Text;
        this.info3Text = info3Text;
        this.info4Text = info4Text;
        this.info5Text = info5Text;
        this.info6Text = info6Text;
        this.info7Text = info7Text;
        this.infoLabel8Text = infoLabel8Text;
        this.info8Text = info8Text;
        this.valueText = valueText;
        this.editValueIcon = editValueIcon;
        this.descriptionText = descriptionText;
        this.editDescriptionIcon = editDescriptionIcon;
        this.button = button;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the layout's root are not resolved
     * against any container.
     */
    public static PixDevolver1StartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PixDevolver1StartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand afterwards, because
        // inflating with attach set to true returns the parent, and bind needs the layout's own
        // root.
        View root = inflater.inflate(R.layout.pix_devolver1_start, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast throws ClassCastException if the root is not a ConstraintLayout. findChildViewById
     * searches below rootView and returns null for an id it cannot find, and bind does not check,
     * so a missing id leaves that field null.
     */
    public static PixDevolver1StartBinding bind(View rootView) {
        ConstraintLayout rootLayout = (ConstraintLayout) rootView; // clDevolver1, the layout's root
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.clMainCardBody);
        TextView info1Text = ViewBindings.findChildViewById(rootView, R.id.tvInfo1);
        TextView info2Text = ViewBindings.findChildViewById(rootView, R.id.tvInfo2);
        TextView info3Text = ViewBindings.findChildViewById(rootView, R.id.tvInfo3);
        TextView info4Text = ViewBindings.findChildViewById(rootView, R.id.tvInfo4);
        TextView info5Text = ViewBindings.findChildViewById(rootView, R.id.tvInfo5);
        TextView info6Text = ViewBindings.findChildViewById(rootView, R.id.tvInfo6);
        TextView info7Text = ViewBindings.findChildViewById(rootView, R.id.tvInfo7);
        TextView infoLabel8Text = ViewBindings.findChildViewById(rootView, R.id.tvLabelInfo8);
        TextView info8Text = ViewBindings.findChildViewById(rootView, R.id.tvInfo8);
        TextView valueText = ViewBindings.findChildViewById(rootView, R.id.tvValorDevolver);
        ImageView editValueIcon = ViewBindings.findChildViewById(rootView, R.id.ivEditarValor);
        TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.tvDescricaoDevolver);
        ImageView editDescriptionIcon = ViewBindings.findChildViewById(rootView, R.id.ivEditarDescricao);
        Button button = ViewBindings.findChildViewById(rootView, R.id.btDevolver);
        // Casts rootView a second time rather than reusing rootLayout, which yields the same
        // object, so the rootView and rootLayout fields always match.
        return new PixDevolver1StartBinding((ConstraintLayout) rootView, rootLayout, scrollView, info1Text, info2Text, info3Text, info4Text, info5Text, info6Text, info7Text, infoLabel8Text, info8Text, valueText, editValueIcon, descriptionText, editDescriptionIcon, button);
    }
}
