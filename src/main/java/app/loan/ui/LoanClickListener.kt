/*
 * Routes clicks from the loan pages to an action chosen by the integer code given at construction,
 * reading and writing state on the shared EmprestimoInicioPresenter. Codes 1 and 6 build request
 * models from presenter fields that earlier steps fill in: the pre-approved id, the simulation
 * request, the chosen plan, and the OTP code, id and hint. They send those models with
 * asynchronous callbacks, so the fields must be set before the buttons are pressed. Other codes
 * change pages, open a contact sheet or finish the activity, and any unmatched code, such as 10,
 * also finishes it.
 */
package app.loan.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import api.ApiClient
import api.LoanService
import api.client.OtpResponseCallback
import api.client.ApiConfig
import api.client.DeviceUtils
import app.input.DismissDialogClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.LoanOTPValidationRequestModel
import br.com.altelio.contadigital.model.response.EmprestimoEmAnaliseModel
import br.com.altelio.contadigital.service.EmprestimoContract
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The action code is fixed at construction and read on every click.
 */
internal class LoanClickListener(
    private val owner: EmprestimoInicioPresenter,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b = owner
        when (action) {
            0 -> {
                DeviceUtils.hideKeyboard(b.activity)
                // The keyboard is always hidden, but the pager jumps back to page 0 only when no
                // session is logged in.
                if (!ApiClient.loggedIn) {
                    b.viewPager.setCurrentItem(0)
                }
            }
            1 -> {
                // step3: Continuar (gerar emprestimo)
                val model = EmprestimoEmAnaliseModel(0)
                model.preApprovedId = b.preApproved.id
                model.valueRequested = b.simulationRequest.valueRequested
                model.firstPayDay = b.simulationRequest.firstPayDay
                model.installmentQtd = b.simulacaoEmprestimo.plan
                model.installmentValue = b.simulacaoEmprestimo.installment
                // LoanResponseCallback receives the response; it stores a non-null result and
                // changes page, or shows a toast on null.
                LoanService(b.activity).generateLoan(model, LoanResponseCallback(b))
            }
            // Codes 3, 4 and 8 share the same page change.
            3,
            4,
            8 -> b.changePage(1)
            2 -> {
                val c = b.activity
                val dialog = BottomSheetDialog(c, R.style.BottomDialogWithOptionsTheme)
                val view = c.layoutInflater
                    .inflate(R.layout.contato_dialog_ep, c.findViewById<ViewGroup>(R.id.clContainer))
                // The option button and the close icon both dismiss the sheet through
                // DismissDialogClickListener, with codes 10 and 11; a view that is not found gets
                // no listener.
                view.findViewById<Button?>(R.id.btOption2)?.setOnClickListener(
                    DismissDialogClickListener(
                        dialog,
                        10
                    )
                )
                view.findViewById<ImageView?>(R.id.ivFechar)?.setOnClickListener(
                    DismissDialogClickListener(
                        dialog,
                        11
                    )
                )
                dialog.setCancelable(true)
                dialog.setContentView(view)
                dialog.show()
            }
            5,
            9 -> b.activity.finish()
            6 -> {
                val loan_request = b
                // Validation is sent only when all six digits are present; a shorter code makes
                // this click do nothing.
                if (loan_request.otpCode.length == 6) {
                    val otpCode_request = LoanOTPValidationRequestModel()
                    otpCode_request.otpCode = loan_request.otpCode
                    otpCode_request.otpId = loan_request.otpId
                    // The hint is the idDocument that LoanResponseCallback stored from the loan
                    // response, sent here as codeTherm.
                    otpCode_request.codeTherm = loan_request.otpHint
                    val code_activity = loan_request.activity
                    val config = ApiConfig.current
                    val client = ApiClient(config.baseUrl, config.clientOptions)
                    val validationHandler = OtpValidationHandler(loan_request)
                    // Reuses the cached service instance or creates it from the Retrofit client
                    val apply = (client.serviceCache[EmprestimoContract::class.java] ?: run {
                        val value = client.retrofit ?: client.createRetrofit()
                        client.retrofit = value
                        value.create(EmprestimoContract::class.java).also {
                            client.serviceCache[EmprestimoContract::class.java] = it
                        }
                    }) as EmprestimoContract
                    val postOtpValidation = apply.postOtpValidation(
                        ApiConfig.current.applicationClientId,
                        ApiClient.sessionId,
                        ApiClient.accountData?.id!!,
                        otpCode_request
                    )
                    // The call runs asynchronously, and OtpValidationHandler gets the outcome
                    // through OtpResponseCallback.
                    postOtpValidation.enqueue(OtpResponseCallback(validationHandler, code_activity))
                }
            }
            7 -> {
                // Going back is allowed only when no session is logged in.
                if (!ApiClient.loggedIn) {
                    b.goBack()
                }
            }
            else -> b.activity.finish()
        }
    }
}
