/*
 * Dispatches clicks on the logged-in home screen by an integer action fixed when the listener is
 * built. All branches except 5 pass an AccessControlEnum feature and a follow-up action or lambda
 * to AccessControlManager.handleAccessControl. Branch 5 instead checks creditContracts on the
 * activity directly. The card branch fetches the card and routes by its status. The loan branch
 * checks the weekday and an hour window before running LimitCheckAction or building a warning
 * bottom sheet.
 */
package app.home.listeners

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.pinentry.BaseActivity
import app.accesscontrol.AccessControlManager
import app.dialog.OptionClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.AccessControlEnum
import br.com.altelio.contadigital.enums.StatusCartaoEnum
import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractActivity
import br.com.altelio.contadigital.model.response.CartaoResponseModel
import br.com.altelio.contadigital.ui.cartao.CartaoSemearActivity
import br.com.altelio.contadigital.ui.cartao.DesbloqueioCartaoActivity
import br.com.altelio.contadigital.ui.cartao.StatusEntregaCartaoActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import br.com.altelio.contadigital.ui.home.ListaNotificacoesActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso1Activity
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.PixPrimeiroAcessoActivity
import api.ApiClient
import api.CardRepository
import api.LoanService
import api.client.DeviceUtils
import api.client.DialogFactory
import api.client.FormatUtils
import loan2.LimitCheckAction
import loan2.LoanDialogHelper
import loan2.SimulateLoanAction
import loan2.UnitSupplier
import java.util.Calendar
import java.util.TimeZone

/**
 * Custom [View.OnClickListener] class to control the actions of clicking on elements of the logged home site screen.
 */
class HomeLogadoClickListener(private val homeLogadoActivity: HomeLogadoActivity, private val action: Int) : View.OnClickListener {

