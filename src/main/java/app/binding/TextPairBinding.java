/*
 * Holds a ConstraintLayout root with two TextViews; the constructor stores the references as given
 * and getRoot returns the root, with no lookup or inflation in this class.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding with two texts. */
public final class TextPairBinding implements ViewBinding {

  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView151;

  @NonNull
  public final TextView textView152;

  public TextPairBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView textView151,
      @NonNull TextView textView152,
      int variant) {
    // variant is kept for callers; nothing in this class reads it.
    this.variant = variant;
    this.rootView = rootView;
    this.textView151 = textView151;
    this.textView152 = textView152;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
