package lifecycle;

import android.view.View;

import com.google.firebase.R;

import lifecycle.c0_2;

/**
 * Reports a change when c0_2.b_2.a returns false for the two values. Both must be Boolean or null,
 * or the cast throws.
 */
public final class ScreenReaderFocusableProperty extends c0_2.b_2 {
    @Override // c0_2.b_2
    public final Object b(View view) {
        return c0_2.m.d(view);
    }

    @Override // c0_2.b_2
    public final void c(View view, Object obj) {
        c0_2.m.i(view, (Boolean) obj);
    }

    public ScreenReaderFocusableProperty() {
        super(R.id.tag_screen_reader_focusable, Boolean.class, 0, 28);
    }

    @Override // c0_2.b_2
    public final boolean f(Object obj, Object obj2) {
        return !c0_2.b_2.a((Boolean) obj, (Boolean) obj2);
    }
}
