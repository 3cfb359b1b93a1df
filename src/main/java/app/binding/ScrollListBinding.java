/*
 * Holds the root layout, a NestedScrollView, an inner ConstraintLayout, a RecyclerView and a title
 * text view from one inflated layout. The constructor stores them along with a caller-chosen
 * layoutId, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
    // Which layout variant this binding was created for.
    public final int layoutId;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;



    /**
     * layoutId comes last and is stored without a range check, so a value such as -1 is accepted.
     */
    public ScrollListBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull NestedScrollView scrollView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView titleView,
        int layoutId
    ) {
        
        this.layoutId = layoutId;
        
        this.rootLayout = rootLayout;
        
        this.scrollView = scrollView;
        
        this.contentLayout = contentLayout;
        
        this.recyclerView = recyclerView;
        
        this.titleView = titleView;
        
    }



    @NonNull
    @Override
    public View getRoot() {
        // Both branches return rootLayout, so the stored layoutId has no effect on which view is
        // the root.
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
