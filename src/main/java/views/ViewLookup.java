package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a child view of a bound root by id, as generated view bindings do. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
