/*
 * Routes clicks from many screens through one View.OnClickListener: the integer type picks a
 * branch in onClick, and owner and captured hold that branch's two objects, which it casts to the
 * exact classes it expects. Most branches check field input, show a Toast or dialog when the input
 * is rejected, and otherwise hand off to an API client or service along with callback objects. The
 * network work finishes asynchronously in those callbacks, so onClick returns as soon as the call
 * is made. Several branches read or write the static ApiClient state (loggedIn, sessionId,
 * accountData), and some keep per-screen state on the adapter they receive, such as password
 * pages, a balance toggle and the selected boleto. Any type outside 0 to 28 falls to the final
 * branch, which opens a transfer receipt.
 */
package app.clicks2

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Intent
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import api.AccountApiClient
import api.ApiClient
import api.BoletoPaymentService
import api.BoletoPdfCallback
import api.DeviceAuthenticator
import api.SenhaCartaoCallback
import api.client.ApiConfig
import api.client.DeviceUtils
import api.client.DialogFactory
import api.client.TransitionUtils
import app.billing.click.DateSetHandler
import app.billing.history.BillingHistoryAdapter
import app.binding.FormScreenBinding
import app.binding.FragmentOnboardingPasso5Binding
import app.binding.TrocarFotoConfirmacaoBinding
import app.card.flow.CardPasswordPagerAdapter
import app.card.flow.ForgotPasswordPagerAdapter
import app.cartao.CadastroSenhaSuccessHandler
import app.coroutine.ViewPagerUtils
import app.errors.NullResponseException
import app.errors.Triple
import app.home.BalanceErrorHandler
import app.home.BalanceFormatter
import app.home.BoletoDueDateUpdater
import app.home.BoletoFieldsUpdater
import app.home.HideLayoutAction
import app.home.PagamentosAdapter
import app.home.ToggleLayoutAction
import app.home2.AlterarSenhaPagerAdapter
import app.home2.ProfileEditPagerAdapter
import app.home2.ProfilePagerAdapter
import app.home2.TrocarFotoPagerAdapter
import app.loan.ui.LoanStepsAdapter
import app.pagamentos.ui.BoletoCallback
import app.pagamentos.ui.NoOpFunction0Secondary
import app.pinentry.BaseActivity
import app.selvira.FavoriteRechargeAdapter
import app.selvira.RechargePagerAdapter
import app.selvira.SaldoErrorHandler
import app.selvira.SaldoUpdateHandler
import app.terms.ShowTermsDialogFunction
import app.terms.TermsAdapter
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoValorPagamentoEnum
import br.com.altelio.contadigital.model.request.CadastroSenhaCartaoRequestModel
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.model.response.FavoritosPixBaseModel
import br.com.altelio.contadigital.model.response.SelviRaModel
import br.com.altelio.contadigital.model.response.TermsAccountResponseModel
import br.com.altelio.contadigital.model.response.BilletModel
import br.com.altelio.contadigital.service.CartaoContract
import br.com.altelio.contadigital.service.GeracaoCobrancaContract
import br.com.altelio.contadigital.ui.cartao.CartaoCadastroPrimeiraSenhaActivity
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso1Activity
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaComprovanteActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso1Activity
import br.com.altelio.contadigital.ui.pix.copiaecola.PixCola1StartActivity
import br.com.altelio.contadigital.ui.pix.duvidas.PixDuvidas1StartActivity
import br.com.altelio.contadigital.ui.pix.duvidas.PixDuvidas2ConteudoActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity
import br.com.altelio.contadigital.ui.recarga.RecargaComprovanteActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.bumptech.glide.request.RequestOptions
import androidx.viewpager.widget.PagerAdapter
import pix.favorites.DeleteFavoritoAction
import pix.favorites.NoOpCallbackC
import pix.favorites.PixFavoritosAdapter
import talriza.callbacks.FinishActivityAction
import talriza.callbacks.TalriZaResultActivity
import app.storage.FileStorageUtil
import ui.dialog.FavoritarRecargaDialog
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Click listener shared by several screens; [type] selects the action and
 * [owner] / [captured] carry the objects that action works on.
 */
