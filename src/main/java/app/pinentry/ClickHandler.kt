/*
 * Handles a click by running one of nine actions chosen by kind, after casting first, second and
 * third to the views, adapters and owners that action expects. Kinds 1 to 3 check card PIN or
 * expiry input, take a CartaoContract from the new ApiClient's contracts map or create one, and
 * enqueue a call whose callbacks are bound to the adapter or activity. Kinds 4, 5 and 7 drive loan
 * and recharge screens, and kind 6 shows a payment date tooltip for three seconds. Any other kind
 * hands the typed password to a callback and dismisses its bottom sheet. Passing objects of the
 * wrong types for a kind fails at the cast.
 */
package app.pinentry

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.ProposalStatusBinding
import app.dialog.DialogHelper
import app.errors.NullResponseException
import app.loan.ui.LoanStepsAdapter
import app.home.PagamentosAdapter
import app.selvira.RechargePagerAdapter
import app.card.flow.CardPasswordPagerAdapter
import app.card.flow.ForgotPasswordPagerAdapter
import app.card.flow.UnlockCardPagerAdapter
import app.card.flow.ResponseCallback
import app.card.flow.ErrorCallback
import app.card.flow.ResponseCallback2
import app.card.flow.ErrorCallback2
import api.client.ApiConfig
import api.client.TransitionUtils
import app.cartao.DesbloqueioErrorHandler
import app.cartao.DesbloqueioResultHandler
import api.ApiClient
import api.GenericErrorCallback
import api.ResultCallback2
import api.ObjectResultErrorCallback

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.ValidaCartaoRequestModel
import br.com.altelio.contadigital.service.CartaoContract

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

import java.text.SimpleDateFormat

/**
 * Click listener shared by several screens; [kind] selects the action and
 * [first], [second] and [third] carry the views and owners it works on.
 */
class ClickHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * Every branch reads its inputs from the constructor fields only; the clicked view is not
     * used.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val bb = first as ProposalStatusBinding?
                val bb1 = second as ProposalStatusBinding?
                val activity = third as ContractDetailsActivity
                // Either binding may be null. Each non-null one animates its proposal number view
                // against its proposal root: the first with the primary action, the second with
                // the secondary.
                bb?.let {
                    TransitionUtils.animateConstraints(
                        activity, (bb.proposalNumberView as ConstraintLayout).id,
                        (bb.proposalView as ProposalStatusBinding).rootLayout.id,
                        PrimaryProposalAction(activity), false
                    )
                }
                bb1?.let {
                    TransitionUtils.animateConstraints(
                        activity, (it.proposalNumberView as ConstraintLayout).id,
                        (it.proposalView as ProposalStatusBinding).rootLayout.id,
                        SecondaryProposalAction(activity), false
                    )
                }
            }
            1 -> {
                val password = first as TextInputEditText?
                val repeat1 = second as TextInputEditText?
                val adapter = third as CardPasswordPagerAdapter
                // The PIN checks and the request run only while ApiClient.isLoggedIn is false;
                // otherwise the click does nothing.
                if (!ApiClient.isLoggedIn) {
                    val password1 = password?.text.toString()
                    val repeat2 = repeat1?.text.toString()
                    val activity = adapter.activity
                    // Mismatch is tested first, so two different four-digit entries get the
                    // mismatch message, not the validity one.
                    if (password1 != repeat2) {
                        Toast.makeText(
                            activity, activity.getString(R.string.error_senhas_nao_conferem),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (password1.length != 4 || password1[0] == password1[1] && password1[1] == password1[2] && password1[2] == password1[3] || "".contains(password1)
                    ) {
                        // Shown for a PIN that is not exactly four characters or whose four
                        // characters are all equal. For example, 123 fails on length and 7777 on
                        // repetition.
                        Toast.makeText(
                            activity, activity.getString(R.string.error_inserir_senha_valida),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Progress is switched on here and is not switched off anywhere in this
                        // method.
                        adapter.setProgressVisible(true)
                        // The adapter's own request object is changed in place; the PIN and its
                        // confirmation are equal at this point.
                        val request = adapter.request
                        request.senha = password1
                        request.confirmacaoSenha = repeat2
                        // A new ApiClient is built on every click from the current ApiConfig; each
                        // !! throws if no config is set.
                        val generator = ApiClient(
                            ApiConfig.current!!.accountUrl, ApiConfig.current!!.accept
                        )
                        // cartaoId must be non-null; otherwise the !! throws before any request is
                        // made.
                        val idCartao = activity.cartaoId!!
                        // reuse the cached contract or create it with the client's Retrofit
                        val contracts = generator.contracts
                        // On a miss, the client's Retrofit is created if absent and stored back,
                        // the contract is created from it, and the contract is put in the map.
                        // Later lookups on the same map then skip creation.
                        val contract = if (contracts.containsKey(CartaoContract::class.java)) {
                            contracts[CartaoContract::class.java] as CartaoContract
                        } else {
                            val retrofit = generator.retrofit ?: generator.createRetrofit()
                            generator.retrofit = retrofit
                            val created = retrofit.create(CartaoContract::class.java)
                                ?: throw NullResponseException(0)
                            contracts[CartaoContract::class.java] = created
                            created
                        }
                        // The call is enqueued asynchronously, with the adapter-bound
                        // ResponseCallback and ErrorCallback handed to ResultCallback2 together
                        // with the activity.
                        contract.alterarSenhaCartao(
                            ApiConfig.current!!.applicationClientId,
                            ApiClient.sessionId,
                            ApiClient.accountData?.id.toString(),
                            idCartao, request
                        ).enqueue(
                            ResultCallback2(
                                ResponseCallback(adapter),
                                ErrorCallback(adapter), activity
                            )
                        )
                    }
                }
            }
            2 -> {
                val adapter = first as UnlockCardPagerAdapter
                val cvv = second as EditText?
                val date = third as EditText
                // Same login gate as kind 1: nothing happens while ApiClient.isLoggedIn is true.
                if (!ApiClient.isLoggedIn) {
                    var month = ""
                    var year = ""
                    val activity = adapter.activity
                    // Loading is turned on before validation, and each rejecting path below turns
                    // it off again.
                    activity.setLoading(true)
                    val cvvString = cvv?.text.toString()
                    val validadeString = date.text.toString()
                    // The expiry must be longer than four characters and contain a slash. For
                    // example, 08/27 passes, while 0827 is rejected on length.
                    if (validadeString.length > 4 && validadeString.contains("/")) {
                        // Only the first two parts of the split are used: 08/27 gives month 08 and
                        // year 27, and 12/2027 gives year 2027.
                        month = validadeString.split('/')[0]
                        year = validadeString.split('/')[1]
                    } else {
                        activity.setLoading(false)
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.validade_dois_digitos_para_ano),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // All three values must be non-empty. After a rejected expiry, month and year
                    // are still empty, so this test also fails and its else branch runs.
                    if (cvvString.isNotEmpty() && year.isNotEmpty() && month.isNotEmpty()) {
                        activity.setLoading(true)
                        val api = ApiClient(
                            ApiConfig.current!!.accountUrl, ApiConfig.current!!.accept
                        )
                        // The card id comes from activity.card and must be non-null.
                        val idCartao = activity.card.id!!
                        // reuse the cached contract or create it with the client's Retrofit
                        val contracts = api.contracts
                        val contract = if (contracts.containsKey(CartaoContract::class.java)) {
                            contracts[CartaoContract::class.java] as CartaoContract
                        } else {
                            val retrofit = api.retrofit ?: api.createRetrofit()
                            api.retrofit = retrofit
                            val created = retrofit.create(CartaoContract::class.java)
                                ?: throw NullResponseException(0)
                            contracts[CartaoContract::class.java] = created
                            created
                        }
                        // ValidaCartaoRequestModel takes year, month and CVV, in that order.
                        contract.validaCartao(
                            ApiConfig.current!!.applicationClientId,
                            ApiClient.sessionId,
                            ApiClient.accountData?.id.toString(),
                            idCartao, ValidaCartaoRequestModel(year, month, cvvString)
                        ).enqueue(
                            GenericErrorCallback(
                                DesbloqueioResultHandler(activity), DesbloqueioErrorHandler(
                                    activity
                                ), activity
                            )
                        )
                    } else {
                        // Loading is cleared before the fill-all-fields message is shown.
                        activity.setLoading(false)
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.favor_preencher_todos_os_dados_para_continuar),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            3 -> {
                val password = first as TextInputEditText?
                val repeat = second as TextInputEditText?
                val adapter = third as ForgotPasswordPagerAdapter
                // Works like kind 1 but for the forgot-password adapter: progress goes through
                // showProgress, the call is esqueciSenhaCartao, and the callbacks are wrapped in
                // ObjectResultErrorCallback.
                if (!ApiClient.isLoggedIn) {
                    val password1 = password?.text.toString()
                    val repeat1 = repeat?.text.toString()
                    val activity = adapter.activity
                    // Mismatch is again checked before the length and repetition rules.
                    if (password1 != repeat1) {
                        Toast.makeText(
                            activity, activity.getString(R.string.error_senhas_nao_conferem),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (password1.length != 4 || password1[0] == password1[1] && password1[1] == password1[2] && password1[2] == password1[3] || "".contains(password1)
                    ) {
                        Toast.makeText(
                            activity, activity.getString(R.string.error_inserir_senha_valida),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Progress is switched on here and not switched off in this method.
                        adapter.showProgress(true)
                        val request = adapter.request
                        request.senha = password1
                        request.confirmacaoSenha = repeat1
                        val generator = ApiClient(
                            ApiConfig.current!!.accountUrl, ApiConfig.current!!.accept
                        )
                        // cartaoId must be non-null here as well.
                        val idCartao = activity.cartaoId!!
                        // reuse the cached contract or create it with the client's Retrofit
                        val contracts = generator.contracts
                        // Same cache lookup as kind 1, so a CartaoContract created by any kind on
                        // the same contracts map is reused.
                        val contract = if (contracts.containsKey(CartaoContract::class.java)) {
                            contracts[CartaoContract::class.java] as CartaoContract
                        } else {
                            val retrofit = generator.retrofit ?: generator.createRetrofit()
                            generator.retrofit = retrofit
                            val created = retrofit.create(CartaoContract::class.java)
                                ?: throw NullResponseException(0)
                            contracts[CartaoContract::class.java] = created
                            created
                        }
                        contract.esqueciSenhaCartao(
                            ApiConfig.current!!.applicationClientId,
                            ApiClient.sessionId,
                            ApiClient.accountData?.id.toString(),
                            idCartao, request
                        ).enqueue(
                            ObjectResultErrorCallback(
                                ResponseCallback2(adapter),
                                ErrorCallback2(adapter), activity
                            )
                        )
                    }
                }
            }
            4 -> {
                val view1 = first as CheckBox
                val pagerAdapter = second as LoanStepsAdapter
                val layout = third as ViewGroup
                // The loan continue button follows the checkbox on every click, so unchecking
                // disables it again.
                pagerAdapter.setContinueButtonEnabled(layout, view1.isChecked)
            }
            5 -> {
                val amount = first as EditText
                val adapter = second as LoanStepsAdapter
                val installments = third as TextView
                val input = amount.text.toString()
                val amountValue = try {
                    // Non-digits are dropped and the digits are read as cents. For example,
                    // 1.234,56 becomes 123456 and then 1234.56; input with no digits fails to
                    // parse and the amount becomes 0.0.
                    input.filter { it.isDigit() }.toDouble() / 100.0
                } catch (e: Exception) {
                    0.0
                }
                // The installments label text is passed as is, with a NextStepAction built on the
                // same adapter.
                adapter.requestSimulation(amountValue, installments.text.toString(), null,
                    LoanStepsAdapter.NextStepAction(adapter), null)
            }
            6 -> {
                val tvHintTouch = first as TextView?
                val viewDialog = second as ViewGroup
                val adapter = third as PagamentosAdapter
                // The tooltip appears only while the hint is visible; a null or hidden hint makes
                // the click do nothing.
                if (tvHintTouch != null && tvHintTouch.visibility == View.VISIBLE) {
                    val ivTooltip = viewDialog.findViewById<ImageView>(R.id.ivTooltip)
                    val tvTooltip = viewDialog.findViewById<TextView>(R.id.tvTooltip)
                    tvTooltip?.let {
                        val startParser = SimpleDateFormat("")
                        val startFormatter = SimpleDateFormat("")
                        // A parse or format failure leaves this date blank instead of stopping the
                        // tooltip.
                        val start = try {
                            startFormatter.format(startParser.parse(adapter.startTime))
                        } catch (e: Exception) {
                            ""
                        }
                        val endParser = SimpleDateFormat("")
                        val endFormatter = SimpleDateFormat("")
                        val end = try {
                            endFormatter.format(endParser.parse(adapter.endTime))
                        } catch (e: Exception) {
                            ""
                        }
                        // Both dates fill the pagamento_data_tooltip string through
                        // DialogHelper.formatHtml with the adapter's activity.
                        tvTooltip.text = DialogHelper.formatHtml(
                            adapter.activity, R.string.pagamento_data_tooltip, start, end
                        )
                    }
                    ivTooltip?.visibility = View.VISIBLE
                    tvTooltip?.visibility = View.VISIBLE
                    // hide the tooltip again after three seconds
                    Handler().postDelayed({
                        // Runs on the Handler's looper about 3000 ms later. Every click queues its
                        // own hide, so an earlier hide can cut a later tooltip short.
                        ivTooltip?.visibility = View.GONE
                        tvTooltip?.visibility = View.GONE
                    }, 3000)
                }
            }
            7 -> {
                val adapter = first as RechargePagerAdapter
                val viewDialog = second as ViewGroup
                val sSpinnerCartoes = third as Spinner
                val recargaModel = adapter.model
                // The recurrence flag flips on every click, separately from the view toggle below.
                recargaModel.isRecurrent = !recargaModel.isRecurrent
                val ivSetaRecorrente = viewDialog.findViewById<ImageView>(
                    R.id.ivSetaRecorrente)
                // The spinner's visibility decides both views: GONE shows both, while VISIBLE or
                // INVISIBLE hides both.
                if (sSpinnerCartoes.visibility == View.GONE) {
                    sSpinnerCartoes.visibility = View.VISIBLE
                    ivSetaRecorrente.visibility = View.VISIBLE
                } else {
                    sSpinnerCartoes.visibility = View.GONE
                    ivSetaRecorrente.visibility = View.GONE
                }
            }
            else -> {
                // first must be a function taking the password text. It is called before dismiss,
                // so if it throws, the sheet stays open.
                val method = first as ((String) -> Unit)
                val password = second as EditText
                val bottomSheetDialog = third as BottomSheetDialog
                val passwordInput = password.text.toString()
                method.invoke(passwordInput)
                bottomSheetDialog.dismiss()
            }
        }
    }

}
