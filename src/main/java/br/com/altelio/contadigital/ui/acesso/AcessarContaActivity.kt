/*
 * Runs a sign-in screen where the user types an account number and a CPF, and a button is enabled
 * only when both pass validation. Listener objects on the two fields call validateFields, which
 * stores accepted values in userAccessData and toggles the button. On each resume, a cached
 * account is loaded on an IO coroutine and compared, back on the UI thread, with the "conta" and
 * "cpf" intent extras. On a mismatch, the stored preferences are wiped; otherwise the extras are
 * copied into userAccessData. onPasswordInfoLoaded then either shows a blocked-user dialog or
 * opens AcessarContaSenhaActivity with the account and CPF.
 */
package br.com.altelio.contadigital.ui.acesso

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import api.client.DeviceUtils
import api.client.DialogFactory
import api.client.MaskTextWatcher

import app.access.ui.AcessarContaClickListener
import app.access.ui.AcessarContaFocusListener
import app.access.ui.AcessarContaKeyListener
import app.access.ui.CpfMaskWatcher
import app.access.ui.ForgotPasswordAction
import app.access.ui.MaskingTextWatcher
import app.access.ui.ShowLoginHelpAction
import app.access.ui.UserAccessData
import app.binding.ExtratoInicioBinding
import kotlinx.coroutines.Dispatchers
import app.options.OnboardingViewModel
import app.pinentry.BaseActivity
import kotlinx.coroutines.launch

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.AccountCached
import br.com.altelio.contadigital.model.save
import br.com.altelio.contadigital.model.response.PasswordInfoResponseModel
import br.com.altelio.contadigital.ui.PermissaoNotificacaoInfoActivity
import br.com.calretec.heartbeat.Heartbeat

class AcessarContaActivity: BaseActivity() {

    /**
     * Created lazily by the viewModels delegate on first access, scoped to this activity.
     */
    val onboardingViewModel by viewModels<OnboardingViewModel>()

    /**
     * Holds the values accepted so far; it is never mutated, only replaced by copy() in
     * validateFields and restoreFromIntent.
     */
    var userAccessData: UserAccessData

    companion object{

        const val DEFAULT_CODE = 0
    }

    lateinit var binding: ExtratoInicioBinding

    /**
     * The first flag is the account check and the second is the CPF check; the button is enabled
     * only when both are true.
     */
    var validity = Pair(false, false)

    init {

        userAccessData = UserAccessData()
    }

    /**
     * Despite the parameter names, cpf is checked as the account number (8 or more characters) and
     * password is checked as the formatted CPF. Only a value that passes is copied into
     * userAccessData, so a failing field leaves the previously stored value in place.
     */
    fun validateFields(cpf: String?, password: String?) {
        val validAccount = !cpf.isNullOrEmpty() && cpf!!.length >= 8
        // Requires exactly 14 characters, the length produced by the ###.###.###-## mask on the
        // CPF field, before running the check-digit test.
        val validCPF = !password.isNullOrEmpty() && password!!.length == 14 && run cpfCheck@{
            // CPF check digits: weights 10..2 and 11..2, (sum * 10) mod 11, where 10 counts as 0
            if (password.isBlank()) return@cpfCheck false
            val digits = password.filter(Char::isDigit).map { it.toString().toInt() }
            // Rejects inputs without 11 digits and inputs with all digits equal, such as
            // 111.111.111-11, which would otherwise pass the arithmetic.
            if (digits.size != 11 || digits.distinct().size == 1) return@cpfCheck false
            val base = digits.dropLast(2)
            // Worked example with 111.444.777-35: the weighted sum of 111444777 with weights 10..2
            // is 162, and 1620 mod 11 = 3, which matches digits[9].
            var firstCheck = base.mapIndexed { index, digit -> (10 - index) * digit }.sum() * 10 % 11
            if (firstCheck == 10) firstCheck = 0
            if (firstCheck != digits[9]) return@cpfCheck false
            // Continuing the example, 1114447773 with weights 11..2 sums to 204, and 2040 mod 11 =
            // 5, which matches digits[10], so the CPF is valid.
            val secondCheck = (base + firstCheck).mapIndexed { index, digit -> (11 - index) * digit }.sum() * 10 % 11
            (if (secondCheck == 10) 0 else secondCheck) == digits[10]
        }
        validity = Pair(validAccount, validCPF)
        if (validAccount) userAccessData = userAccessData.copy(iExtraAccountNumber = cpf!!)
        if (validCPF) userAccessData = userAccessData.copy(iExtraCPF = password!!, formattedCPF = password!!)
        if (validity.first && validity.second) {
            // The button style is touched only when its enabled state actually changes, not on
            // every keystroke.
            if(!(binding.topLayout as Button).isEnabled) {
                (binding.topLayout as Button).isEnabled = true
                (binding.topLayout as Button).background =
                    ContextCompat.getDrawable(this@AcessarContaActivity, R.drawable.rounded_button_10)
                (binding.topLayout as Button).setTextColor(ContextCompat.getColor(this@AcessarContaActivity, R.color.colorWhite))
            }
        } else {
            if((binding.topLayout as Button).isEnabled) {
                (binding.topLayout as Button).isEnabled = false
                (binding.topLayout as Button).background =
                    ContextCompat.getDrawable(this@AcessarContaActivity, R.drawable.rounded_button_transparent)
                (binding.topLayout as Button).setTextColor(ContextCompat.getColor(this@AcessarContaActivity, R.color.Btn_Disabled_2))
            }
        }
    }

