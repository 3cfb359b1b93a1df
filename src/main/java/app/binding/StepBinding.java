/*
 * One binding type is reused for several small layouts. Each factory inflates or receives a
 * layout, checks its required children by id and stores them in the generic rootView, primaryView,
 * secondaryView and trailingView fields under its own variant. The installments list is 2, the
 * back-arrow header 3, the solicitar_cartao_storie_1 layout 6 and the camera screen 7, and the
 * LinearLayout-rooted constructor sets 4. The named getters cast fields back and throw
 * ClassCastException on a variant that stored another type there. Several methods are aliases
 * named for the screens that call them.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.R;

public final class StepBinding implements ViewBinding {
    // Identifies which layout this binding was built for; variant 4 has a LinearLayout root.
    public final int variant;
    /**
     * Typed as View because each factory puts a different widget here. In variant 4 this field
     * holds the LinearLayout root.
     */
    public final View secondaryView;
    /**
     * This is a ConstraintLayout in every factory result. The variant 4 constructor stores a
     * Button here instead.
     */
    public final View rootView;
    public final View primaryView;
    public final View trailingView;

    /**
     * Java picks this overload over the one with an ImageView third parameter only when the third
     * argument is not an ImageView. That happens in inflateCameraCapture, where the PreviewView
     * lands in secondaryView.
     */
    public StepBinding(ConstraintLayout rootView, View primaryView, View secondaryView, View trailingView,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.trailingView = trailingView;
    }

    public static StepBinding bindInstallments(View view) {
        int id;
        // Each failed lookup leaves its id in id and breaks to the throw, so the message names the
        // first required view that is missing.
        missingId: {
            id = R.id.rvParcelas;
            RecyclerView installmentsList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (installmentsList == null) {
                break missingId;
            }

            id = R.id.textView216;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvEtapa;
            TextView stepText = (TextView) ViewBindings.findChildViewById(view, id);
            if (stepText == null) {
                break missingId;
            }

            // This call resolves to the four-argument constructor with variant 2. The list becomes
            // primaryView, the textView216 text becomes trailingView and the tvEtapa text becomes
            // secondaryView.
            return new StepBinding((ConstraintLayout) view, installmentsList, titleText, stepText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static StepBinding bind(View view) {
        // Same result as bindHeader.
        return bindHeader(view);
    }

    public static StepBinding bindHeader(View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view message.
        ConstraintLayout layout = (ConstraintLayout) view;
        int id;
        missingId: {
            id = R.id.ivVoltar;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.tvTitulo;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // Because backImage is an ImageView, this call picks the overload with an ImageView
            // third parameter and sets variant 3. The layout is stored as both rootView and
            // secondaryView, the back arrow as primaryView and the title as trailingView.
            return new StepBinding(layout, layout, backImage, titleText, 3);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The card-request story 1 (solicitar_cartao_storie_1), under the name its adapter calls.
     */
    public static StepBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflateCardRequestStory(inflater, parent);
    }

    public static StepBinding inflateCardRequestStory(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated against parent for its layout params but not attached, so the
        // caller, such as an adapter, adds it.
        View view = inflater.inflate(R.layout.solicitar_cartao_storie_1, parent, false);
        int id;
        missingId: {
            id = R.id.btAvancar;
            Button nextButton = (Button) ViewBindings.findChildViewById(view, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.imageView65;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The ImageView third argument selects the ImageView overload, with variant 6. The
            // button goes to secondaryView, the image to primaryView and tvTitle to trailingView.
            return new StepBinding((ConstraintLayout) view, nextButton, image, titleText, 6);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static StepBinding inflateCameraCapture(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.trocar_foto_camera, parent, false);
        int id;
        missingId: {
            id = R.id.btFoto;
            ImageView captureButton = (ImageView) ViewBindings.findChildViewById(view, id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.cameraPreviewView;
            PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.imgMascaraSelfie;
            ImageView maskImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (maskImage == null) {
                break missingId;
            }

            // The third argument is a PreviewView, so the plain View overload applies, with
            // variant 7. The capture button goes to primaryView, the preview to secondaryView and
            // the mask image to trailingView.
            return new StepBinding((ConstraintLayout) view, captureButton, previewView, maskImage, 7);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final ConstraintLayout getRootLayout() {
        // Throws ClassCastException for variant 4, whose rootView is a Button. getRoot avoids this
        // by handling variant 4 first.
        return (ConstraintLayout) rootView;
    }

    /**
     * The header's title (tvTitulo), as bindHeader stores it in trailingView.
     */
    public TextView getTitleView() {
        return (TextView) trailingView;
    }

    /**
     * The card-request story's button, as inflateCardRequestStory stores it in secondaryView.
     */
    public View getListView() {
        return secondaryView;
    }

    /**
     * The header's back arrow (ivVoltar), as bindHeader stores it in primaryView.
     */
    public ImageView getImageView() {
        return (ImageView) primaryView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 4:
                // The LinearLayout stored by the variant 4 constructor is the real root here.
                // Every other variant returns rootView through getRootLayout.
                return (LinearLayout) secondaryView;
            default:
                return getRootLayout();
        }
    }

    public StepBinding(ConstraintLayout rootView, View secondaryView, ImageView primaryView, View trailingView,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
        this.trailingView = trailingView;
    }

    /**
     * Fixes variant 2. The parameter order puts trailingView before secondaryView, so callers must
     * pass the title text before the step text.
     */
    public StepBinding(ConstraintLayout rootView, RecyclerView primaryView, TextView trailingView,
            TextView secondaryView) {
        this.variant = 2;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.trailingView = trailingView;
        this.secondaryView = secondaryView;
    }

    /**
     * The LinearLayout is the real root and goes to secondaryView, while the Button is stored in
     * rootView. This is why getRoot handles variant 4 separately and getRootLayout cannot be used
     * for it.
     */
    public StepBinding(LinearLayout secondaryView, Button rootView, ImageView primaryView, TextView trailingView) {
        this.variant = 4;
        this.secondaryView = secondaryView;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.trailingView = trailingView;
    }

    // The step-by-step loan screens read the header and the installments list under these names.
    public static StepBinding bindItems(View view) {
        return bindInstallments(view);
    }

    public final View getTitle() {
        return trailingView;
    }

    /**
     * Returns primaryView uncast, which is the back arrow for bindHeader's result. getRvSimulacoes
     * below returns the same field, which is the list for bindInstallments' result.
     */
    public final View getBackButton() {
        return primaryView;
    }

    public final View getRvSimulacoes() {
        return primaryView;
    }

    /** The header's title, as the step-5 and step-6 loan screens name it. */
    public final View getTextStep() {
        return trailingView;
    }

    /** The header's title and back arrow, as the contract screens name them. */
    public final TextView getTvTitle() {
        // The cast fails on the camera binding, whose trailingView is the mask ImageView.
        return (TextView) trailingView;
    }

    /**
     * Throws ClassCastException on bindInstallments' result, whose primaryView is a RecyclerView.
     */
    public final ImageView getIvBack() {
        return (ImageView) primaryView;
    }

    /** The header items (layItensCabecalho), as the step-by-step loan screens bind them. */
    public static StepBinding bindHeaderItems(View view) {
        return bindHeader(view);
    }
}
