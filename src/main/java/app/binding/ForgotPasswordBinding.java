/*
 * Inflates the activity_esqueci_senha_cartao layout and wraps its ConstraintLayout root with
 * variant 0. It refuses to build when the layout has no viewPager child, and getRoot returns the
 * root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.R;
import br.com.altelio.contadigital.ui.SwipeLockableViewPager;

public final class ForgotPasswordBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;

    public ForgotPasswordBinding(ConstraintLayout rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, detached, so the
        // caller must place it on screen itself.
        View root = inflater.inflate(R.layout.activity_esqueci_senha_cartao, null, false);
        // The cast comes before the lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view message.
        ConstraintLayout layout = (ConstraintLayout) root;
        int id;
        missingId: {
            id = R.id.viewPager;
            SwipeLockableViewPager viewPager = (SwipeLockableViewPager) ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ForgotPasswordBinding(layout, 0);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
