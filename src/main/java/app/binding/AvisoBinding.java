/*
 * Wraps a layout whose root is a ConstraintLayout holding an AppCompatImageView with id ivAviso.
 * bind casts the given root, looks the image up beneath it and throws a NullPointerException
 * naming ivAviso when it is absent. Otherwise it builds the binding with variant 0, passing the
 * same root as both rootView and container. getRoot and getRootLayout return that one root, typed
 * as View and as ConstraintLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.R;

/** Warning binding holding the root ConstraintLayout and the ivAviso image. */
public final class AvisoBinding implements ViewBinding {
  public final int variant;
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final View container;
  /** Image view bound from ivAviso. */
  @NonNull public final View avisoImage;

  public AvisoBinding(@NonNull ConstraintLayout rootView,
                      @NonNull View container,
                      @NonNull View avisoImage,
                      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.container = container;
    this.avisoImage = avisoImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AvisoBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException rather than the missing-view error.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    AppCompatImageView avisoImage = ViewBindings.findChildViewById(rootView, R.id.ivAviso);
    if (avisoImage == null) {
      String missingName = rootView.getResources().getResourceName(R.id.ivAviso);
      throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
    return new AvisoBinding(layout, layout, avisoImage, 0);
  }
}
