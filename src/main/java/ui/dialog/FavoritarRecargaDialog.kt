/*
 * Dialog fragment that shows a top-up's operator and phone next to a name input with a confirm
 * button. onCreateView requires eight child views and wraps them in a MultiLayoutBinding, then
 * attaches a click handler with code 15. Once the lifecycle reaches CREATED, it styles the window,
 * blocks cancelling by outside touches and fills two text views from recarga. Cancelling tells the
 * host RecargaActivity to clear its favourite state. Because of this, recarga must be set and the
 * host must be a RecargaActivity before the dialog is shown.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.RecargaModel
import br.com.altelio.contadigital.ui.recarga.RecargaActivity
import app.clicks.ClickHandler
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.binding.MultiLayoutBinding
import util.WindowUtils

class FavoritarRecargaDialog : AppCompatDialogFragment() {
    /**
     * Assigned in onCreateView; the lifecycle coroutine there reads itemHolder and extraHolder
     * from it.
     */
    lateinit var binding: MultiLayoutBinding
    /**
     * Must be assigned before the lifecycle coroutine runs, or reading operatorName throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recarga: RecargaModel
    /**
     * Runs on cancellation, not on a plain dismiss call. The cast throws ClassCastException under
     * any other host activity, and a null favoriteHandler makes the call a no-op.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (requireActivity() as RecargaActivity).favoriteHandler?.clearFavorite()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_recarga_favorito, container, false)
        // Binds the inflated layout; the first missing view is reported by its id
        var id = R.id.btnConfirmarDialog
        val btnConfirmarDialog = ViewBindings.findChildViewById<Button>(view, id)
        if (btnConfirmarDialog != null) {
            id = R.id.etNomeFavorito
            val etNomeFavorito = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            if (etNomeFavorito != null) {
                id = R.id.imageView
                val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imageView != null) {
                    id = R.id.textView141
                    val textView141 = ViewBindings.findChildViewById<TextView>(view, id)
                    if (textView141 != null) {
                        id = R.id.textView142
                        val textView142 = ViewBindings.findChildViewById<TextView>(view, id)
                        if (textView142 != null) {
                            id = R.id.textView143
                            val textView143 = ViewBindings.findChildViewById<TextView>(view, id)
                            if (textView143 != null) {
                                id = R.id.textView163
                                val textView163 = ViewBindings.findChildViewById<TextView>(view, id)
                                if (textView163 != null) {
                                    id = R.id.textView164
                                    val textView164 = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (textView164 != null) {
                                        id = R.id.tilNomeFavorito
                                        val tilNomeFavorito = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                        if (tilNomeFavorito != null) {
                                            val binding = MultiLayoutBinding(
                                                view as ConstraintLayout, btnConfirmarDialog, etNomeFavorito, imageView,
                                                textView141, textView142, textView143, textView163, textView164, tilNomeFavorito
                                            )
                                            this.binding = binding
                                            // Code 15 tells ClickHandler which action to run;
                                            // secondInput is the only bound view given a listener
                                            // here.
                                            binding.secondInput.setOnClickListener(ClickHandler(this@FavoritarRecargaDialog, 15))

                                            // Everything in this block waits until the fragment is
                                            // at least CREATED, so recarga is read then, not when
                                            // onCreateView returns.
                                            lifecycleScope.launchWhenCreated {
                                                dialog?.apply {
                                                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                                                    window?.let { WindowUtils.applyBackground(0, it) }
                                                }
                                                setStyle(STYLE_NO_FRAME, android.R.style.Theme)

                                                // With outside touches disabled, onCancel is reached
                                                // only through other cancel paths such as the back
                                                // key. Both holders are then cast to TextView, and
                                                // the second shows the area code in parentheses: ddd
                                                // 21 with phone 12345678 gives (21) 12345678.
                                                dialog?.setCanceledOnTouchOutside(false)

                                                (binding.itemHolder as TextView).text = recarga.operatorName
                                                (binding.extraHolder as TextView).text = "(${recarga.ddd}) ${recarga.phone}"
                                            }
                                            return binding.rootLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eight lookups returns null; the message names the id that
        // failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
