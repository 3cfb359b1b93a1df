/*
 * Holds the views of six layout variants in one ViewBinding type with nineteen view slots plus a
 * root. Each constructor fixes variant to a number from 0 to 5 and spreads its arguments over the
 * slots, so a slot's contents depend on the variant rather than its field name. For example,
 * ivBackground holds the beneficiary text in variant 2 and an AppCompatTextView in variant 5. bind
 * looks up the profile screen's nineteen child views, fails on the first one missing, and builds
 * variant 2, the layout the named getters read.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.R;

import com.kofigyan.stateprogressbar.StateProgressBar;


import info.hoang8f.android.segmented.SegmentedGroup;

public final class ProfileBinding implements ViewBinding {
    // Layout variant this shared binding class was created for.
    public final int variant;

    public final ConstraintLayout rootView;

    /**
     * The View-typed slots take whatever each variant passes. For example, footerButtonContainer
     * is an edit-button image in variant 2, a TextView in variant 3 and a Guideline in variant 5.
     */
    public final View footerButtonContainer;

    public final View guideline16;

    public final View guideline17;

    public final View guideline19;

    public final View guideline20;

    public final View hllStepIndicator;

    public final View hllStepIndicatorData;

    public final View hllStepIndicatorDoc;

    public final View ivBackgroud;

    /**
     * Declared TextView, so every constructor passes a TextView subtype here; ivBarraAmarela keeps
     * the same rule.
     */
    public final TextView ivBackground;

    public final TextView ivBarraAmarela;

    public final View nsvScrollFormBody;

    public final View rectangle;

    public final View vBody;

    public final View vBottomBar;

    public final View vHeader;

    public final View vHeader2;

    /**
     * Typed Object because variants 0, 1, 3 and 4 store a BackgroundBinding here, while variant 2
     * stores a TextView and variant 5 a Guideline.
     */
    public final Object vHeaderValue;

    /**
     * Also Object: a StepBinding in variants 0, 1, 3 and 4, a TextView in variant 2 and an
     * AppCompatImageView in variant 5. getPhoneTitleText handles both kinds.
     */
    public final Object vHeaderValue2;

    /**
     * Variant 2, the one bind builds. The five edit-button images go to footerButtonContainer
     * through guideline20, and the photo button and photo go to hllStepIndicator and
     * hllStepIndicatorData. The twelve texts fill the remaining slots in field order, from
     * hllStepIndicatorDoc to vHeaderValue2.
     */
    public ProfileBinding(ConstraintLayout rootView, ImageView editApelidoButton,
            ImageView editEmailButton, ImageView editEndCorrespButton,
            ImageView editEndResidButton, ImageView editPhoneButton,
            Button changePhotoButton, ImageView photoView,
            TextView apelidoText, TextView apelidoTitleText,
            TextView beneficiaryText, TextView emailText,
            TextView emailTitleText, TextView endCorrespText,
            TextView endCorrespTitleText, TextView endResidText,
            TextView endResidTitleText, TextView initialsText,
            TextView phoneText, TextView phoneTitleText) {
        // Every constructor assigns all nineteen final slots, rootView and variant, so adding a
        // slot means updating all six constructors.
        this.variant = 2;
        this.rootView = rootView;
        this.footerButtonContainer = editApelidoButton;
        this.guideline16 = editEmailButton;
        this.guideline17 = editEndCorrespButton;
        this.guideline19 = editEndResidButton;
        this.guideline20 = editPhoneButton;
        this.hllStepIndicator = changePhotoButton;
        this.hllStepIndicatorData = photoView;
        this.hllStepIndicatorDoc = apelidoText;
        this.ivBackgroud = apelidoTitleText;
        this.ivBackground = beneficiaryText;
        this.ivBarraAmarela = emailText;
        this.nsvScrollFormBody = emailTitleText;
        this.rectangle = endCorrespText;
        this.vBody = endCorrespTitleText;
        this.vBottomBar = endResidText;
        this.vHeader = endResidTitleText;
        this.vHeader2 = initialsText;
        this.vHeaderValue = phoneText;
        this.vHeaderValue2 = phoneTitleText;
    }

    /** The profile form's names for the slots (variant 2's constructor), which other forms read too. */
    public final View getApelidoText() { return hllStepIndicatorDoc; }
    /**
     * Returns ivBackgroud. bind fills it with tvApelidoTitle, but variant 0 puts another TextView
     * there and variant 5 a StateProgressBar.
     */
    public final View getApelidoTitleText() { return ivBackgroud; }
    /**
     * No cast is needed, since ivBackground is declared TextView in every variant; bind fills it
     * with tvBeneficiary.
     */
    public final TextView getBeneficiaryText() { return ivBackground; }
    public final TextView getEmailText() { return ivBarraAmarela; }
    /**
     * Returns guideline19. That is the btEditarEndResid image in variant 2, a ConstraintLayout in
     * variants 0, 1, 3 and 4, and the AppCompatButton in variant 5.
     */
    public final View getEditEndResidButton() { return guideline19; }
    /**
     * If the stored object is a ViewBinding, returns that binding's root. Otherwise casts it to
     * View, as with the TextView from bind in variant 2 and the AppCompatImageView in variant 5.
     */
    public final View getPhoneTitleText() { return vHeaderValue2 instanceof ViewBinding ? ((ViewBinding) vHeaderValue2).getRoot() : (View) vHeaderValue2; }
    /**
     * Same object as getRoot and getRootLayout, typed as ConstraintLayout.
     */
    public final ConstraintLayout getLayout() { return rootView; }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Variant 0: five ConstraintLayouts fill the root, guideline17, guideline19, guideline20 and
     * hllStepIndicator, and the NestedScrollView goes to hllStepIndicatorData. Six Guidelines fill
     * nsvScrollFormBody through vHeader2, two ImageViews take footerButtonContainer and
     * guideline16, and the two nested bindings land in vHeaderValue and vHeaderValue2.
     */
    public ProfileBinding(ConstraintLayout constraintLayoutEm, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout12, NestedScrollView nestedScrollViewEm, ConstraintLayout constraintLayout15, Guideline guideline2, Guideline guideline4, Guideline guideline6, Guideline guideline8, Guideline guideline10, Guideline guideline14, ImageView imageViewButtonRegister3, ImageView imageViewButtonRegister4, BackgroundBinding backgroundBinding, StepBinding stepBinding, TextView textViewEm17, TextView textViewEm18, TextView textViewEm24, TextView textViewContDigitSaldo) {
        this.variant = 0;
        this.rootView = constraintLayoutEm;
        this.guideline17 = constraintLayout8;
        this.guideline19 = constraintLayout10;
        this.guideline20 = constraintLayout12;
        this.hllStepIndicatorData = nestedScrollViewEm;
        this.hllStepIndicator = constraintLayout15;
        this.nsvScrollFormBody = guideline2;
        this.rectangle = guideline4;
        this.vBody = guideline6;
        this.vBottomBar = guideline8;
        this.vHeader = guideline10;
        this.vHeader2 = guideline14;
        this.footerButtonContainer = imageViewButtonRegister3;
        this.guideline16 = imageViewButtonRegister4;
        this.vHeaderValue = backgroundBinding;
        this.vHeaderValue2 = stepBinding;
        this.hllStepIndicatorDoc = textViewEm17;
        this.ivBackgroud = textViewEm18;
        this.ivBackground = textViewEm24;
        this.ivBarraAmarela = textViewContDigitSaldo;
    }

    /**
     * Variant 4: parameters share the slot names, so each assignment copies straight across. It
     * takes one Button, two ConstraintLayouts, a NestedScrollView, two ImageViews, the two nested
     * bindings and eleven TextViews, nineteen slots in all.
     */
    public ProfileBinding(ConstraintLayout rootView, Button guideline20, ConstraintLayout guideline17,
            NestedScrollView hllStepIndicatorData, ConstraintLayout guideline19, ImageView footerButtonContainer,
            ImageView guideline16, BackgroundBinding vHeaderValue, StepBinding vHeaderValue2,
            TextView hllStepIndicatorDoc, TextView ivBackgroud, TextView ivBackground, TextView ivBarraAmarela,
            TextView hllStepIndicator, TextView nsvScrollFormBody, TextView rectangle, TextView vBody,
            TextView vBottomBar, TextView vHeader, TextView vHeader2) {
        this.variant = 4;
        this.rootView = rootView;
        this.guideline20 = guideline20;
        this.guideline17 = guideline17;
        this.hllStepIndicatorData = hllStepIndicatorData;
        this.guideline19 = guideline19;
        this.footerButtonContainer = footerButtonContainer;
        this.guideline16 = guideline16;
        this.vHeaderValue = vHeaderValue;
        this.vHeaderValue2 = vHeaderValue2;
        this.hllStepIndicatorDoc = hllStepIndicatorDoc;
        this.ivBackgroud = ivBackgroud;
        this.ivBackground = ivBackground;
        this.ivBarraAmarela = ivBarraAmarela;
        this.hllStepIndicator = hllStepIndicator;
        this.nsvScrollFormBody = nsvScrollFormBody;
        this.rectangle = rectangle;
        this.vBody = vBody;
        this.vBottomBar = vBottomBar;
        this.vHeader = vHeader;
        this.vHeader2 = vHeader2;
    }

    /**
     * Variant 3 places its Button, ConstraintLayouts, NestedScrollView and nested bindings as
     * variant 4 does. Six EditTexts fill hllStepIndicator through vHeader, and seven TextViews
     * take the rest, including footerButtonContainer and guideline16, which hold ImageViews in
     * variant 4.
     */
    public ProfileBinding(ConstraintLayout rootView, Button guideline20, ConstraintLayout guideline17,
            NestedScrollView hllStepIndicatorData, ConstraintLayout guideline19, EditText hllStepIndicator,
            EditText nsvScrollFormBody, EditText rectangle, EditText vBody, EditText vBottomBar,
            EditText vHeader, BackgroundBinding vHeaderValue, StepBinding vHeaderValue2,
            TextView hllStepIndicatorDoc, TextView ivBackgroud, TextView ivBackground, TextView ivBarraAmarela,
            TextView vHeader2, TextView footerButtonContainer, TextView guideline16) {
        this.variant = 3;
        this.rootView = rootView;
        this.guideline20 = guideline20;
        this.guideline17 = guideline17;
        this.hllStepIndicatorData = hllStepIndicatorData;
        this.guideline19 = guideline19;
        this.hllStepIndicator = hllStepIndicator;
        this.nsvScrollFormBody = nsvScrollFormBody;
        this.rectangle = rectangle;
        this.vBody = vBody;
        this.vBottomBar = vBottomBar;
        this.vHeader = vHeader;
        this.vHeaderValue = vHeaderValue;
        this.vHeaderValue2 = vHeaderValue2;
        this.hllStepIndicatorDoc = hllStepIndicatorDoc;
        this.ivBackgroud = ivBackgroud;
        this.ivBackground = ivBackground;
        this.ivBarraAmarela = ivBarraAmarela;
        this.vHeader2 = vHeader2;
        this.footerButtonContainer = footerButtonContainer;
        this.guideline16 = guideline16;
    }

    /**
     * Variant 1: four RadioButtons fill hllStepIndicator through vBody, a RecyclerView goes to
     * vBottomBar and a SegmentedGroup to vHeader. footerButtonContainer and guideline16 take plain
     * Views.
     */
    public ProfileBinding(ConstraintLayout rootView, Button guideline20, NestedScrollView hllStepIndicatorData,
            ConstraintLayout guideline17, ConstraintLayout guideline19, BackgroundBinding vHeaderValue,
            StepBinding vHeaderValue2, RadioButton hllStepIndicator, RadioButton nsvScrollFormBody,
            RadioButton rectangle, RadioButton vBody, RecyclerView vBottomBar, SegmentedGroup vHeader,
            TextView hllStepIndicatorDoc, TextView ivBackgroud, TextView ivBackground, TextView ivBarraAmarela,
            TextView vHeader2, View footerButtonContainer, View guideline16) {
        this.variant = 1;
        this.rootView = rootView;
        this.guideline20 = guideline20;
        this.hllStepIndicatorData = hllStepIndicatorData;
        this.guideline17 = guideline17;
        this.guideline19 = guideline19;
        this.vHeaderValue = vHeaderValue;
        this.vHeaderValue2 = vHeaderValue2;
        this.hllStepIndicator = hllStepIndicator;
        this.nsvScrollFormBody = nsvScrollFormBody;
        this.rectangle = rectangle;
        this.vBody = vBody;
        this.vBottomBar = vBottomBar;
        this.vHeader = vHeader;
        this.hllStepIndicatorDoc = hllStepIndicatorDoc;
        this.ivBackgroud = ivBackgroud;
        this.ivBackground = ivBackground;
        this.ivBarraAmarela = ivBarraAmarela;
        this.vHeader2 = vHeader2;
        this.footerButtonContainer = footerButtonContainer;
        this.guideline16 = guideline16;
    }

    /**
     * Variant 5 has no nested bindings. Twelve Guidelines fill most slots, vHeaderValue included,
     * and the AppCompatButton goes to guideline19 rather than guideline20. A ProgressBar and a
     * StateProgressBar take hllStepIndicatorDoc and ivBackgroud, and an AppCompatImageView sits in
     * vHeaderValue2.
     */
    public ProfileBinding(ConstraintLayout rootView, AppCompatButton guideline19, ConstraintLayout guideline17,
            Guideline nsvScrollFormBody, Guideline rectangle, Guideline vBody, Guideline vBottomBar,
            Guideline vHeader, Guideline vHeader2, Guideline guideline20, Guideline hllStepIndicator,
            Guideline hllStepIndicatorData, Guideline footerButtonContainer, Guideline guideline16,
            Guideline vHeaderValue, AppCompatImageView vHeaderValue2, ProgressBar hllStepIndicatorDoc,
            StateProgressBar ivBackgroud, AppCompatTextView ivBackground, AppCompatTextView ivBarraAmarela) {
        this.variant = 5;
        this.rootView = rootView;
        this.guideline19 = guideline19;
        this.guideline17 = guideline17;
        this.nsvScrollFormBody = nsvScrollFormBody;
        this.rectangle = rectangle;
        this.vBody = vBody;
        this.vBottomBar = vBottomBar;
        this.vHeader = vHeader;
        this.vHeader2 = vHeader2;
        this.guideline20 = guideline20;
        this.hllStepIndicator = hllStepIndicator;
        this.hllStepIndicatorData = hllStepIndicatorData;
        this.footerButtonContainer = footerButtonContainer;
        this.guideline16 = guideline16;
        this.vHeaderValue = vHeaderValue;
        this.vHeaderValue2 = vHeaderValue2;
        this.hllStepIndicatorDoc = hllStepIndicatorDoc;
        this.ivBackgroud = ivBackgroud;
        this.ivBackground = ivBackground;
        this.ivBarraAmarela = ivBarraAmarela;
    }

    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Looks up the nineteen profile views in a fixed order and builds variant 2. The first null
     * lookup breaks out of the labeled block with id still set, so the exception names that view
     * and skips later IDs. For example, if tvEmail is absent, the message names tvEmail's resource
     * even when tvTelefone is missing too.
     */
    public static ProfileBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btEditarApelido;
            // Each lookup is cast to the type the variant 2 constructor needs. A null result
            // passes the cast, but a view of another type under the ID throws ClassCastException.
            ImageView btEditarApelido = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btEditarApelido == null) {
                break missingId;
            }

            id = R.id.btEditarEmail;
            ImageView btEditarEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btEditarEmail == null) {
                break missingId;
            }

            id = R.id.btEditarEndCorresp;
            ImageView btEditarEndCorresp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btEditarEndCorresp == null) {
                break missingId;
            }

            id = R.id.btEditarEndResid;
            ImageView btEditarEndResid = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btEditarEndResid == null) {
                break missingId;
            }

            id = R.id.btEditarTelefone;
            ImageView btEditarTelefone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btEditarTelefone == null) {
                break missingId;
            }

            id = R.id.btTrocarFoto;
            Button btTrocarFoto = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btTrocarFoto == null) {
                break missingId;
            }

            id = R.id.ivFoto;
            ImageView ivFoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFoto == null) {
                break missingId;
            }

            id = R.id.tvApelido;
            TextView tvApelido = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvApelido == null) {
                break missingId;
            }

            id = R.id.tvApelidoTitle;
            TextView tvApelidoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvApelidoTitle == null) {
                break missingId;
            }

            id = R.id.tvBeneficiary;
            TextView tvBeneficiary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeneficiary == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvEmailTitle;
            TextView tvEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTitle == null) {
                break missingId;
            }

            id = R.id.tvEndCorresp;
            TextView tvEndCorresp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEndCorresp == null) {
                break missingId;
            }

            id = R.id.tvEndCorrespTitle;
            TextView tvEndCorrespTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEndCorrespTitle == null) {
                break missingId;
            }

            id = R.id.tvEndResid;
            TextView tvEndResid = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEndResid == null) {
                break missingId;
            }

            id = R.id.tvEndResidTitle;
            TextView tvEndResidTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEndResidTitle == null) {
                break missingId;
            }

            id = R.id.tvIniciais;
            TextView tvIniciais = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIniciais == null) {
                break missingId;
            }

            id = R.id.tvTelefone;
            TextView tvTelefone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTelefone == null) {
                break missingId;
            }

            id = R.id.tvTelefoneTitle;
            TextView tvTelefoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTelefoneTitle == null) {
                break missingId;
            }

            // This root cast throws ClassCastException unless the inflated root is a
            // ConstraintLayout, even after all nineteen lookups succeed.
            return new ProfileBinding((ConstraintLayout) rootView, btEditarApelido, btEditarEmail,
                    btEditarEndCorresp, btEditarEndResid, btEditarTelefone, btTrocarFoto, ivFoto,
                    tvApelido, tvApelidoTitle, tvBeneficiary, tvEmail, tvEmailTitle, tvEndCorresp,
                    tvEndCorrespTitle, tvEndResid, tvEndResidTitle, tvIniciais, tvTelefone,
                    tvTelefoneTitle);
        }
        // Reached only by a break; getResourceName turns the last assigned ID into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