    /**
     * Called on the UI thread from onResume, with null when the cache was unusable. The reset
     * branch runs only when a cached account and both extras exist but the extras differ from the
     * cache.
     */
    fun restoreFromIntent(cachedAccount: AccountCached?) {

        val intentConta = intent.extras?.getString("conta", null)
        val intentCPF = intent.extras?.getString("cpf", null)
        val intentNickname = intent.extras?.getString("apelido", null)
        // The account is compared exactly, but only the digits of the intent CPF are compared with
        // the cached cpf, so a masked "111.444.777-35" matches a cached "11144477735".
        if (cachedAccount != null && intentConta != null && intentCPF != null
            && !(intentConta == cachedAccount.accountNumber && intentCPF.filter(Char::isDigit) == cachedAccount.cpf)) {
            // Clears the whole preferences file named by R.string.storage_arquivo, then returns
            // without copying the extras into userAccessData.
            getSharedPreferences(getString(R.string.storage_arquivo), MODE_PRIVATE).edit().run {
                clear()
                apply()
            }
            DeviceUtils.clearFirstAccessFlag(this)
            return
        }
        // Reached when there is no cache, a missing extra, or a matching cache; any extras that
        // are absent are copied as null.
        userAccessData = userAccessData.copy(iExtraAccountNumber = intentConta, iExtraCPF = intentCPF, iExtraNickName = intentNickname)
    }

