/*
 * Holds the views of several different layouts in one set of fields, and the int variant records
 * which constructor filled them. inflate builds R.layout.layout_senha_transacional and stores its
 * views through the variant-7 constructor. bind looks up views with ids btAbrirChat through tvTxt7
 * on an existing root and uses the general constructor with variant 0. Both factories look views
 * up one at a time inside a labeled block and turn the first missing one into a
 * NullPointerException naming its resource id. Several fields are typed View or Object and their
 * runtime type changes with variant, so readers must check variant before casting.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.R;
import br.com.altelio.contadigital.components.blRadioGroup;

/** View binding shared by several layouts; {@link #variant} tells which constructor filled the fields. */
public final class TransactionPasswordBinding implements ViewBinding {
  /**
   * Is 0 for instances made by bind; each other constructor fixes it at 1, 3, 4, 5, 6 or 7. This
   * value tells which runtime types the View and Object fields hold.
   */
  public final int variant;
  @NonNull
  public final ConstraintLayout rootView;
  /**
   * Typed View because variants 3 and 4 store a ConstraintLayout here while the others store a
   * Button; an inflate result holds btConfirmar here.
   */
  @NonNull
  public final View btAbrirChat;
  /**
   * A NestedScrollView in variants 3 and 4 and a Button elsewhere; inflate stores btOpcao1 here.
   */
  @NonNull
  public final View btFechar;
  /**
   * An ImageView in variants 0, 1, 6 and 7 (ivVoltar from inflate) and a ConstraintLayout in
   * variants 3, 4 and 5.
   */
  @NonNull
  public final View ivFacebook;
  /**
   * Typed Object because some variants store a non-view object here, e.g. variant 4 puts an
   * BackgroundBinding in this field.
   */
  @NonNull
  public final Object ivInstagram;
  /**
   * Holds a BackgroundBinding in variant 3, a StepBinding in 4, a NestedScrollView in 1, a
   * ConstraintLayout in 5, an ImageView in 0 and 6, and btOpcao3 in 7.
   */
  @NonNull
  public final Object ivLinkedin;
  /**
   * Holds a StepBinding in variant 3, a RecyclerView in 4, an EditText in 5, a ConstraintLayout in
   * 1 and 6, an ImageView in 0, and btOpcao4 in 7.
   */
  @NonNull
  public final Object ivTwitter;
  /**
   * Holds a BackgroundBinding in variant 5, a RadioButton in 3, a RecyclerView in 4, an EditText
   * in 1, a ConstraintLayout in 6, an ImageView in 0, and btOpcao5 in 7.
   */
  @NonNull
  public final Object ivWhatsapp;
  /**
   * tvTxt1 to tvTxt3 are TextViews in every constructor, so they need no cast; inflate fills them
   * with textView127, tvEsqueciSenha and tvTitulo.
   */
  @NonNull
  public final TextView tvTxt1;
  @NonNull
  public final TextView tvTxt2;
  @NonNull
  public final TextView tvTxt3;
  /**
   * Holds a Guideline in variant 1, a RadioButton in 3, an AppCompatImageView (btOpcao6) in 7, and
   * a TextView in 0, 4, 5 and 6.
   */
  @NonNull
  public final View tvTxt4;
  /**
   * Holds a BackgroundBinding in variant 1 and a RadioButton in 3. In variant 7 it holds the root
   * ConstraintLayout itself, the same object as rootView. It is a TextView in 0, 4, 5 and 6.
   */
  @NonNull
  public final Object tvTxt5;
  /**
   * Holds a StepBinding in variant 1, a blRadioGroup in 3, a RecyclerView in 4, a Guideline in 6,
   * the EditText etSenha in 7, and a TextView in 0 and 5.
   */
  @NonNull
  public final Object tvTxt6;
  /**
   * Holds a StepBinding in variant 5, a RecyclerView in 1, 3 and 4, a Guideline in 6, the plain
   * View ivQuadroModo in 7, and a TextView in 0.
   */
  @NonNull
  public final Object tvTxt7;
  /**
   * General constructor used by bind. It takes variant from the caller instead of fixing it, and
   * it is the only constructor whose parameters end in an int, which keeps it apart from the
   * fifteen-argument overloads.
   */
  public TransactionPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAbrirChat,
      @NonNull View btFechar, @NonNull View ivFacebook, @NonNull View ivInstagram,
      @NonNull View ivLinkedin, @NonNull Object ivTwitter, @NonNull Object ivWhatsapp,
      @NonNull TextView tvTxt1, @NonNull TextView tvTxt2, @NonNull TextView tvTxt3,
      @NonNull TextView tvTxt4, @NonNull TextView tvTxt5, @NonNull TextView tvTxt6,
      @NonNull TextView tvTxt7, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.btAbrirChat = btAbrirChat;
    this.btFechar = btFechar;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivLinkedin = ivLinkedin;
    this.ivTwitter = ivTwitter;
    this.ivWhatsapp = ivWhatsapp;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
    this.tvTxt4 = tvTxt4;
    this.tvTxt5 = tvTxt5;
    this.tvTxt6 = tvTxt6;
    this.tvTxt7 = tvTxt7;
  }

  /**
   * Variant 7, used by inflate. Its parameter order differs from the field order; for example, the
   * twelfth argument, an ImageView, goes into ivFacebook.
   */
  public TransactionPasswordBinding(ConstraintLayout rootView, Button btAbrirChat, Button btFechar,
      Button ivInstagram, Button ivLinkedin, Button ivTwitter, Button ivWhatsapp,
      AppCompatImageView tvTxt4, ConstraintLayout tvTxt5, EditText tvTxt6, View tvTxt7,
      ImageView ivFacebook, TextView tvTxt1, TextView tvTxt2, TextView tvTxt3) {
    this.variant = 7;
    this.rootView = rootView;
    this.btAbrirChat = btAbrirChat;
    this.btFechar = btFechar;
    this.ivInstagram = ivInstagram;
    this.ivLinkedin = ivLinkedin;
    this.ivTwitter = ivTwitter;
    this.ivWhatsapp = ivWhatsapp;
    this.tvTxt4 = tvTxt4;
    this.tvTxt5 = tvTxt5;
    this.tvTxt6 = tvTxt6;
    this.tvTxt7 = tvTxt7;
    this.ivFacebook = ivFacebook;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
  }

  /**
   * Variant 6: ivTwitter and ivWhatsapp receive ConstraintLayouts and tvTxt6 and tvTxt7 receive
   * Guidelines, so those Object fields must be cast to those types for this variant.
   */
  public TransactionPasswordBinding(ConstraintLayout rootView, Button btAbrirChat, Button btFechar,
      ConstraintLayout ivTwitter, ConstraintLayout ivWhatsapp, Guideline tvTxt6, Guideline tvTxt7,
      ImageView ivFacebook, ImageView ivInstagram, ImageView ivLinkedin, TextView tvTxt1,
      TextView tvTxt2, TextView tvTxt3, TextView tvTxt4, TextView tvTxt5) {
    this.variant = 6;
    this.rootView = rootView;
    this.btAbrirChat = btAbrirChat;
    this.btFechar = btFechar;
    this.ivTwitter = ivTwitter;
    this.ivWhatsapp = ivWhatsapp;
    this.tvTxt6 = tvTxt6;
    this.tvTxt7 = tvTxt7;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivLinkedin = ivLinkedin;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
    this.tvTxt4 = tvTxt4;
    this.tvTxt5 = tvTxt5;
  }

  /**
   * Variant 4; ivInstagram holds an BackgroundBinding and ivLinkedin a StepBinding, not views.
   */
  public TransactionPasswordBinding(ConstraintLayout rootView, ConstraintLayout btAbrirChat,
      NestedScrollView btFechar, ConstraintLayout ivFacebook, BackgroundBinding ivInstagram,
      StepBinding ivLinkedin, RecyclerView ivTwitter, RecyclerView ivWhatsapp, RecyclerView tvTxt6,
      RecyclerView tvTxt7, TextView tvTxt1, TextView tvTxt2, TextView tvTxt3, TextView tvTxt4,
      TextView tvTxt5) {
    this.variant = 4;
    this.rootView = rootView;
    this.btAbrirChat = btAbrirChat;
    this.btFechar = btFechar;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivLinkedin = ivLinkedin;
    this.ivTwitter = ivTwitter;
    this.ivWhatsapp = ivWhatsapp;
    // In this variant ivTwitter, ivWhatsapp, tvTxt6 and tvTxt7 are all RecyclerViews.
    this.tvTxt6 = tvTxt6;
    this.tvTxt7 = tvTxt7;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
    this.tvTxt4 = tvTxt4;
    this.tvTxt5 = tvTxt5;
  }

  /**
   * Variant 5; ivWhatsapp holds an BackgroundBinding and tvTxt7 a StepBinding.
   */
  public TransactionPasswordBinding(ConstraintLayout rootView, Button btAbrirChat, Button btFechar,
      ConstraintLayout ivFacebook, NestedScrollView ivInstagram, ConstraintLayout ivLinkedin,
      EditText ivTwitter, BackgroundBinding ivWhatsapp, StepBinding tvTxt7, TextView tvTxt1,
      TextView tvTxt2, TextView tvTxt3, TextView tvTxt4, TextView tvTxt5, TextView tvTxt6) {
    this.variant = 5;
    this.rootView = rootView;
    this.btAbrirChat = btAbrirChat;
    this.btFechar = btFechar;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivLinkedin = ivLinkedin;
    this.ivTwitter = ivTwitter;
    this.ivWhatsapp = ivWhatsapp;
    this.tvTxt7 = tvTxt7;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
    this.tvTxt4 = tvTxt4;
    this.tvTxt5 = tvTxt5;
    this.tvTxt6 = tvTxt6;
  }

  /**
   * Variant 3; ivLinkedin holds an BackgroundBinding, ivTwitter a StepBinding and tvTxt6 a
   * blRadioGroup.
   */
  public TransactionPasswordBinding(ConstraintLayout rootView, ConstraintLayout btAbrirChat,
      NestedScrollView btFechar, ConstraintLayout ivFacebook, ConstraintLayout ivInstagram,
      BackgroundBinding ivLinkedin, StepBinding ivTwitter, RadioButton ivWhatsapp,
      RadioButton tvTxt4, RadioButton tvTxt5, blRadioGroup tvTxt6, RecyclerView tvTxt7,
      TextView tvTxt1, TextView tvTxt2, TextView tvTxt3) {
    this.variant = 3;
    this.rootView = rootView;
    this.btAbrirChat = btAbrirChat;
    this.btFechar = btFechar;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivLinkedin = ivLinkedin;
    this.ivTwitter = ivTwitter;
    this.ivWhatsapp = ivWhatsapp;
    this.tvTxt4 = tvTxt4;
    this.tvTxt5 = tvTxt5;
    this.tvTxt6 = tvTxt6;
    this.tvTxt7 = tvTxt7;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
  }

  /**
   * Variant 1; tvTxt5 holds an BackgroundBinding and tvTxt6 a StepBinding.
   */
  public TransactionPasswordBinding(ConstraintLayout rootView, Button btAbrirChat, Button btFechar,
      ConstraintLayout ivInstagram, NestedScrollView ivLinkedin, ConstraintLayout ivTwitter,
      EditText ivWhatsapp, Guideline tvTxt4, ImageView ivFacebook, BackgroundBinding tvTxt5,
      StepBinding tvTxt6, RecyclerView tvTxt7, TextView tvTxt1, TextView tvTxt2, TextView tvTxt3) {
    this.variant = 1;
    this.rootView = rootView;
    this.btAbrirChat = btAbrirChat;
    this.btFechar = btFechar;
    this.ivInstagram = ivInstagram;
    this.ivLinkedin = ivLinkedin;
    this.ivTwitter = ivTwitter;
    this.ivWhatsapp = ivWhatsapp;
    this.tvTxt4 = tvTxt4;
    this.ivFacebook = ivFacebook;
    this.tvTxt5 = tvTxt5;
    this.tvTxt6 = tvTxt6;
    this.tvTxt7 = tvTxt7;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, which may be null, only supplies layout parameters; the
    // caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.layout_senha_transacional, parent, false);
    // Remembers the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, so breaking out at the first null leaves id naming that
    // view. For example, if btOpcao3 is absent, the loop stops there and the message names
    // btOpcao3 even when later views are also missing.
    missingId: {
      id = R.id.btConfirmar;
      Button btConfirmar = ViewBindings.findChildViewById(root, R.id.btConfirmar);
      if (btConfirmar == null) {
        break missingId;
      }

      id = R.id.btOpcao1;
      Button btOpcao1 = ViewBindings.findChildViewById(root, R.id.btOpcao1);
      if (btOpcao1 == null) {
        break missingId;
      }

      id = R.id.btOpcao2;
      Button btOpcao2 = ViewBindings.findChildViewById(root, R.id.btOpcao2);
      if (btOpcao2 == null) {
        break missingId;
      }

      id = R.id.btOpcao3;
      Button btOpcao3 = ViewBindings.findChildViewById(root, R.id.btOpcao3);
      if (btOpcao3 == null) {
        break missingId;
      }

      id = R.id.btOpcao4;
      Button btOpcao4 = ViewBindings.findChildViewById(root, R.id.btOpcao4);
      if (btOpcao4 == null) {
        break missingId;
      }

      id = R.id.btOpcao5;
      Button btOpcao5 = ViewBindings.findChildViewById(root, R.id.btOpcao5);
      if (btOpcao5 == null) {
        break missingId;
      }

      id = R.id.btOpcao6;
      AppCompatImageView btOpcao6 = ViewBindings.findChildViewById(root, R.id.btOpcao6);
      if (btOpcao6 == null) {
        break missingId;
      }

      // Reached only after the first seven views are found. A root that is not a ConstraintLayout
      // then fails here with ClassCastException rather than with a missing-view message.
      ConstraintLayout layout = (ConstraintLayout) root;
      id = R.id.etSenha;
      EditText etSenha = ViewBindings.findChildViewById(root, R.id.etSenha);
      if (etSenha == null) {
        break missingId;
      }

      id = R.id.ivQuadroModo;
      View ivQuadroModo = ViewBindings.findChildViewById(root, R.id.ivQuadroModo);
      if (ivQuadroModo == null) {
        break missingId;
      }

      id = R.id.ivVoltar;
      ImageView ivVoltar = ViewBindings.findChildViewById(root, R.id.ivVoltar);
      if (ivVoltar == null) {
        break missingId;
      }

      id = R.id.textView127;
      TextView textView127 = ViewBindings.findChildViewById(root, R.id.textView127);
      if (textView127 == null) {
        break missingId;
      }

      id = R.id.tvEsqueciSenha;
      TextView tvEsqueciSenha = ViewBindings.findChildViewById(root, R.id.tvEsqueciSenha);
      if (tvEsqueciSenha == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(root, R.id.tvTitulo);
      if (tvTitulo == null) {
        break missingId;
      }

      // Maps into the variant-7 fields: btConfirmar→btAbrirChat, btOpcao1→btFechar, btOpcao2 to
      // btOpcao5→ivInstagram to ivWhatsapp, btOpcao6→tvTxt4, the root→tvTxt5, etSenha→tvTxt6,
      // ivQuadroModo→tvTxt7 and ivVoltar→ivFacebook.
      return new TransactionPasswordBinding(layout, btConfirmar, btOpcao1, btOpcao2, btOpcao3,
          btOpcao4, btOpcao5, btOpcao6, layout, etSenha, ivQuadroModo, ivVoltar, textView127,
          tvEsqueciSenha, tvTitulo);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form of the id,
    // which is appended to the message.
    String missingName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  /**
   * Binds an already inflated root whose descendants carry ids matching the field names. The
   * fourteen views are checked in declaration order with the same stop-at-first-missing rule as
   * inflate, and each is stored in its same-named field.
   */
  @NonNull
  public static TransactionPasswordBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btAbrirChat;
      Button btAbrirChat = ViewBindings.findChildViewById(rootView, R.id.btAbrirChat);
      if (btAbrirChat == null) {
        break missingId;
      }

      id = R.id.btFechar;
      Button btFechar = ViewBindings.findChildViewById(rootView, R.id.btFechar);
      if (btFechar == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, R.id.ivFacebook);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      ImageView ivInstagram = ViewBindings.findChildViewById(rootView, R.id.ivInstagram);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivLinkedin;
      ImageView ivLinkedin = ViewBindings.findChildViewById(rootView, R.id.ivLinkedin);
      if (ivLinkedin == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, R.id.ivTwitter);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.ivWhatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, R.id.ivWhatsapp);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvTxt1;
      TextView tvTxt1 = ViewBindings.findChildViewById(rootView, R.id.tvTxt1);
      if (tvTxt1 == null) {
        break missingId;
      }

      id = R.id.tvTxt2;
      TextView tvTxt2 = ViewBindings.findChildViewById(rootView, R.id.tvTxt2);
      if (tvTxt2 == null) {
        break missingId;
      }

      id = R.id.tvTxt3;
      TextView tvTxt3 = ViewBindings.findChildViewById(rootView, R.id.tvTxt3);
      if (tvTxt3 == null) {
        break missingId;
      }

      id = R.id.tvTxt4;
      TextView tvTxt4 = ViewBindings.findChildViewById(rootView, R.id.tvTxt4);
      if (tvTxt4 == null) {
        break missingId;
      }

      id = R.id.tvTxt5;
      TextView tvTxt5 = ViewBindings.findChildViewById(rootView, R.id.tvTxt5);
      if (tvTxt5 == null) {
        break missingId;
      }

      id = R.id.tvTxt6;
      TextView tvTxt6 = ViewBindings.findChildViewById(rootView, R.id.tvTxt6);
      if (tvTxt6 == null) {
        break missingId;
      }

      id = R.id.tvTxt7;
      TextView tvTxt7 = ViewBindings.findChildViewById(rootView, R.id.tvTxt7);
      if (tvTxt7 == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException. variant 0 marks this as the bind shape, where
      // every field holds the View type it was looked up as.
      return new TransactionPasswordBinding((ConstraintLayout) rootView, btAbrirChat, btFechar,
          ivFacebook, ivInstagram, ivLinkedin, ivTwitter, ivWhatsapp, tvTxt1, tvTxt2, tvTxt3,
          tvTxt4, tvTxt5, tvTxt6, tvTxt7, 0);
    }
    // id still holds the lookup that failed, so the exception names that one view.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
