package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** View binding with a button, a scroll view, an edit text and an included layout. */
public final class ChatScrollBinding implements ViewBinding {

  /**
   * Taken from the caller as is; this class has no bind or inflate, so every instance comes from
   * the constructor below with whatever value it is given.
   */
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btEnviarDuvida;

  @NonNull
  public final NestedScrollView nestedScrollView4;

  @NonNull
  public final ConstraintLayout scrollView4;

  @NonNull
  public final EditText tvEditText4;

  /**
   * Holds a StepBinding rather than a view; reach its contents through that object.
   */
  @NonNull
  public final StepBinding includeChatDuvida;

  @NonNull
  public final TextView textView162;

  public ChatScrollBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull Button btEnviarDuvida,
    @NonNull NestedScrollView nestedScrollView4,
    @NonNull ConstraintLayout scrollView4,
    @NonNull EditText tvEditText4,
    @NonNull StepBinding includeChatDuvida,
    @NonNull TextView textView162,
    int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.btEnviarDuvida = btEnviarDuvida;
    this.nestedScrollView4 = nestedScrollView4;
    this.scrollView4 = scrollView4;
    this.tvEditText4 = tvEditText4;
    this.includeChatDuvida = includeChatDuvida;
    this.textView162 = textView162;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /*
   * The forgotten-password question screen's names for the same slots: the continue button, the
   * scroll view, the answer field, the header and the question text.
   */
  public Button getSendButton() { return btEnviarDuvida; }
  public ConstraintLayout getContentLayout() { return scrollView4; }
  public NestedScrollView getScrollView() { return nestedScrollView4; }
  public EditText getInputField() { return tvEditText4; }
  public StepBinding getIncludedView() { return includeChatDuvida; }
  public TextView getStatusText() { return textView162; }
}