    override fun onResume() {
        // Loading and saving the cache run on the IO dispatcher, and every view-touching call is
        // posted back with runOnUiThread.
        this.lifecycleScope.launch(Dispatchers.IO) {
                // When nothing is cached, the coroutine ends and restoreFromIntent is never
                // called, so the intent extras are not applied on this resume.
                val cachedAccount = AccountCached.loading(this@AcessarContaActivity,  null, this@AcessarContaActivity.javaClass.simpleName) ?: return@launch
                // An empty value or one containing '*' makes the cache unusable, so it is
                // overwritten with an empty AccountCached. The intent is then restored on the UI
                // thread, as in the branch below.
                if (cachedAccount.cpf.isEmpty() || cachedAccount.cpf.contains("*")
                    || cachedAccount.accountNumber.isEmpty() || cachedAccount.accountNumber.contains("*")) {
                    // The empty AccountCached replaces the bad entry, so the next resume takes the
                    // normal branch only after a valid account is saved again.
                    save(this@AcessarContaActivity, AccountCached(), this@AcessarContaActivity.javaClass.simpleName)
                    runOnUiThread { restoreFromIntent(null) }
                } else runOnUiThread {
                    restoreFromIntent(cachedAccount)
                }
        }
        // The coroutine launched above is asynchronous, so super.onResume runs before the cache is
        // loaded.
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated by hand rather than through a generated binding inflate, so each child below is
        // looked up individually.
        val view = layoutInflater.inflate(R.layout.activity_acessar_conta, null, false)

        // Looks up a required child of the inflated layout, failing with its resource name when missing
        fun <T : View> requireView(id: Int): T {
            // The cast is unchecked, so a view of the wrong type under an ID fails later at its
            // first typed use, not here.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val btEntrar: Button = requireView(R.id.btEntrar)
        val clAtendimento: ConstraintLayout = requireView(R.id.clAtendimento)
        val clBoletos: ConstraintLayout = requireView(R.id.clBoletos)
        // The root is passed to the binding twice, in the first and fifth constructor positions.
        val rootLayout = view as ConstraintLayout
        val etCPF: EditText = requireView(R.id.etCPF)
        val etConta: EditText = requireView(R.id.etConta)
        val guideline2: Guideline = requireView(R.id.guideline2)
        val ivBackground: ImageView = requireView(R.id.ivBackground)
        val ivInfo: ImageView = requireView(R.id.ivInfo)
        val ivVoltar: ImageView = requireView(R.id.ivVoltar)
        val logoSemear: ImageView = requireView(R.id.logo_semear)
        val nsvViews: NestedScrollView = requireView(R.id.nsvViews)
        val tvAtendimento: TextView = requireView(R.id.tvAtendimento)
        val tvBoletos: TextView = requireView(R.id.tvBoletos)
        val tvCPF: TextView = requireView(R.id.tvCPF)
        val tvCodVersao: TextView = requireView(R.id.tvCodVersao)
        val tvConta: TextView = requireView(R.id.tvConta)
        val view8: View = requireView(R.id.view8)

        // Arguments are positional, so their order must match the ExtratoInicioBinding constructor
        // parameter order.
        binding = ExtratoInicioBinding(
            rootLayout, btEntrar, clAtendimento, clBoletos, rootLayout, etCPF, etConta, guideline2,
            ivBackground, ivInfo, ivVoltar, logoSemear, nsvViews, tvAtendimento, tvBoletos, tvCPF,
            tvCodVersao, tvConta, view8
        )

        setContentView(binding.root)

        window.statusBarColor = ContextCompat.getColor(this@AcessarContaActivity, R.color.HomeStatusBar)

        try {
            // Opens the notification info screen only when both the Heartbeat notification service
            // and app notifications are disabled.
            if (!Heartbeat.isNotificationServiceEnabled(this)
                && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                startActivity(Intent(this, PermissaoNotificacaoInfoActivity::class.java))
            }
        } catch (e: Exception) {
            // failures while checking notification access are ignored
        }

        (binding.headerItemsBinding as EditText).setOnFocusChangeListener(AcessarContaFocusListener(this, 0))

        (binding.headerItemsBinding as EditText).addTextChangedListener(MaskingTextWatcher(this))

        (binding.headerItemsBinding as EditText).setOnKeyListener(AcessarContaKeyListener(this, 0))

        // Two text watchers are attached, and they run in this order: first the mask, then
        // CpfMaskWatcher.
        with(binding.headerBinding as EditText) {
            onFocusChangeListener = AcessarContaFocusListener(this@AcessarContaActivity, 1)
            // This pattern yields the 14-character form that validateFields requires for the CPF.
            addTextChangedListener(MaskTextWatcher("###.###.###-##", this, null))
            addTextChangedListener(CpfMaskWatcher(this@AcessarContaActivity))
            setOnKeyListener(AcessarContaKeyListener(this@AcessarContaActivity, 1))
        }

        (binding.topLayout as Button).setOnClickListener(AcessarContaClickListener(this, 5))
        (binding.fifthView as ImageView).setOnClickListener(AcessarContaClickListener(this, 0))
        // The back image gets listener code 1 when this activity is the root of its task, and code
        // 2 otherwise.
        if (isTaskRoot) (binding.sixthView as ImageView).setOnClickListener(AcessarContaClickListener(this, 1))
        else (binding.sixthView as ImageView).setOnClickListener(AcessarContaClickListener(this, 2))
        binding.contentLayout.setOnClickListener(AcessarContaClickListener(this, 3))
        (binding.contentRoot as ConstraintLayout).setOnClickListener(AcessarContaClickListener(this, 4))
        // Sets the version label shown on the screen.
        binding.emptyListText.text = "Versão: 2.6.03.04"
    }

    /**
     * Null entries are skipped, so an empty or all-null list counts as not locked and leads to the
     * next screen.
     */
    fun onPasswordInfoLoaded(
        list: List<PasswordInfoResponseModel?>,
        account: AccountCached
    ) {
            val anyLocked = list.filterNotNull().any { it.locked }
            // The dialog offers two actions: ShowLoginHelpAction and a ForgotPasswordAction built
            // with the same account.
            if (anyLocked) DialogFactory.showBottomOptionsDialog(
                this@AcessarContaActivity,
                this@AcessarContaActivity.getString(R.string.dialog_usuario_bloqueado_titulo),
                this@AcessarContaActivity.getString(R.string.dialog_usuario_bloqueado_mensagem),
                this@AcessarContaActivity.getString(R.string.dialog_usuario_botao_1),
                ShowLoginHelpAction(this@AcessarContaActivity),
                this@AcessarContaActivity.getString(R.string.dialog_usuario_botao_2),
                true,
                ForgotPasswordAction(this@AcessarContaActivity, account),
                true
            ) else {
                // Passes the cached account number and cpf under the same "conta" and "cpf" keys
                // that restoreFromIntent reads.
                Intent(this@AcessarContaActivity, AcessarContaSenhaActivity::class.java).apply {
                    putExtra("conta", account.accountNumber)
                    putExtra("cpf", account.cpf)
                    startActivity(this)
                }
            }
    }

    /**
     * Tells BaseActivity to keep dark status bar icons and a non-transparent status bar, matching
     * the color set in onCreate.
     */
    override fun useLightStatusBar(): Boolean = false

    override fun useTransparentStatusBar(): Boolean = false
}
