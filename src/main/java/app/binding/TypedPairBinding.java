/*
 * Pairs an outer and an inner ConstraintLayout with a caller-chosen int kind. getRoot ignores kind
 * and returns the outer layout, which getFirstLayout and getLayout also return; getSecondLayout
 * gives the inner one.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TypedPairBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Accepted unchecked from the constructor; no branch of getRoot depends on its value.
     */
    public final int kind;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout innerLayout;

    public TypedPairBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, int i) {
        this.kind = i;
        this.rootLayout = constraintLayout;
        this.innerLayout = constraintLayout2;
    }

    @Override // ViewBinding
    public final View getRoot() {
        int i = this.kind;
        ConstraintLayout constraintLayout = this.rootLayout;
        switch (i) {
            default:
                return constraintLayout;
        }
    }

    // The step-by-step loan screens read the two layouts under these names.
    public final ConstraintLayout getFirstLayout() {
        return rootLayout;
    }

    public final ConstraintLayout getSecondLayout() {
        return innerLayout;
    }

    /**
     * Returns the same object as getFirstLayout.
     */
    public final ConstraintLayout getLayout() {
        return rootLayout;
    }
}