    /**
     * Each listener serves one action value, and any value other than 0 through 13 falls to the
     * loan branch.
     */
    override fun onClick(sender: View?) {
        when (action) {
            0 -> { AccessControlManager.handleAccessControl(AccessControlEnum.BALANCE, homeLogadoActivity, HomeLogadoActivity.ToggleBalanceAction(homeLogadoActivity)) }
            // Actions 1 and 2 gate the same PROFILE feature and differ only in the follow-up
            // action object, click versus tap.
            1 -> { AccessControlManager.handleAccessControl(AccessControlEnum.PROFILE, homeLogadoActivity, HomeLogadoActivity.OpenMenuClickAction(homeLogadoActivity)) }
            2 -> { AccessControlManager.handleAccessControl(AccessControlEnum.PROFILE, homeLogadoActivity, HomeLogadoActivity.OpenMenuTapAction(homeLogadoActivity)) }
            // The stored preference is parsed with toBoolean. A missing value or "true" in any
            // letter case opens PixPrimeiroAcessoActivity, and any other string opens
            // BrinoRoActivity.
            3 -> { AccessControlManager.handleAccessControl(AccessControlEnum.PIX, homeLogadoActivity) { if (DeviceUtils.getPreference(homeLogadoActivity, homeLogadoActivity.getString(R.string.storage_primeiro_acesso_pix))?.toBoolean() != false) homeLogadoActivity.startActivity(Intent(homeLogadoActivity, PixPrimeiroAcessoActivity::class.java)) else homeLogadoActivity.startActivity(Intent(homeLogadoActivity, BrinoRoActivity::class.java)) } }
            4 -> { AccessControlManager.handleAccessControl(AccessControlEnum.NOTIFICATIONS, homeLogadoActivity) { homeLogadoActivity.startActivity(Intent(homeLogadoActivity, ListaNotificacoesActivity::class.java)) } }
            // Any non-null creditContracts value opens the contract screen. A null value shows a
            // centered dialog that includes the account nickname, which may itself be null.
            5 -> { homeLogadoActivity.creditContracts?.let { homeLogadoActivity.startActivity(Intent(homeLogadoActivity, RetailContractActivity::class.java)) } ?: DialogFactory.showCenterDialog(homeLogadoActivity, null, R.string.dialog_retail_credit_no_contracts_title, ApiClient.accountData?.nick, R.string.dialog_retail_credit_no_contracts_message, R.string.btnEntendi, buttonEvent = null) }
            6 -> { AccessControlManager.handleAccessControl(AccessControlEnum.PAYMENT, homeLogadoActivity) { homeLogadoActivity.startActivity(Intent(homeLogadoActivity, PagamentosPasso1Activity::class.java)) } }
            // The card lookup runs only after access is granted, and its callback may receive a
            // null model.
            7 -> { AccessControlManager.handleAccessControl(AccessControlEnum.CARD, homeLogadoActivity) { CardRepository(homeLogadoActivity).fetchCards { cartaoModel: CartaoResponseModel? ->
                // A blocked card opens the unlock or delivery status screen, anything else the card home screen.
                if (cartaoModel?.id != null && cartaoModel.status != null && cartaoModel.status == StatusCartaoEnum.BLOQUEADO.value) {
                    // For a blocked card, a card without a registered password goes to the
                    // delivery status screen and one with a password goes to the unlock screen.
                    val destination = if (!cartaoModel.isSenha_cadastrada) { StatusEntregaCartaoActivity::class.java } else { DesbloqueioCartaoActivity::class.java }
                    val intent = Intent(homeLogadoActivity, destination).apply {
                        putExtra("id_cart", cartaoModel.id)
                        // The status is sent as a string, while the id and request date are sent
                        // as they are.
                        putExtra("status_cart", cartaoModel.status.toString())
                        putExtra("data_req", cartaoModel.data_requisicao)
                    }
                    homeLogadoActivity.startActivity(intent)
                } else {
                    // This branch also covers a null model or a missing id or status, not only
                    // cards that are not blocked.
                    homeLogadoActivity.startActivity(Intent(homeLogadoActivity, CartaoSemearActivity::class.java))
                } } } }
            8 -> { AccessControlManager.handleAccessControl(AccessControlEnum.TRANSFER, homeLogadoActivity, OpenTransferenciaAction(homeLogadoActivity)) }
            9 -> { AccessControlManager.handleAccessControl(AccessControlEnum.CONTRACTS, homeLogadoActivity, LoadContratosAction(homeLogadoActivity)) }
            10 -> { AccessControlManager.handleAccessControl(AccessControlEnum.TOP_UP, homeLogadoActivity, OpenRecargaAction(homeLogadoActivity)) }
            11 -> { AccessControlManager.handleAccessControl(AccessControlEnum.DEPOSIT_BILLETS, homeLogadoActivity, OpenGeracaoCobrancaAction(homeLogadoActivity)) }
            12 -> { AccessControlManager.handleAccessControl(AccessControlEnum.EXTRACT, homeLogadoActivity, OpenExtratoAction(homeLogadoActivity)) }
            13 -> { AccessControlManager.handleAccessControl(AccessControlEnum.HELP, homeLogadoActivity, InvokeHomeServiceAction(homeLogadoActivity)) }
            else -> { AccessControlManager.handleAccessControl(AccessControlEnum.LOAN, homeLogadoActivity) {
                // The helper supplies the context used below for inflating and showing the bottom
                // sheet.
                val helper = LoanDialogHelper(homeLogadoActivity)
                // Loan requests are only accepted on weekdays within the configured hours.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/Sao_Paulo"))
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                // Calendar numbers Sunday 1 through Saturday 7, so MONDAY..FRIDAY (2..6) covers
                // exactly the five weekdays.
                val isBusinessDay = dayOfWeek in Calendar.MONDAY..Calendar.FRIDAY
                // Uses the first configured time entry whose type is "EMP".
                val times = ApiClient.accountData?.times?.find { t -> t!!.type == "EMP" }
                val start: String
                val end: String
                if (times != null) {
                    // Only the hour is kept as a two-digit string, such as "08", and toInt later
                    // turns it into 8.
                    start = FormatUtils.reformatDateTime(times.start!!, "HH")
                    end = FormatUtils.reformatDateTime(times.end!!, "HH")
                } else {
                    // Without an "EMP" entry, the window defaults to 07 to 22.
                    start = "07"
                    end = "22"
                }
                val context = helper.context
                // The start hour is inclusive and the end hour exclusive. With the defaults, 07:00
                // and 21:59 on a Wednesday pass, but 22:00 or any hour on a Saturday shows the
                // sheet.
                if (currentHour >= start.toInt() && currentHour < end.toInt() && isBusinessDay) LimitCheckAction(helper).invoke() else {
                    // The message reuses the same hour strings, so with the defaults it reads "07h
                    // às 22h".
                    val message = "O horário para solicitar um empréstimo é das ${start}h às ${end}h em dias úteis."
                    val simulateAction = SimulateLoanAction(helper)
                    val closeAction = UnitSupplier
                    val dialog = BottomSheetDialog(context, R.style.BottomDialogWithOptionsTheme)
                    // The context is used as an activity here: its layout inflater builds the
                    // sheet and it supplies the clContainer view group.
                    val view = context.layoutInflater.inflate(R.layout.bottom_dialog_with_options_emprestimo, context.findViewById<ViewGroup>(R.id.clContainer))
                    val image = view.findViewById<ImageView>(R.id.ivImage)
                    // The warning icon is made visible explicitly before its image is set.
                    image.visibility = View.VISIBLE
                    image.setImageResource(R.mipmap.ic_aviso_amarelo)
                    view.findViewById<TextView>(R.id.tvTitle).text = message
                    view.findViewById<TextView>(R.id.tvMessage).text = "Mas se quiser, você pode fazer uma simulação e conhecer o Emprestimo Pessoal EXEMPLAR"
                    val option1Button = view.findViewById<Button>(R.id.btOption1)
                    option1Button.text = "Entendi"
                    // "Entendi" runs UnitSupplier through OptionClickListener, with the dialog and
                    // the identifier 11.
                    option1Button.setOnClickListener(OptionClickListener(closeAction, true, dialog, 11))
                    val option2Button = view.findViewById<Button>(R.id.btOption2)
                    option2Button.text = "Simular"
                    // "Simular" runs SimulateLoanAction through OptionClickListener, with
                    // identifier 12.
                    option2Button.setOnClickListener(OptionClickListener(simulateAction, true, dialog, 12))
                    // A non-cancelable sheet cannot be dismissed by the back key or an outside
                    // touch, so the user must pick one of the two buttons.
                    dialog.setCancelable(false)
                    dialog.setContentView(view)
                    // The sheet is shown only after its content view is fully set up.
                    dialog.show()
                } } }
        }
    }
}
