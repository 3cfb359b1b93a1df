package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a child view of a list item's root by id. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
