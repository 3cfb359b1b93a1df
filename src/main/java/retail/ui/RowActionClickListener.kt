/*
 * One click listener class serves three kinds of row, chosen by type. Because target and item are
 * untyped and cast by branch, the caller must pair them correctly. Type 0 takes a ContractAdapter
 * and a RetailContractModel, type 1 takes a (Mensagem, Int) -> Unit callback and a Mensagem, and
 * any other type takes a FavoriteRechargeAdapter and a SelviRaModel. Type 0 hands the contract
 * check to the adapter's owner. The last branch builds a bottom sheet for editing or deleting a
 * favorite recharge.
 */
package retail.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailContractModel
import br.com.altelio.contadigital.model.Mensagem
import br.com.altelio.contadigital.model.response.SelviRaModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.input.DismissDialogClickListener
import app.mainthread.RetailContractBridge
import app.pinentry.ClickHandler
import daldarix.DaldaRixDialogClickListener
import app.selvira.FavoriteRechargeAdapter
import app.selvira.ShowDeleteConfirmDialog
import app.selvira.UpdateFavoriteAction
import api.client.MaskTextWatcher
import api.client.PhoneCheckWatcher

internal class RowActionClickListener(
    private val target: Any?,
    private val position: Int,
    private val type: Int,
    private val item: Any?
) : View.OnClickListener {

    /**
     * The contract form always uses type 0, with the adapter as target and the contract as item.
     */
    constructor(position: Int, contract: RetailContractModel, adapter: ContractAdapter) :
        this(adapter, position, 0, contract)

    override fun onClick(view: View) {
        // type selects the action: 0 refreshes a retail contract, 1 opens a message, any other edits a favorite recharge
        when (type) {
            0 -> {
                val adapter = target as ContractAdapter
                val contract = item as RetailContractModel
                val listUpdater = ContractListUpdater(position, contract, adapter)
                val refresher = ContractRefresher(adapter)
                // The updater takes the returned list and the refresher shows the error dialog.
                // checkStatus decides which of them runs.
                adapter.owner.checkStatus(
                    listUpdater,
                    refresher,
                    true
                )
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onMessageClick = target as ((Mensagem, Int) -> Unit)?
                val mensagem = item as Mensagem
                // The callback must be non-null, or !! throws NullPointerException.
                onMessageClick!!.invoke(mensagem, position)
            }

            else -> {
                val adapter = target as FavoriteRechargeAdapter
                val favorite = item as SelviRaModel

                // Position of the edited favorite in the adapter's list, -1 when absent
                var index = -1
                // The favorite is found by value (ddd, telefone, operadora), not by the row
                // position, which is the one it was bound at. The first equal entry wins, and the
                // actions below take it as both list index and adapter position.
                for (i in 0..adapter.mListaFavoritos.size - 1) {
                    if (adapter.mListaFavoritos[i].ddd == favorite.ddd &&
                        adapter.mListaFavoritos[i].telefone == favorite.telefone &&
                        adapter.mListaFavoritos[i].operadora == favorite.operadora
                    ) {
                        index = i
                        break
                    }
                }

                // If no favorite matched, -1 is passed to both actions unchanged.
                val updateAction = UpdateFavoriteAction(adapter, index, index)
                val deleteAction = ShowDeleteConfirmDialog(adapter, index, index)
                val context = adapter.mContexto
                val dialog = BottomSheetDialog(context, R.style.BottomDialogWithOptionsTheme)
                val dialogView = context.layoutInflater.inflate(
                    R.layout.bottom_dialog_recarga_editar,
                    context.findViewById<ViewGroup>(R.id.clContainer)
                )
                val nameField = dialogView.findViewById<EditText>(R.id.etNomeEditarFavorito)
                nameField.setText(favorite.nome)
                val phoneField = dialogView.findViewById<EditText>(R.id.etTelefoneEditarFavorito)
                val phoneCheck = dialogView.findViewById<ImageView>(R.id.imCheckTelefoneEditarFavorito)
                // The phone field is masked as (##) #####-####, and a second watcher updates the
                // check icon next to it.
                phoneField?.addTextChangedListener(MaskTextWatcher("(##) #####-####", phoneField, null))
                phoneField?.addTextChangedListener(PhoneCheckWatcher(phoneField, phoneCheck))
                // telefone must have at least 9 characters, or substring throws, and only the
                // first 9 are shown. For example, ddd 11 with telefone 912345678 is shown as "(11)
                // 91234-5678".
                val prefix = favorite.telefone?.substring(0, 5)
                val suffix = favorite.telefone?.substring(5, 9)
                // The text is set after both watchers are attached, so the prefilled number also
                // passes through them.
                phoneField.setText("(${favorite.ddd}) $prefix-$suffix")

                val closeIcon = dialogView.findViewById<ImageView>(R.id.ivImageCancelar)
                closeIcon?.setOnClickListener(DismissDialogClickListener(dialog, 15))
                val cancelButton = dialogView.findViewById<Button>(R.id.btCancEditarFavoritoRecarga)
                cancelButton?.setOnClickListener(DismissDialogClickListener(dialog, 16))
                val saveButton = dialogView.findViewById<Button>(R.id.btSalvarEditarFavoritoRecarga)
                // Saving hands updateAction both edited fields and the dialog. The delete text
                // instead gets deleteAction with the phone field.
                saveButton?.setOnClickListener(
                    DaldaRixDialogClickListener(updateAction, nameField, phoneField, dialog, 2)
                )
                val deleteText = dialogView.findViewById<TextView>(R.id.tvExcluirEditarFavorito)
                deleteText?.setOnClickListener(ClickHandler(deleteAction, phoneField, dialog, 8))

                // The sheet can be dismissed with back without saving.
                dialog.setCancelable(true)
                dialog.setContentView(dialogView)
                dialog.show()
            }
        }
    }
}
