/*
 * Holds a panel made of an outer ConstraintLayout, a NestedScrollView, an inner ConstraintLayout,
 * one ImageView and two TextViews. This class has no bind or inflate, so instances come only from
 * the constructor, which stores each reference as given, and getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** View binding with a scroll view, an image and two texts. */
public final class ScrollPanelBinding implements ViewBinding {

  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView3;

  @NonNull
  public final ConstraintLayout scrollView3;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView textView153;

  @NonNull
  public final TextView textView154;

  public ScrollPanelBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView3,
      @NonNull ConstraintLayout scrollView3,
      @NonNull ImageView imageView13,
      @NonNull TextView textView153,
      @NonNull TextView textView154,
      int variant) {
    // variant is stored as passed and is not read anywhere in this class.
    this.variant = variant;
    this.rootView = rootView;
    this.nestedScrollView3 = nestedScrollView3;
    this.scrollView3 = scrollView3;
    // None of these references is checked or looked up here, so the caller must pass views that
    // already belong to rootView's hierarchy.
    this.imageView13 = imageView13;
    this.textView153 = textView153;
    this.textView154 = textView154;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer layout rather than scrollView3, so attaching the root attaches the whole
    // panel including the scroll view.
    return rootView;
  }
}
