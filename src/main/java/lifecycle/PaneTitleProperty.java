/*
 * Lets ViewCompat read, write and compare a view's accessibility pane title. From API 28 it uses
 * the framework pane-title methods; below that, ViewCompat keeps the value in the view tag under
 * tag_accessibility_pane_title.
 */
package lifecycle;

import android.text.TextUtils;
import android.view.View;

import com.google.firebase.R;

import androidx.core.view.ViewCompat;

public final class PaneTitleProperty extends ViewCompat.AccessibilityViewProperty<CharSequence> {
    @Override // ViewCompat.AccessibilityViewProperty
    public final CharSequence frameworkGet(View view) {
        return view.getAccessibilityPaneTitle();
    }

    @Override // ViewCompat.AccessibilityViewProperty
    public final void frameworkSet(View view, CharSequence obj) {
        view.setAccessibilityPaneTitle((CharSequence) obj);
    }

    public PaneTitleProperty() {
        // The arguments are the tag key, the value type, content-change type 8 (pane title)
        // reported on change, and minimum framework SDK 28.
        super(R.id.tag_accessibility_pane_title, CharSequence.class, 8, 28);
    }

    @Override // ViewCompat.AccessibilityViewProperty
    public final boolean shouldUpdate(CharSequence obj, CharSequence obj2) {
        // TextUtils.equals compares contents and treats two nulls as equal, so setting the same
        // title again counts as no change.
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
