/*
 * Wraps a ConstraintLayout and the SwipeLockableViewPager inside it with a caller-given kind.
 * getRoot and getRootLayout both return the layout, the latter typed as ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.altelio.contadigital.ui.SwipeLockableViewPager;

public final class ViewPagerBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final ConstraintLayout layout;
    public final SwipeLockableViewPager viewPager;

    public ViewPagerBinding(ConstraintLayout layout, SwipeLockableViewPager viewPager, int i) {
        this.kind = i;
        this.layout = layout;
        this.viewPager = viewPager;
    }

    public final ConstraintLayout getRootLayout() {
        return this.layout;
    }

    @Override // ViewBinding
    public final View getRoot() {
        int i = this.kind;
        ConstraintLayout layout = this.layout;
        // Every value of kind reaches default, so the layout is returned regardless.
        switch (i) {
            default:
                return layout;
        }
    }
}
