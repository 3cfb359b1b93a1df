/*
 * Bundles the root layout, an image view and two text views from one inflated layout. The
 * constructor stores them with a caller-supplied layoutId, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    // Which layout variant this binding was created for.
    public final int layoutId;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;



    /**
     * layoutId is stored without a check. titleText and subtitleText are both TextView, so
     * swapping those two arguments compiles and puts each view into the other's field.
     */
    public ImageTextBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull AppCompatImageView imageView,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        int layoutId
    ) {
        
        this.layoutId = layoutId;
        
        this.rootLayout = rootLayout;
        
        this.imageView = imageView;
        
        this.titleText = titleText;
        
        this.subtitleText = subtitleText;
        
    }



    @NonNull
    @Override
    public View getRoot() {
        // Both branches return rootLayout, so any layoutId, for example 0 or 7, yields the same
        // root.
        switch (layoutId) {
            case 0 : {
                return rootLayout;
            }
            default: {
                return rootLayout;
            }
        }
    }
}
