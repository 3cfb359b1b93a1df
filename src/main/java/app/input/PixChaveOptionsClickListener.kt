/*
 * Handles the buttons of the Pix key options sheet for one key on the list activity, with the mode
 * fixed at construction choosing the action. Mode 0 closes the current sheet and builds a second
 * sheet that shows the key's type and value. That sheet's buttons reuse DismissDialogClickListener
 * and this class in mode 2. Mode 1 sends the key value through a text share chooser, and any other
 * mode opens the deletion activity with the key as an extra. Both of those dismiss the sheet after
 * starting the activity.
 */
package app.input

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PixChaveResponseModel
import br.com.altelio.contadigital.ui.pix.chave.PixChave4ListaActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChave5SenhaExcluirActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

class PixChaveOptionsClickListener(
    val activity: PixChave4ListaActivity,
    val model: PixChaveResponseModel,
    val dialog: BottomSheetDialog,
    val mode: Int
) : View.OnClickListener {

    // Construtor auxiliar para o modo 0
    constructor(
        dialog: BottomSheetDialog,
        activity: PixChave4ListaActivity,
        model: PixChaveResponseModel
    ) : this(activity, model, dialog, 0)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                
                // This new sheet is the dialog that the mode-2 listener attached below dismisses
                // after it opens the deletion screen.
                val excluirDialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
                val dialogView = activity.layoutInflater.inflate(
                    R.layout.dialog_pix_chave_excluir,
                    excluirDialog.findViewById<ViewGroup>(R.id.clContainer)
                )
                
                val textView3 = dialogView.findViewById<TextView>(R.id.tvTipoChave)
                dialogView.findViewById<TextView>(R.id.tvValorChave).text = model.key
                
                // The key type is compared in lowercase; a null type or any value other than these
                // four leaves the label as the layout defines it.
                when (model.keyType?.lowercase(Locale.getDefault())) {
                    "evp" -> textView3.text = "Aleatória"
                    "cpf" -> textView3.text = "CPF:"
                    "email" -> textView3.text = "E-mail:"
                    "phone" -> textView3.text = "Celular"
                }
                
                // Button 1 and the close icon only dismiss the new sheet, while button 2 reuses
                // this class in mode 2 to open the deletion screen.
                dialogView.findViewById<View>(R.id.btOption1).setOnClickListener(
                    DismissDialogClickListener(excluirDialog, 1)
                )
                dialogView.findViewById<Button>(R.id.btOption2).setOnClickListener(
                    PixChaveOptionsClickListener(activity, model, excluirDialog, 2)
                )
                dialogView.findViewById<ImageView>(R.id.ivFechar).setOnClickListener(
                    DismissDialogClickListener(excluirDialog, 2)
                )
                
                // The content view is set after all listeners are wired, because they were looked
                // up through dialogView rather than through the dialog.
                excluirDialog.setCancelable(true)
                excluirDialog.setContentView(dialogView)
                excluirDialog.show()
            }
            1 -> {
                // The !! throws NullPointerException when the key is null, before any intent is
                // built or the sheet is dismissed.
                val text = model.key!!
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }
                // createChooser lets the user pick which app receives the plain-text key.
                activity.startActivity(Intent.createChooser(intent, "Compartilhar Chave Pix"))
                dialog.dismiss()
            }
            else -> {
                activity.startActivity(
                    Intent(activity, PixChave5SenhaExcluirActivity::class.java).apply {
                        // Unlike mode 1, a null key is passed on here under the "key" extra.
                        putExtra("key", model.key)
                    }
                )
                dialog.dismiss()
            }
        }
    }
}
