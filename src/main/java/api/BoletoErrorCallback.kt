/*
 * Handles a boleto payment call. A success hands the result string to successAction.
 * showErrorMessage picks a dialog by the message text before falling back to the base
 * ResponseCallback handling. The reschedule dialog runs the payment again through the repository
 * with the same boleto, password request and success action.
 */
package api

import api.client.AccountHelper
import api.client.ResponseCallback
import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.model.response.BoletoModel
import ui.dialog.ConfirmDialogFragment
import ui.dialog.InfoLimiteDiarioDialog
import ui.dialog.SameDayRescheduleDialog

class BoletoErrorCallback(
  val successAction: (String) -> Unit,
  val repository: BoletoRepository,
  val boleto: BoletoModel,
  val passwordRequest: RequestSenhaModel,
  activity: AppCompatActivity
): ResponseCallback<String>(activity, true, "Carregando...") {

  override fun onSuccess(result: String) {
    successAction.invoke(result)
  }

  // known server messages get their own dialogs, the rest the default handling
  override fun showErrorMessage(message: String) {
    // The daily-limit string must equal the whole message; the other strings only need to appear
    // inside it and are tested in order, so a message holding both the same-day text and the
    // reschedule texts opens ConfirmDialogFragment.
    when (message) {
      context.getString(R.string.error_valor_ultrapassa_limite_diario_boleto) -> {
        val dialog = InfoLimiteDiarioDialog()
        dialog.message = message
        dialog.show(context.supportFragmentManager, "InfoLimiteDiarioDialog")
      }
      else -> {
        when {
          message.contains(context.getString(R.string.error_ja_possui_agendamento_mesmo_dia)) -> {
            val dialog = ConfirmDialogFragment()
            dialog.show(context.supportFragmentManager, "AgendamentoMesmoDiaDialog")
          }
          // Both strings must be present; a message with only one of them falls through to the
          // checks below.
          message.contains(context.getString(R.string.error_ja_possui_pagamento_agendado_boleto)) &&
          message.contains(context.getString(R.string.error_quer_fazer_novo_agendamento)) -> {
            val dialog = SameDayRescheduleDialog()
            dialog.message = message
            // Runs only when the dialog invokes it, and reuses this callback's successAction, so a
            // success on the retry reaches the same caller.
            dialog.executeFunction = { repository.confirmBoletoPayment(boleto, passwordRequest, successAction) }
            dialog.show(context.supportFragmentManager, "AgendamentoMesmoDiaReagendarDialog")
          }
          message.contains(context.getString(R.string.error_senha_bloqueada)) -> {
            AccountHelper(context).showBlockedAccountDialog()
          }
          else -> {
            // Only unmatched messages get the base handling; each branch above replaces it.
            super.showErrorMessage(message)
          }
        }
      }
    }
  }
}
