/*
 * Exposes the widgets of two layouts through one set of final fields. One constructor stores the
 * widgets of layout 1 and the other those of layout 2, and each also sets layoutId. Fields whose
 * widget kind differs between the two layouts are typed View, TextView or Object, so code reading
 * them must check layoutId first. getRoot returns rootLayout for every layoutId.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FormBinding3 implements ViewBinding {
    // Which layout variant this binding was created for; each constructor sets its own value.
    public final int layoutId;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    /**
     * Typed TextView so it can hold the Button of layout 1 (Button extends TextView) as well as
     * the plain TextView of layout 2.
     */
    @NonNull
    public final TextView secondaryButton;

    /**
     * Holds a NestedScrollView in layout 1 and an ImageView in layout 2.
     */
    @NonNull
    public final View scrollView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Holds a BackgroundBinding in layout 1 and an ImageView in layout 2. extraHolder likewise
     * holds a StepBinding in layout 1 and an ImageView in layout 2.
     */
    @NonNull
    public final Object itemHolder;

    @NonNull
    public final Object extraHolder;

    /**
     * Holds a plain View in layout 1 and a ConstraintLayout in layout 2.
     */
    @NonNull
    public final View iconView;

    @NonNull
    public final View noteText;

    @NonNull
    public final View captionText;

    /**
     * Holds a TextView in layout 1 and a ProgressBar in layout 2, so a cast to ProgressBar holds
     * only when layoutId is 2.
     */
    @NonNull
    public final View progressView;

    /**
     * Holds a plain View in layout 1 and a RadioButton in layout 2.
     */
    @NonNull
    public final View badgeView;

    /**
     * Holds a Button in layout 1 and a RadioButton in layout 2.
     */
    @NonNull
    public final View tertiaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView footerText;


    /**
     * Builds layout 1. Both constructors take 18 arguments and are told apart by parameter types,
     * for example Button versus ConstraintLayout in third place.
     */
    public FormBinding3(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button actionButton,
            @NonNull Button secondaryButton,
            @NonNull Button tertiaryButton,
            @NonNull NestedScrollView scrollView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull BackgroundBinding itemHolder,
            @NonNull StepBinding extraHolder,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull TextView statusText,
            @NonNull TextView footerText,
            @NonNull TextView noteText,
            @NonNull TextView progressView,
            @NonNull TextView captionText,
            @NonNull View iconView,
            @NonNull View badgeView) {

        this.layoutId = 1;

        this.rootLayout = rootLayout;

        this.actionButton = actionButton;

        this.secondaryButton = secondaryButton;

        this.tertiaryButton = tertiaryButton;

        this.scrollView = scrollView;

        this.contentLayout = contentLayout;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.detailText = detailText;

        this.statusText = statusText;

        this.footerText = footerText;

        this.noteText = noteText;

        this.progressView = progressView;

        this.captionText = captionText;

        this.iconView = iconView;

        this.badgeView = badgeView;

    }

    /**
     * Builds layout 2. secondaryButton arrives sixteenth, after footerText, so callers must follow
     * this parameter list rather than the field order.
     */
    public FormBinding3(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button actionButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout iconView,
            @NonNull ImageView scrollView,
            @NonNull ImageView itemHolder,
            @NonNull ImageView extraHolder,
            @NonNull ProgressBar progressView,
            @NonNull RadioButton badgeView,
            @NonNull RadioButton tertiaryButton,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull TextView statusText,
            @NonNull TextView footerText,
            @NonNull TextView secondaryButton,
            @NonNull TextView noteText,
            @NonNull TextView captionText) {

        this.layoutId = 2;

        this.rootLayout = rootLayout;

        this.actionButton = actionButton;

        this.contentLayout = contentLayout;

        this.iconView = iconView;

        this.scrollView = scrollView;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.progressView = progressView;

        this.badgeView = badgeView;

        this.tertiaryButton = tertiaryButton;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.detailText = detailText;

        this.statusText = statusText;

        this.footerText = footerText;

        this.secondaryButton = secondaryButton;

        this.noteText = noteText;

        this.captionText = captionText;

    }


    @NonNull
    @Override
    public View getRoot() {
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

            default: {
                return rootLayout;
            }
        }
    }
}
