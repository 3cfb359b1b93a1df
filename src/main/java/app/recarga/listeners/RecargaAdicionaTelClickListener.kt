/*
 * Handles the add-favorite screen's buttons, with the constructor action choosing the behavior.
 * Action 0 animates the layout, 1 returns the model unmarked as a favorite, and any other value
 * saves it as a favorite under the typed contact name. Each result goes back to the caller as the
 * model serialized to JSON under the extra "modelo", the key the review screen uses when opening
 * this one.
 */
package app.recarga.listeners

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.client.CenterDialogRunnable
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.recarga.RecargaAdicionaTelFavoritoActivity
import com.google.gson.Gson

class RecargaAdicionaTelClickListener(
    private val activity: RecargaAdicionaTelFavoritoActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.run {
            when (action) {
                0 -> {
                    TransitionUtils.animateConstraints(this, ((binding.linkedinIcon) as ConstraintLayout).id, ((binding.instagramIcon) as NestedScrollView).id, RecargaAdicionaTelFavoritoActivity.AnimationEnd(this), false)
                }
                1 -> {
                    // Clearing the flag and the name before returning means a cancel never hands
                    // back a half-set favorite; the caller still receives the JSON along with
                    // RESULT_CANCELED.
                    model.isFavorite = false
                    model.contactName = ""
                    val returnIntent = Intent()
                    val gson = Gson()
                    returnIntent.putExtra("modelo", gson.toJson(model))
                    setResult(Activity.RESULT_CANCELED, returnIntent)
                    finish()
                }
                else -> {
                    // An empty name is refused with an error dialog and the screen stays open;
                    // text made only of spaces still counts as a name.
                    if (((binding.twitterIcon) as EditText).text.toString() == "") {
                        Handler(Looper.getMainLooper()).post(CenterDialogRunnable(this, R.drawable.ic_erro, "", getString(R.string.desc_dialog_error), getString(R.string.btnOk), false, RecargaAdicionaTelFavoritoActivity.ErrorDismiss))
                    } else {
                        model.isFavorite = true
                        model.contactName = ((binding.twitterIcon) as EditText).text.toString()
                        val returnIntent = Intent()
                        val gson = Gson()
                        returnIntent.putExtra("modelo", gson.toJson(model))
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }
                }
            }
        }
    }
}
