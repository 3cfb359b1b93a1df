package lifecycle;

import android.text.TextUtils;
import android.view.View;

import com.google.firebase.R;

import lifecycle.c0_2;

public final class PaneTitleProperty extends c0_2.b_2 {
    @Override // c0_2.b_2
    public final Object b(View view) {
        return c0_2.m.b(view);
    }

    @Override // c0_2.b_2
    public final void c(View view, Object obj) {
        c0_2.m.h(view, (CharSequence) obj);
    }

    public PaneTitleProperty() {
        super(R.id.tag_accessibility_pane_title, CharSequence.class, 8, 28);
    }

    @Override // c0_2.b_2
    public final boolean f(Object obj, Object obj2) {
        // Reports a change only when the titles differ in content. TextUtils.equals compares
        // characters rather than identity, and treats two nulls as equal.
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
