/*
 * Reports a phone update. Server messages and call-failure messages both go to onPhoneError as
 * plain text after the base class handles them. A successful body is cast to String for
 * onPhoneSaved, with false fixed as the base flag.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

internal class PhoneEditCallback(
  onPhoneError: (String) -> Any,
  private val onPhoneSaved: (String) -> Unit,
  activity: AppCompatActivity
) : ResponseCallback<Any>(
  activity,
  false,
  "Carregando..."
) {
  private val onPhoneError: (String) -> Any

  init {
    this.onPhoneError = onPhoneError;
  }

  public override fun showErrorMessage(s: String) {
    super.showErrorMessage(s)
    onPhoneError.invoke(s)
  }

  public override fun showCallFailureDialog(message: String) {
    super.showCallFailureDialog(message)
    onPhoneError.invoke(message)
  }

  public override fun onSuccess(o: Any) {
    onPhoneSaved.invoke(o as String)
  }
}
