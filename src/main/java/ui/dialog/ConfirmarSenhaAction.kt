/*
 * Handles the token response for the cancel confirmation. With a token, it encrypts the typed
 * password with the response key and builds a RequestSenhaModel from the token and the dialog's
 * responseId. It then sends a delete request chosen by the dialog's origin and flags. Each path
 * casts the host activity to an expected type and passes a success action built around the dialog.
 * A null response shows the failure notice and leaves the dialog open.
 */
package ui.dialog

import api.ActionCallback2
import api.ApiClient
import api.TransferService
import api.client.ApiConfig
import api.client.encryptPassword
import app.errors.NullResponseException
import app.pagamentos.ui.AgendamentoCanceladoAction
import app.pagamentos.ui.NoOpFunction0
import calendar.CancelAppointmentAction
import calendar.CancelAppointmentConfirmAction
import calendar.NoOpAction
import calendar.NoOpStringCallback
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.model.response.TokenResponseModel
import br.com.altelio.contadigital.service.PagamentoBoletoContract
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.extrato.ExtratoActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosAgendaActivity

class ConfirmarSenhaAction(private val dialog: CancelarAgendamentoSenhaDialog) : (TokenResponseModel?) -> Unit {
    override fun invoke(tokenResponse: TokenResponseModel?) {
        if (tokenResponse != null) {
            // The typed password is encrypted with the key from the token response
            val senha = encryptPassword(dialog.binding.etSenha.text.toString(), tokenResponse.key)!!
            val requestSenha = RequestSenhaModel(senha, tokenResponse.token, dialog.responseId)
            // "PTR" splits on fromCalendar, "T" acts only when fromExtrato is true, and "P" splits
            // on fromExtrato; any other origin, or "T" with fromExtrato false, sends no request.
            when (dialog.origin) {
                "PTR" -> if (dialog.fromCalendar) {
                    // The host must be PTRCalendarioActivity or the cast throws
                    // ClassCastException; the cancel result is wrapped around DismissAction.
                    val activity = dialog.requireActivity() as PTRCalendarioActivity
                    val idPagamento = dialog.paymentId
                    val onCanceled = DismissAction(dialog)
                    TransferService(activity).deleteTransfer(
                            idPagamento,
                            requestSenha,
                            CancelAppointmentAction(onCanceled, activity),
                            NoOpAction
                    )
                } else {
                    val activity = dialog.requireActivity() as PTRCalendarioActivity
                    val idPagamento = dialog.paymentId
                    val onDeleted = PtrDeletedAction(dialog)
                    // This path builds its own ApiClient from the current ApiConfig and calls
                    // deletePagamento directly instead of using TransferService.
                    val config = ApiConfig.current
                    val apiClient = ApiClient(config.baseUrl, config.headers)
                    val onSuccess = CancelAppointmentConfirmAction(onDeleted, activity)
                    val onError = NoOpStringCallback
                    // Reuse the cached Retrofit service, creating it on first use
                    val services = apiClient.services
                    val service: Any
                    if (services.containsKey(PagamentoBoletoContract::class.java)) {
                        service = services[PagamentoBoletoContract::class.java] as PagamentoBoletoContract
                    } else {
                        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                        apiClient.retrofit = retrofit
                        service = retrofit.create(PagamentoBoletoContract::class.java)
                                ?: throw NullResponseException(0)
                        services[PagamentoBoletoContract::class.java] = service
                    }
                    val contract = service as PagamentoBoletoContract
                    // Device id and account number come from static ApiClient state; with no
                    // account data, conta is null.
                    val deviceId = ApiClient.sessionId
                    val conta = ApiClient.dadosConta?.numeroConta
                    // The call is enqueued asynchronously, with onSuccess and onError handed to
                    // ActionCallback2 together with the activity.
                    contract.deletePagamento(
                            ApiConfig.current.token,
                            deviceId,
                            conta.toString(),
                            idPagamento,
                            requestSenha
                    ).enqueue(ActionCallback2(activity, onSuccess, onError))
                }

                "T" -> if (dialog.fromExtrato) {
                    // The host must be ExtratoActivity, which runs the cancel itself and is given
                    // ExtratoTransferenciaCanceledAction as the result action.
                    val activity = dialog.requireActivity() as ExtratoActivity
                    activity.cancelarAgendamento(
                            dialog.paymentId,
                            requestSenha,
                            ExtratoTransferenciaCanceledAction(dialog)
                    )
                }

                "P" -> if (dialog.fromExtrato) {
                    val activity = dialog.requireActivity() as ExtratoActivity
                    activity.cancelarAgendamento(
                            dialog.paymentId,
                            requestSenha,
                            ExtratoPagamentoCanceledAction(dialog)
                    )
                } else {
                    // Outside the statement, the host must be PagamentosAgendaActivity, and
                    // AgendaPagamentoCanceledAction is wrapped in AgendamentoCanceladoAction.
                    val activity = dialog.requireActivity() as PagamentosAgendaActivity
                    val idPagamento = dialog.paymentId
                    val onCanceled = AgendaPagamentoCanceledAction(dialog)
                    TransferService(activity).deleteTransfer(
                            idPagamento,
                            requestSenha,
                            AgendamentoCanceladoAction(onCanceled, activity),
                            NoOpFunction0
                    )
                }
            }
        } else {
            // Passing false keeps the password dialog open behind the notice.
            dialog.showFailureDialog(false)
        }
    }
}
