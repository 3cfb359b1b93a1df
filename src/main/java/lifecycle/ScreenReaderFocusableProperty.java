package lifecycle;

import android.view.View;

import com.google.firebase.R;

import androidx.core.view.ViewCompat;

/**
 * Reports a change when booleanNullToFalseEquals returns false for the two values. Both must be Boolean or null,
 * or the cast throws.
 */
public final class ScreenReaderFocusableProperty extends ViewCompat.AccessibilityViewProperty<Boolean> {
    @Override // ViewCompat.AccessibilityViewProperty
    public final Boolean frameworkGet(View view) {
        return view.isScreenReaderFocusable();
    }

    @Override // ViewCompat.AccessibilityViewProperty
    public final void frameworkSet(View view, Boolean obj) {
        view.setScreenReaderFocusable((Boolean) obj);
    }

    public ScreenReaderFocusableProperty() {
        super(R.id.tag_screen_reader_focusable, Boolean.class, 0, 28);
    }

    @Override // ViewCompat.AccessibilityViewProperty
    public final boolean shouldUpdate(Boolean obj, Boolean obj2) {
        return !booleanNullToFalseEquals((Boolean) obj, (Boolean) obj2);
    }
}
