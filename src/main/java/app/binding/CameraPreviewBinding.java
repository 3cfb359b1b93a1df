/*
 * Gives typed access to the widgets of five different layouts through one class. Each of the five
 * constructors takes the widgets of one layout, records a fixed layoutId from 0 to 4, and stores
 * every widget in the shared final fields. Because the same field holds a different widget kind
 * from layout to layout, most fields are typed View, ViewGroup or Object. A caller must read
 * layoutId before casting one to a narrower type. getRoot and getRootLayout both return rootLayout
 * whatever the layout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class CameraPreviewBinding implements ViewBinding {
    // Which layout variant this binding was created for; each constructor sets its own value.
    public final int layoutId;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds a PreviewView in layout 2 and a Button in layouts 0, 1, 3 and 4, which is why the
     * field is typed View.
     */
    @NonNull
    public final View previewView;

    /**
     * Holds an ImageView in layout 2, a Button in 0, a NestedScrollView in 3, an EditText in 1 and
     * an AppCompatImageView in 4.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed ViewGroup because it is a ConstraintLayout in layouts 0 to 3 and a NestedScrollView in
     * layout 4.
     */
    @NonNull
    public final ViewGroup containerView;

    /**
     * Holds a ConstraintLayout in layouts 0, 2 and 3, a NestedScrollView in 1 and an EditText in
     * 4.
     */
    @NonNull
    public final View bottomBar;

    /**
     * Holds an ImageView in layout 2, a Guideline in 0, an EditText in 1 and 3, and an
     * AppCompatImageView in 4.
     */
    @NonNull
    public final View controlsView;

    /**
     * An ImageView in every layout except 1, where it holds an EditText.
     */
    @NonNull
    public final View shutterButton;

    /**
     * Typed Object because its contents vary widely: an ImageView in layouts 0 and 2, an EditText
     * in 1, and a BackgroundBinding in 3 and 4. Check layoutId before casting it.
     */
    @NonNull
    public final Object itemHolder;

    /**
     * Holds an ImageView in layout 2, a ProgressBar in 0, an EditText in 1, and a StepBinding in 3
     * and 4.
     */
    @NonNull
    public final Object extraHolder;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Only layout 2 passes plain Views for hintView and footerView. The other layouts pass
     * TextViews, except footerView in layout 1, which is an EditText.
     */
    @NonNull
    public final View hintView;

    @NonNull
    public final View footerView;

    /**
     * Holds a plain View in layout 2, a BackgroundBinding in layout 1 and a TextView in layouts 0,
     * 3 and 4.
     */
    @NonNull
    public final Object dataHolder;

    /**
     * Holds a plain View in layouts 0 and 2, a StepBinding in layout 1 and a TextView in layouts 3
     * and 4.
     */
    @NonNull
    public final Object stateHolder;

    /**
     * Returns the same object as getRoot but typed as ConstraintLayout, so callers can use
     * ConstraintLayout methods without a cast.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }


    /**
     * Builds layout 2, the only variant that takes a PreviewView. Java picks among the five
     * 16-argument constructors by the static types of the arguments, so that choice alone fixes
     * layoutId. None of the constructors checks for null.
     */
    public CameraPreviewBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ConstraintLayout containerView,
        @NonNull ConstraintLayout bottomBar,
        @NonNull PreviewView previewView,
        @NonNull ImageView shutterButton,
        @NonNull ImageView itemHolder,
        @NonNull ImageView overlayView,
        @NonNull ImageView controlsView,
        @NonNull ImageView extraHolder,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull View stateHolder,
        @NonNull View hintView,
        @NonNull View footerView,
        @NonNull View dataHolder
    ) {
        
        this.layoutId = 2;
        
        this.rootLayout = rootLayout;
        
        this.contentLayout = contentLayout;
        
        this.containerView = containerView;
        
        this.bottomBar = bottomBar;
        
        this.previewView = previewView;
        
        this.shutterButton = shutterButton;

        this.itemHolder = itemHolder;

        this.overlayView = overlayView;

        this.controlsView = controlsView;

        this.extraHolder = extraHolder;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.stateHolder = stateHolder;

        this.hintView = hintView;

        this.footerView = footerView;

        this.dataHolder = dataHolder;

    }

    /**
     * Builds layout 0. Arguments bind by position, and several neighbours share a type, such as
     * the five TextViews in a row. Swapping two of them compiles but fills the wrong fields.
     */
    public CameraPreviewBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull Button previewView,
        @NonNull Button overlayView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ConstraintLayout containerView,
        @NonNull ConstraintLayout bottomBar,
        @NonNull Guideline controlsView,
        @NonNull ImageView shutterButton,
        @NonNull ImageView itemHolder,
        @NonNull ProgressBar extraHolder,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView hintView,
        @NonNull TextView footerView,
        @NonNull TextView dataHolder,
        @NonNull View stateHolder
    ) {

        this.layoutId = 0;

        this.rootLayout = rootLayout;

        this.previewView = previewView;

        this.overlayView = overlayView;

        this.contentLayout = contentLayout;

        this.containerView = containerView;

        this.bottomBar = bottomBar;

        this.controlsView = controlsView;

        this.shutterButton = shutterButton;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.hintView = hintView;

        this.footerView = footerView;

        this.dataHolder = dataHolder;

        this.stateHolder = stateHolder;

    }

    /**
     * Builds layout 3. It differs from layout 0 from the third parameter on (ConstraintLayout
     * here, Button there). Here itemHolder and extraHolder receive the two binding objects.
     */
    public CameraPreviewBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull Button previewView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ConstraintLayout containerView,
        @NonNull NestedScrollView overlayView,
        @NonNull ConstraintLayout bottomBar,
        @NonNull EditText controlsView,
        @NonNull ImageView shutterButton,
        @NonNull BackgroundBinding itemHolder,
        @NonNull StepBinding extraHolder,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView hintView,
        @NonNull TextView footerView,
        @NonNull TextView dataHolder,
        @NonNull TextView stateHolder
    ) {

        this.layoutId = 3;

        this.rootLayout = rootLayout;

        this.previewView = previewView;

        this.contentLayout = contentLayout;

        this.containerView = containerView;

        this.overlayView = overlayView;

        this.bottomBar = bottomBar;

        this.controlsView = controlsView;

        this.shutterButton = shutterButton;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.hintView = hintView;

        this.footerView = footerView;

        this.dataHolder = dataHolder;

        this.stateHolder = stateHolder;

    }

    /**
     * Builds layout 1. Six EditText parameters in a row fill overlayView through footerView, so
     * their order must match this list exactly.
     */
    public CameraPreviewBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull Button previewView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull NestedScrollView bottomBar,
        @NonNull ConstraintLayout containerView,
        @NonNull EditText overlayView,
        @NonNull EditText controlsView,
        @NonNull EditText shutterButton,
        @NonNull EditText itemHolder,
        @NonNull EditText extraHolder,
        @NonNull EditText footerView,
        @NonNull BackgroundBinding dataHolder,
        @NonNull StepBinding stateHolder,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView hintView
    ) {

        this.layoutId = 1;

        this.rootLayout = rootLayout;

        this.previewView = previewView;

        this.contentLayout = contentLayout;

        this.bottomBar = bottomBar;

        this.containerView = containerView;

        this.overlayView = overlayView;

        this.controlsView = controlsView;

        this.shutterButton = shutterButton;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.footerView = footerView;

        this.dataHolder = dataHolder;

        this.stateHolder = stateHolder;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.hintView = hintView;

    }

    /**
     * Builds layout 4, the only variant whose third parameter is a NestedScrollView, which goes
     * into containerView.
     */
    public CameraPreviewBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull Button previewView,
        @NonNull NestedScrollView containerView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull EditText bottomBar,
        @NonNull ImageView shutterButton,
        @NonNull AppCompatImageView overlayView,
        @NonNull AppCompatImageView controlsView,
        @NonNull BackgroundBinding itemHolder,
        @NonNull StepBinding extraHolder,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView hintView,
        @NonNull TextView footerView,
        @NonNull TextView dataHolder,
        @NonNull TextView stateHolder
    ) {

        this.layoutId = 4;

        this.rootLayout = rootLayout;

        this.previewView = previewView;

        this.containerView = containerView;

        this.contentLayout = contentLayout;

        this.bottomBar = bottomBar;

        this.shutterButton = shutterButton;

        this.overlayView = overlayView;

        this.controlsView = controlsView;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.hintView = hintView;

        this.footerView = footerView;

        this.dataHolder = dataHolder;

        this.stateHolder = stateHolder;

    }

    @NonNull
    @Override
    public View getRoot() {
        // Every branch, including default, returns rootLayout, so adding a new layoutId value
        // needs no change here.
        switch (layoutId) {
            case 0 : {
                return rootLayout;
            }
            case 1 : {
                return rootLayout;
            }
            case 2 : {
                return rootLayout;
            }
            case 3 : {
                return rootLayout;
            }
            case 4 : {
                return rootLayout;
            }
            default: {
                return rootLayout;
            }
        }
    }
}