class ClickDispatcher(
    val owner: Any?,
    val captured: Any?,
    val type: Int,
) : View.OnClickListener {

    /**
     * Secondary constructor for pager pages that swaps its first two arguments, so the adapter
     * becomes owner and the layout becomes captured; for example ClickDispatcher(layout, adapter,
     * 6) behaves the same as ClickDispatcher(adapter, layout, 6).
     */
    constructor(layout: ViewGroup, adapter: PagerAdapter, type: Int) : this(adapter, layout, type)

    /**
     * Each branch casts owner and captured with as, so a type paired with the wrong objects throws
     * ClassCastException on the click rather than at construction; v is never read.
     */
    override fun onClick(v: View?) {
        when {
            this.type == 0 -> {
        val adapter = this.owner as SemearComVocePagerAdapter
        val layout = this.captured as ViewGroup
        val boleto = BoletoModel()
        boleto.pay_day = "21/10/2019"
        boleto.due_date = "28/10/2019"
        boleto.final_value = 100f
        boleto.payment_description = "bla"
        // The same Calendar instance is read for the initial picker date, then reset to now for
        // minDate, and is also held by the DateSetDispatcher listener, so it carries whatever the
        // later steps leave in it.
        val calendar = Calendar.getInstance()
        val activity = adapter.mContext
        val listener = DateSetDispatcher(calendar, boleto, layout, 0)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val pickerDialog = DatePickerDialog(activity, R.style.DialogTheme, listener, year, month, day)
        calendar.time = Date()
        // minDate is the current moment and maxDate is the boleto due date parsed as dd/MM/yyyy,
        // so only days from today up to the due date can be chosen.
        pickerDialog.datePicker.minDate = calendar.timeInMillis
        val maxDate = SimpleDateFormat("dd/MM/yyyy").parse(boleto.due_date)
        pickerDialog.datePicker.maxDate = maxDate.time
        pickerDialog.show()
    }
            this.type == 1 -> {
        val view = this.owner as AppCompatEditText?
        val viewPagerAdapter = this.captured as CardPasswordPagerAdapter

        // Runs the check only while the static ApiClient.loggedIn flag is false.
        if (!ApiClient.loggedIn) {
            val temp = view?.text.toString()
            val activity = viewPagerAdapter.activity
            // Only text of exactly 6 characters goes on to the device token request; any other
            // length, including a null field (which becomes the text "null"), shows the Toast
            // instead.
            if (temp.length == 6) {
                val auth = DeviceAuthenticator(activity)
                // TokenConfirmListener receives the field and the adapter, so the code that runs
                // after the token arrives can read the typed value and move the pager.
                auth.fetchToken(CardPasswordPagerAdapter.TokenConfirmListener(view, viewPagerAdapter),
                    CardPasswordPagerAdapter.NoopMessageListener
                )
            } else {
                Toast.makeText(activity, activity.getString(R.string.invalida_senha_4_digitos),
                    Toast.LENGTH_LONG).show()
            }
        }
    }
            this.type == 2 -> {
        val text = this.owner as AppCompatEditText?
        val viewPagerAdapter = this.captured as ForgotPasswordPagerAdapter

        if (!ApiClient.loggedIn) {
            val length = text?.text.toString().length
            val activity = viewPagerAdapter.activity
            // Needs exactly 6 characters before the token request; a null field yields "null",
            // which has 4, so it is rejected.
            if (length == 6) {
                val auth = DeviceAuthenticator(activity)
                auth.fetchToken(ForgotPasswordPagerAdapter.TokenCallback(text, viewPagerAdapter), ForgotPasswordPagerAdapter.DefaultMessageCallback)
            } else {
                Toast.makeText(activity, activity.getString(R.string.error_digite_senha_com_6_digitos), Toast.LENGTH_LONG).show()
            }
        }
    }
            this.type == 3 -> {
        val activity = this.owner as CartaoCadastroPrimeiraSenhaActivity
        val id = this.captured as String

        if (!ApiClient.loggedIn) {
            // The two fields are read from binding properties named bodyLayout and headerView and
            // cast to TextInputEditText; the first is the password and the second its
            // confirmation.
            val password = (activity.binding.bodyLayout as TextInputEditText).text.toString()
            val confirmation = (activity.binding.headerView as TextInputEditText).text.toString()
            when {
                password != confirmation -> {
                    Toast.makeText(activity, activity.getString(R.string.error_senhas_nao_conferem), Toast.LENGTH_LONG).show()
                }
                // Rejects passwords that are not 4 digits long, repeat one digit or form a sequence
                password.length != 4 || password[0] == password[1] && password[1] == password[2] && password[2] == password[3] || "0123456789012345676543210987654321".contains(password) -> {
                    // Reached when the passwords match but fail the strength rule: for example
                    // "1111" repeats one digit and "2345" or "4321" appears in the sequence
                    // string, while "1357" passes to the request below.
                    Toast.makeText(activity, activity.getString(R.string.error_senhas_nao_conferem), Toast.LENGTH_LONG).show()
                }
                else -> {
                    val request = CadastroSenhaCartaoRequestModel(password, confirmation)
                    // A new ApiClient is built on each click; its services map caches one Retrofit
                    // implementation per contract interface, and its Retrofit instance is built
                    // lazily the first time a service is needed.
                    val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
                    val successHandler = CadastroSenhaSuccessHandler(activity)
                    val services = apiClient.services
                    val service: Any
                    if (services.containsKey(CartaoContract::class.java)) {
                        service = services[CartaoContract::class.java] as CartaoContract
                    } else {
                        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                        apiClient.retrofit = retrofit
                        // retrofit.create returning null makes the branch throw
                        // NullResponseException(0), so no call is made.
                        service = retrofit.create(CartaoContract::class.java) ?: throw NullResponseException(0)
                        services[CartaoContract::class.java] = service
                    }
                    val contract = service as CartaoContract
                    // The request sends the client id, the static session id, the account id as
                    // text and the card id passed in as captured; SenhaCartaoCallback receives the
                    // activity and CadastroSenhaSuccessHandler.
                    contract.cadastrarSenhaCartao(ApiConfig.current.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id.toString(), id, request)
                        .enqueue(SenhaCartaoCallback(successHandler, activity))
                }
            }
        }
        }
            this.type == 4 -> {
        val activity = this.owner as EmprestimoPasso1Activity
        val dialog = this.captured as DatePickerDialog
        // Hides the soft keyboard before the date picker is shown.
        DeviceUtils.hideKeyboard(activity)
        dialog.show()
    }
            this.type == 5 -> {
        val adapter = this.owner as LoanStepsAdapter
        val dialog = this.captured as DatePickerDialog
        // Same as the previous branch, except the activity comes from the loan steps adapter.
        DeviceUtils.hideKeyboard(adapter.activity)
        dialog.show()
        }
            this.type == 6 -> {
        val adapter = this.owner as LoanStepsAdapter
        val container = this.captured as ViewGroup
        // Hands the page container to the adapter, which carries out the OTP request with the
        // views inside that page.
        adapter.requestOtp(container)
    }
            this.type == 7 -> {
        val adapter = this.owner as PixFavoritosAdapter
        val item = this.captured as FavoritosPixBaseModel
        val context = adapter.activity

        // Shows a two-button confirmation sheet; only the confirming button, labelled with the yes
        // string, runs DeleteFavoritoAction with this adapter and item, and the back button gets
        // NoOpCallbackC.
        DialogFactory.showBottomOptionsWithDefaults(
            context, context.getString(R.string.lista_favoritos_excluir_titulo), context.getString(R.string.lista_favoritos_excluir_mensagem),
            context.getString(R.string.btnVoltar),
            NoOpCallbackC,
            context.getString(R.string.sim),
            DeleteFavoritoAction(adapter, item)
        )
    }
            this.type == 8 -> {
        val activity = this.owner as GeracaoCobrancaComprovanteActivity
        val chave = this.captured as String
        // Looks up or creates the GeracaoCobrancaContract service the same way the card password
        // branch does, caching it in the client's services map.
        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        val onSuccess = GeracaoCobrancaComprovanteActivity.OpenBoletoPdfCallback(activity)
        val onError = GeracaoCobrancaComprovanteActivity.ShowErrorToastCallback(activity)
        val services = apiClient.services
        val service: Any
        if (services.containsKey(GeracaoCobrancaContract::class.java)) {
            service = services[GeracaoCobrancaContract::class.java] as GeracaoCobrancaContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            service = retrofit.create(GeracaoCobrancaContract::class.java) ?: throw NullResponseException(0)
            services[GeracaoCobrancaContract::class.java] = service
        }
        val contract = service as GeracaoCobrancaContract
        val sessionId = ApiClient.sessionId
        val accountId = ApiClient.accountData?.id
        // accountId!! requires ApiClient.accountData to be loaded; without it this line throws
        // NullPointerException before any request is queued.
        contract.getBoletoPdf(
            ApiConfig.current.applicationClientId,
            sessionId,
            accountId!!,
            chave
        ).enqueue(BoletoPdfCallback(onSuccess, onError, activity))
    }
            this.type == 9 -> {
        val activity = this.owner as Activity
        val billet = this.captured as BilletModel
        val intent = Intent(activity, GeracaoCobrancaComprovanteActivity::class.java)
        // The receipt screen receives the boleto key as the billet's document_number, and origin
        // is set to the simple class name "BillingHistoryAdapter".
        intent.putExtra("chaveBoleto", billet.document_number)
        intent.putExtra("origin", BillingHistoryAdapter::class.java.simpleName)
        activity.startActivity(intent)
    }
            this.type == 10 -> {
        // The captured Triple is expected to hold the confirmation screen binding in first; second
        // and third are not used here.
        val res = this.owner as Triple<*, *, *>
        val viewPagerAdapter = this.captured as TrocarFotoPagerAdapter
        val binding = res.first as TrocarFotoConfirmacaoBinding
        val imageView = binding.ivFoto
        val activity = viewPagerAdapter.activity
        // Reloads the account photo into the confirmation image, cropped to a circle, only when
        // account data holds file content; otherwise the image is left as it is.
        if (ApiClient.accountData?.fileContent != null) {
            Glide.with(activity)
                .asDrawable()
                .load(ApiClient.accountData?.fileContent)
                .apply(RequestOptions().circleCrop())
                .into(imageView)
        }
        DeviceUtils.hideKeyboard(activity)
        val viewPager = viewPagerAdapter.viewPager
        // Steps the pager back one page; on page 0 there is no earlier page, so the activity's
        // back handling runs instead.
        if (viewPager.currentItem - 1 >= 0) {
            ViewPagerUtils.moveBy(viewPager, -1)
        } else {
            activity.onBackPressed()
        }
    }
            this.type == 11 -> {
        val viewPagerAdapter = this.owner as AlterarSenhaPagerAdapter
        val pageView = this.captured as ViewGroup
        if (!ApiClient.loggedIn) {
            val viewPager = viewPagerAdapter.viewPager
            val activity = viewPagerAdapter.activity
            // The page index decides the step: page 0 stores the current password, page 1 checks
            // the new one against its confirmation, and page 2 returns to page 0.
            when (viewPager.currentItem) {
                0 -> {
                    val passwordField = pageView.findViewById<TextInputEditText>(R.id.etSenha)
                    viewPagerAdapter.currentPassword = passwordField?.text.toString()
                    // Fewer than 6 characters is rejected; for example "12345" shows the Toast and
                    // "123456" advances to page 1.
                    if (viewPagerAdapter.currentPassword.length < 6) {
                        Toast.makeText(activity, activity.getString(R.string.senha_de_6_digitos_invalida),
                            Toast.LENGTH_LONG).show()
                    } else {
                        viewPager.setCurrentItem(1)
                    }
                }
                1 -> {
                    val newPasswordField = pageView.findViewById<TextInputEditText>(R.id.etNSenha)
                    viewPagerAdapter.newPassword = newPasswordField?.text.toString()
                    val confirmationField = pageView.findViewById<TextInputEditText>(R.id.etConfirmeSenha)
                    val confirmation = confirmationField?.text.toString()
                    // Only a match starts the device token request; the adapter already holds
                    // currentPassword and newPassword, which the token handlers can use.
                    if (viewPagerAdapter.newPassword == confirmation) {
                        val auth = DeviceAuthenticator(activity)
                        auth.fetchToken(AlterarSenhaPagerAdapter.TokenResponseHandler(viewPagerAdapter), AlterarSenhaPagerAdapter.ErrorMessageHandler(viewPagerAdapter))
                    } else {
                        // A mismatch shows an info dialog through the adapter and the pager stays
                        // on the same page.
                        viewPagerAdapter.showInfoDialog(R.string.as_erro)
                    }
                }
                2 -> {
                    viewPager.setCurrentItem(0)
                }
            }
        }
    }
            this.type == 12 -> {
        val viewPagerAdapter = this.owner as ProfileEditPagerAdapter
        val itemView = this.captured as ViewGroup
        val activity = viewPagerAdapter.activity
        DeviceUtils.hideKeyboard(activity)
        val nickField = itemView.findViewById<EditText>(R.id.etApelido)
        // If the page has no etApelido field the click does nothing beyond hiding the keyboard.
        if (nickField != null) {
            // Nicknames need at least 3 characters; "ab" is rejected and "abc" is sent.
            if (nickField.text.length < 3) {
                Toast.makeText(activity, activity.getString(R.string.alterar_apelido_erro), Toast.LENGTH_LONG).show()
            } else {
                // A fresh DadosContaModel carrying only the nick is sent as a patch, so only that
                // field is set in the request body.
                val account = DadosContaModel()
                account.nick = nickField.text.toString()
                try {
                    // Loading is switched on before the call; the catch switches it off if
                    // building or starting the request throws synchronously, and the handlers are
                    // given the page view so they can update it when the request ends.
                    viewPagerAdapter.setLoading(itemView, true)
                    val api = AccountApiClient(activity)
                    api.patchAccountData(account, ProfileEditPagerAdapter.SaveSuccessHandler(viewPagerAdapter, itemView, account), ProfileEditPagerAdapter.SaveErrorHandler(viewPagerAdapter, itemView), false)
                } catch (e: Exception) {
                    Toast.makeText(activity, activity.getString(R.string.alterar_dados_erro), Toast.LENGTH_LONG).show()
                    viewPagerAdapter.setLoading(itemView, false)
                }
            }
        }
    }
            this.type == 13 -> {
        val view = this.captured as ViewGroup
        val viewPagerAdapter = this.owner as ProfilePagerAdapter
        val editText = view.findViewById<EditText>(R.id.etEmail)
        when {
            editText != null -> {
                val email = editText.text.toString()
                // Validates with Android's built-in email pattern; a valid address is stored on
                // the adapter's account object before the pager advances.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(viewPagerAdapter.activity, viewPagerAdapter.activity.getString(R.string.alterar_email_erro), Toast.LENGTH_LONG).show()
                } else {
                    viewPagerAdapter.account.mail = editText.text.toString()
                    viewPagerAdapter.goToNextPage()
                }
            }
        }
    }
            this.type == 14 -> {
        val activity = this.owner as PagamentoComprovanteActivity
        val nsu = this.captured as String
        activity.showReceipt(nsu)
    }
            this.type == 15 -> {
        val activity = this.owner as PagamentosPasso1Activity
        // owner and captured are both the same payment activity; the second reference is used only
        // to hide the keyboard.
        val context = this.captured as PagamentosPasso1Activity
        val text = (activity.binding.digit2 as FragmentOnboardingPasso5Binding).textView216 as EditText
        // Strips spaces, dots, newlines and hyphens from the typed barcode; for example "1234.5
        // 6-7" becomes "1234567".
        val code = text.text.toString().replace(" ","").replace(".","").replace("\n","").replace("-","")
        DeviceUtils.hideKeyboard(context)
        val api = BoletoPaymentService(activity)
        // The boolean argument to payBarcode is true here, while the pager payment branch passes
        // false.
        api.payBarcode(code, true, BoletoCallback(activity), NoOpFunction0Secondary)
    }
            this.type == 16 -> {
        val adapter = this.owner as PagamentosAdapter
        val et = this.captured as EditText?
        if (!ApiClient.loggedIn) {
            DeviceUtils.hideKeyboard(adapter.activity)
            // Unlike the activity barcode branch, hyphens are kept here; only spaces, dots and
            // newlines are removed.
            val code = et?.text.toString().replace(" ","").replace(".","").replace("\n","")
            val num = code.length
            // Accepts 48 digits for a convenio boleto and 47 otherwise; for example a 47-digit
            // code with isConvenio true matches neither case and shows the Toast.
            if ((!adapter.isConvenio || num != 48) && (adapter.isConvenio || num != 47)) {
                Toast.makeText(adapter.activity, "Código inválido! Corrija os campos para continuar.", Toast.LENGTH_LONG).show()
            } else {
                // The first pager page is found by its view tag 0 and is the layout whose loading
                // state changes and which the callbacks receive.
                val layout = adapter.viewPager.findViewWithTag<ViewGroup>(0)
                if (code.length != 0) {
                    PagamentosAdapter.setLoadingState(layout, true)
                    val api = BoletoPaymentService(adapter.activity)
                    // BoletoDueDateUpdater receives the adapter and layout, and HideLayoutAction
                    // is given as the final argument to payBarcode.
                    api.payBarcode(code, false, BoletoDueDateUpdater(adapter, layout), HideLayoutAction(adapter, layout))
                } else {
                    adapter.showError(adapter.activity.getString(R.string.pagamento_boleto_erro_1))
                }
            }
        }
    }
            this.type == 17 -> {
        val adapter = this.owner as PagamentosAdapter
        val itemView = this.captured as ViewGroup
        val activity = adapter.activity
        DeviceUtils.hideKeyboard(activity)
        // The amount field is looked up across the whole activity, while the description field is
        // read from this page.
        val etValorPagar = activity.findViewById<EditText>(R.id.etValorPagar)
        val typedValue = etValorPagar?.text.toString()
        val locale = Locale("pt", "BR")
        // Parses Brazilian currency text, so "R$ 1.234,56" gives 1234.56; any parse failure, or a
        // null field read as "null", counts as 0.0 and leads to the zero-value error.
        val amount: Number = try {
            NumberFormat.getCurrencyInstance(locale).parse(typedValue)
        } catch (e: Exception) {
            0.0
        }
        val floatValue = amount.toDouble().toFloat()
        val value: Number? = floatValue
        val isValid: Boolean
        // A zero amount is always rejected; a non-zero amount is accepted outright unless the
        // boleto's payment type is MINMAX or QUALQUER, in which case it must fall within the
        // boleto's minimum and maximum, inclusive.
        if (value?.toDouble() != 0.0) {
            if (adapter.boleto?.payment_value_type != TipoValorPagamentoEnum.MINMAX.value && adapter.boleto?.payment_value_type != TipoValorPagamentoEnum.QUALQUER.value) {
                isValid = true
            } else if (value != null && adapter.boleto?.maximum_value != null && adapter.boleto?.minimum_value != null
                && value.toDouble() <= adapter.boleto?.maximum_value!!.toDouble()
                && value.toDouble() >= adapter.boleto?.minimum_value!!.toDouble()) {
                isValid = true
            } else {
                // Value outside the range the boleto accepts
                val minimum: Double? = adapter.boleto?.minimum_value?.toDouble()
                // A missing bound is shown as R$ 0,00, so a boleto with minimum 10 and maximum 500
                // gives "O valor preenchido deve estar entre R$ 10,00 e R$ 500,00".
                val minReais = if (minimum == null) {
                    "R\$ 0,00"
                } else {
                    try {
                        NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(minimum)
                    } catch (ignore: Exception) {
                        ""
                    }
                }
                val maximum: Double? = adapter.boleto?.maximum_value?.toDouble()
                val maxReais = if (maximum == null) {
                    "R\$ 0,00"
                } else {
                    try {
                        NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(maximum)
                    } catch (ignore: Exception) {
                        ""
                    }
                }
                adapter.showError("O valor preenchido deve estar entre $minReais e $maxReais")
                isValid = false
            }
        } else {
            adapter.showError(activity.getString(R.string.pagamento_boleto_erro_2))
            isValid = false
        }
        if (isValid) {
            val etDescricao = itemView.findViewById<EditText>(R.id.etDescricao)
            // Builds a new request model copying pay_day and title_value from the loaded boleto,
            // with the typed amount as final_value and the description text.
            val boleto = BoletoModel()
            boleto.pay_day = adapter.boleto?.pay_day
            boleto.title_value = adapter.boleto?.title_value
            boleto.final_value = floatValue
            boleto.payment_description = etDescricao?.text.toString()
            PagamentosAdapter.setLoadingViews(itemView, true)
            val api = BoletoPaymentService(activity)
            // adapter.boleto and its id must be non-null here, otherwise the !! operators throw;
            // BoletoFieldsUpdater is given the sent model and the page.
            api.payBoleto(adapter.boleto!!.id!!, boleto, BoletoFieldsUpdater(adapter, boleto, itemView), ToggleLayoutAction(adapter, itemView))
        }
    }
            this.type == 18 -> {
        val balanceView = this.owner as TextView?
        val adapter = this.captured as PagamentosAdapter

        try {
            // Shows the loading text first; if creating the client or starting the balance request
            // throws, the catch puts the balance error text in its place.
            balanceView?.setText(adapter.activity.getString(R.string.pagamentos_carregando))
            val api = AccountApiClient(adapter.activity)
            api.fetchAccountBalance(BalanceFormatter(balanceView), BalanceErrorHandler(balanceView, adapter))
        } catch (e: Exception) {
            balanceView?.setText(adapter.activity.getString(R.string.home_saldo_erro))
        }
    }
            this.type == 19 -> {
        val clipboard = this.owner as ClipboardManager?
        val activity = this.captured as PixCola1StartActivity
        val clip = clipboard?.primaryClip
        val item = clip?.getItemAt(0)
        // Takes the first item of the primary clip, trimmed; a null clipboard or clip, or an item
        // with no text, gives an empty string.
        val text = (item?.text ?: "").toString().trim()
        activity.binding.inputText.setText(text)
    }
            this.type == 20 -> {
        val activity = this.owner as TalriZaResultActivity
        val binding = this.captured as FormScreenBinding
        // Animates between the content layout and the scroll view by their ids, with
        // FinishActivityAction passed as the action to run; the final argument is false.
        TransitionUtils.animateConstraints(activity, binding.contentLayout.id, binding.scrollView.id, FinishActivityAction(activity), false)
    }
            this.type == 21 -> {
        val context = this.owner as BaseActivity
        val dataSet = this.captured as PixDuvidas1StartActivity.PixDuvidasDataSet
        val intent = Intent(context, PixDuvidas2ConteudoActivity::class.java)
        // The content screen receives the title and content under the extras "titulo" and
        // "conteudo".
        intent.putExtra("titulo", dataSet.title)
        intent.putExtra("conteudo", dataSet.content)
        context.startActivity(intent)
    }
            this.type == 22 -> {
        val detail = this.owner as ConstraintLayout
        val arrow = this.captured as ImageView
        // Toggles the detail block between VISIBLE and GONE and rotates the arrow to 180 degrees
        // when expanded and back to 0 when collapsed.
        if (detail.visibility == View.VISIBLE) {
            detail.visibility = View.GONE
            arrow.rotation = 0F
        } else {
            detail.visibility = View.VISIBLE
            arrow.rotation = 180F
        }
    }
            this.type == 23 -> {
        val activity = this.owner as PixTransferirValorDataActivity
        val calendar = this.captured as Calendar
        // DateSetHandler receives the same Calendar that the following lines move to now and then
        // 60 days ahead, so after this branch that instance holds the maximum date.
        val listener = DateSetHandler(calendar, activity, 1)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val pickerDialog = DatePickerDialog(
            activity, R.style.DialogTheme, listener, year, month, day)
        calendar.time = Date()
        pickerDialog.datePicker.minDate = calendar.timeInMillis
        // The selectable range runs from the current moment to 60 days later; for example, opened
        // on the 1st of a 31-day month, the last allowed day is the 30th of the next month.
        calendar.add(Calendar.DATE, 60)
        pickerDialog.datePicker.maxDate = calendar.timeInMillis
        pickerDialog.show()
    }
            this.type == 24 -> {
        val activity = this.owner as RecargaComprovanteActivity
        val nsu = this.captured as String
        activity.showReceipt(nsu)
    }
            this.type == 25 -> {
        val adapter = this.owner as FavoriteRechargeAdapter
        val item = this.captured as SelviRaModel
        // Forwards the tapped recharge item to the adapter's edit listener.
        adapter.onEditListener(item)
    }
            this.type == 26 -> {
        val checkBox = this.owner as CheckBox
        val pagerAdapter = this.captured as RechargePagerAdapter
    // Checking the box opens the favourite dialog with the adapter's current recharge model;
    // unchecking clears the favourite through the adapter.
    if (checkBox.isChecked) {
        val favoritoDialog = FavoritarRecargaDialog()
        favoritoDialog.recarga = pagerAdapter.model
        favoritoDialog.show(pagerAdapter.activity.supportFragmentManager, "FAVORITO_DIALOG")
    } else {
        pagerAdapter.clearFavorite()
    }
    }
            this.type == 27 -> {
        val layout = this.captured as ViewGroup
        val pagerAdapter = this.owner as RechargePagerAdapter
    if (!ApiClient.loggedIn) {
        val tvSaldo = layout.findViewById<TextView>(R.id.tvSaldo)
        val imageViewEsconderSaldo = layout.findViewById<ImageView>(R.id.imageViewEsconderSaldo)
        val activity = pagerAdapter.activity
        tvSaldo.text = activity.getString(R.string.pagamentos_carregando)
        // active records whether the balance is currently shown: when true the text switches to
        // the verify-balance hint with the closed eye, otherwise a balance request starts and the
        // open eye is shown.
        if (pagerAdapter.active) {
            tvSaldo.text = activity.getString(R.string.pagamentos_dados_verificarsaldo)
            imageViewEsconderSaldo.setImageResource(R.mipmap.ic_olho_fechado)
        } else {
            // Sets the static loggedIn flag to true, which the !ApiClient.loggedIn checks in this
            // class read, including the check that guards this branch.
            ApiClient.loggedIn = true
            val api = AccountApiClient(activity)
            api.fetchAccountBalance(SaldoUpdateHandler(tvSaldo), SaldoErrorHandler(tvSaldo, pagerAdapter))
            imageViewEsconderSaldo.setImageResource(R.mipmap.ic_olho_aberto)
        }
        // Flipped on every click, so clicks alternate between fetching the balance and showing the
        // hint.
        pagerAdapter.active = !pagerAdapter.active
    }
    }
            this.type == 28 -> {
        val adapter = this.owner as TermsAdapter
        val termsAccount = this.captured as TermsAccountResponseModel
        val context = adapter.activityContext
        val base64 = termsAccount.fileContent
        val callback = ShowTermsDialogFunction(adapter)
        try {
            val dir = FileStorageUtil.getCacheDirectory()
            val imagesDir = File(dir, "images").also { it.mkdirs() }
            val file = File(imagesDir, "document_file.html")
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            FileOutputStream(file).use { it.write(bytes) }
            val uri = FileProvider.getUriForFile(
                context,
                "br.com.altelio.contadigital.fileprovider",
                file
            )
            callback(uri.toString())
        } catch (e: Exception) {
            // Any failure in creating the folder, decoding, writing or building the URI makes the
            // callback run with null instead of a URI string.
            callback(null)
        }
    }
            else -> {
        // Catches every type not matched above, and expects a transfer receipt activity and an NSU
        // string.
        val activity = this.owner as TransferenciaComprovanteActivity
        val nsu = this.captured as String
    activity.showReceipt(nsu)
    }
        }
    }
}
