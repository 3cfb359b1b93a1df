/*
 * Shows the password screen for an account passed in the intent. It builds the view binding by
 * hand, fills five keypad buttons from a map fetched from the server, and enables the enter button
 * only when the password field holds exactly six characters. Each keypad button and the back,
 * forgot-password, enter, support and bill views get an AccessPasswordClickListener built from
 * this activity and a numbered code. The map's index, the digits-only cpf, the account number and
 * tokenResponse are kept in public fields, which handlers such as TokenLoginHandler read back.
 * Failures post a dialog that may close the screen.
 */
package br.com.altelio.contadigital.ui.acesso

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import api.DeviceAuthenticator
import api.client.CenterDialogRunnable
import app.access.ui.AccessPasswordClickListener
import app.binding.CadastroContaFavoritoBinding
import app.dialog.DialogHelper
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.MapResponseModel
import br.com.altelio.contadigital.model.response.TokenResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AcessarContaSenhaActivity : BaseActivity() {

    /**
     * Built by hand in onCreate from views looked up one by one; because it is lateinit, reading
     * it before that throws.
     */
    lateinit var binding: CadastroContaFavoritoBinding
    var isActive: Boolean = true
    var accountNumber: String? = null
    var cpf: String? = null
    var nickname: String? = null
    /**
     * Keypad map index taken from the fetchMap response. It stays 0 until the map arrives, and the
     * login request carries it.
     */
    var index: Int = 0
    /**
     * Set by TokenLoginHandler before it builds the login request from the fields of this
     * activity.
     */
    var tokenResponse: TokenResponseModel? = null

    /**
     * Runs once on the next onPause and is then replaced by ResetUnitAction. Until something else
     * is assigned, it is the no-op EmptyUnitAction.
     */
    var pendingAction: () -> Any = EmptyUnitAction

    /**
     * Posts the dialog to the main looper, so network callbacks on other threads can call this.
     * The lambda given to the dialog finishes the activity only when finishOnClose is true;
     * otherwise the user stays on the screen.
     */
    fun showFailureDialog(finishOnClose: Boolean) {
        Handler(Looper.getMainLooper()).post(
            CenterDialogRunnable(
                this,
                R.mipmap.ic_aviso_amarelo,
                getString(R.string.info_dialog_title),
                getString(R.string.falha_chamada_dialog_txt1),
                getString(R.string.info_dialog_button),
                false,
                { if (finishOnClose) finish() }
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent. The root is cast to ConstraintLayout below, so the layout's
        // top element must be one.
        val inflate =
            this.layoutInflater.inflate(R.layout.activity_acessar_conta_senha, null, false)

        // Error for a view that the layout is required to contain
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))

        // If the layout lacks a view, its lookup throws with that ID's resource name, so a layout
        // change fails at startup rather than on first use.
        val btEntrar = ViewBindings.findChildViewById<Button>(inflate, R.id.btEntrar)
            ?: throw missingView(R.id.btEntrar)
        val btOpcao1 = ViewBindings.findChildViewById<Button>(inflate, R.id.btOpcao1)
            ?: throw missingView(R.id.btOpcao1)
        val btOpcao2 = ViewBindings.findChildViewById<Button>(inflate, R.id.btOpcao2)
            ?: throw missingView(R.id.btOpcao2)
        val btOpcao3 = ViewBindings.findChildViewById<Button>(inflate, R.id.btOpcao3)
            ?: throw missingView(R.id.btOpcao3)
        val btOpcao4 = ViewBindings.findChildViewById<Button>(inflate, R.id.btOpcao4)
            ?: throw missingView(R.id.btOpcao4)
        val btOpcao5 = ViewBindings.findChildViewById<Button>(inflate, R.id.btOpcao5)
            ?: throw missingView(R.id.btOpcao5)
        val btOpcao6 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.btOpcao6)
            ?: throw missingView(R.id.btOpcao6)
        val clAtendimento = ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.clAtendimento)
            ?: throw missingView(R.id.clAtendimento)
        val clBoletos = ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.clBoletos)
            ?: throw missingView(R.id.clBoletos)
        val root = inflate as ConstraintLayout
        val etSenha = ViewBindings.findChildViewById<EditText>(inflate, R.id.etSenha)
            ?: throw missingView(R.id.etSenha)
        // The result is discarded: this lookup, like the ones for nsvViews, tvAtendimento and
        // view8, only checks that the layout holds the view.
        ViewBindings.findChildViewById<Guideline>(inflate, R.id.guideline2)
            ?: throw missingView(R.id.guideline2)
        val ivBackground = ViewBindings.findChildViewById<ImageView>(inflate, R.id.ivBackground)
            ?: throw missingView(R.id.ivBackground)
        val ivVoltar = ViewBindings.findChildViewById<ImageView>(inflate, R.id.ivVoltar)
            ?: throw missingView(R.id.ivVoltar)
        val logoSemear = ViewBindings.findChildViewById<ImageView>(inflate, R.id.logo_semear)
            ?: throw missingView(R.id.logo_semear)
        ViewBindings.findChildViewById<NestedScrollView>(inflate, R.id.nsvViews)
            ?: throw missingView(R.id.nsvViews)
        val tvApelido = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvApelido)
            ?: throw missingView(R.id.tvApelido)
        ViewBindings.findChildViewById<TextView>(inflate, R.id.tvAtendimento)
            ?: throw missingView(R.id.tvAtendimento)
        val tvBoletos = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvBoletos)
            ?: throw missingView(R.id.tvBoletos)
        val tvCodVersao = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvCodVersao)
            ?: throw missingView(R.id.tvCodVersao)
        val tvEsqueceuSenha = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvEsqueceuSenha)
            ?: throw missingView(R.id.tvEsqueceuSenha)
        val tvSenha = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvSenha)
            ?: throw missingView(R.id.tvSenha)
        ViewBindings.findChildViewById<View>(inflate, R.id.view8)
            ?: throw missingView(R.id.view8)

        // The arguments are positional and must follow the order of the binding constructor's
        // parameters.
        binding = CadastroContaFavoritoBinding(
            root,
            btEntrar,
            btOpcao1,
            btOpcao2,
            btOpcao3,
            btOpcao4,
            btOpcao5,
            btOpcao6,
            clAtendimento,
            clBoletos,
            root,
            etSenha,
            ivBackground,
            ivVoltar,
            logoSemear,
            tvApelido,
            tvBoletos,
            tvCodVersao,
            tvEsqueceuSenha,
            tvSenha
        )

        setContentView(root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.HomeStatusBar)

        binding.tvCodVersao.text = "Versão: 2.6.03.04"

        // Calling toString on get accepts an extra of any type. A missing key, or missing extras,
        // leaves the field null.
        this.accountNumber = this.intent.extras?.get("conta")?.toString()
        this.cpf = this.intent.extras?.get("cpf")?.toString()
        // The first login's screens send an empty nickname when none is known: no greeting then.
        this.nickname = this.intent.extras?.getString("apelido", null)?.ifEmpty { null }

        // The dialog is only posted, so the rest of onCreate still runs; closing the dialog
        // finishes the activity.
        if (this.accountNumber == null || this.cpf == null) {
            this.showFailureDialog(true)
        }

        // Keeps digits only, so "123.456.789-09" becomes "12345678909"; a null cpf stays null.
        this.cpf = this.cpf?.filter { it.isDigit() }
        if (this.nickname != null) {
            // formatHtml fills the greeting string with the nickname, and the label becomes
            // visible only when a nickname arrived.
            binding.tvApelido.text =
                DialogHelper.formatHtml(this, R.string.acessar_conta_senha_ola, this.nickname!!)
            binding.tvApelido.visibility = View.VISIBLE
        }

        // Each listener gets this activity and its own code: 0 and 2 to 6 for the keypad buttons,
        // 1 for back, 7 for forgot password, 8 for enter, 9 for support and 10 for bills.
        binding.btOpcao1.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,0))
        binding.btOpcao2.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,2))
        binding.btOpcao3.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,3))
        binding.btOpcao4.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,4))
        binding.btOpcao5.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,5))
        binding.btOpcao6.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,6))

        binding.etSenha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Enables the enter button only at exactly six characters: the sixth character enables
            // it, and deleting one disables it again. The isEnabled checks restyle the button only
            // when its state actually flips.
            override fun afterTextChanged(s: Editable?) {
                val actual = s.toString()
                val length = actual.length
                if (length == 6) {
                    if (!binding.btEntrar.isEnabled) {
                        binding.btEntrar.isEnabled = true
                        binding.btEntrar.background =
                            ContextCompat.getDrawable(
                                this@AcessarContaSenhaActivity,
                                R.drawable.rounded_button_10
                            )
                        binding.btEntrar.setTextColor(
                            ContextCompat.getColor(this@AcessarContaSenhaActivity, R.color.colorWhite)
                        )
                    }
                } else {
                    if (binding.btEntrar.isEnabled) {
                        binding.btEntrar.isEnabled = false
                        binding.btEntrar.background =
                            ContextCompat.getDrawable(
                                this@AcessarContaSenhaActivity,
                                R.drawable.rounded_button_transparent
                            )
                        binding.btEntrar.setTextColor(
                            ContextCompat.getColor(
                                this@AcessarContaSenhaActivity,
                                R.color.Btn_Disabled_2
                            )
                        )
                    }
                }
            }
        })

        binding.tvEsqueceuSenha.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,7) )

        binding.btEntrar.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,8))

        binding.clAtendimento.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,9))

        binding.clBoletos.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,10))

        binding.ivVoltar.setOnClickListener(AccessPasswordClickListener(this@AcessarContaSenhaActivity,1))

        // Either callback ends the screen on failure. The second runs on a request error; the
        // first fails when the model or its list is missing, or when the list does not have
        // exactly five entries.
        DeviceAuthenticator(this).fetchMap(
            { mapModel: MapResponseModel? ->
                val list: List<List<Any>>? = mapModel?.list
                if (mapModel == null || list == null || list.size != 5) {
                    this@AcessarContaSenhaActivity.showFailureDialog(true)
                } else {
                    this@AcessarContaSenhaActivity.index = mapModel.index
                    // Each entry puts two values on one button, so [1, 7] gives "1 ou 7". Every
                    // inner list needs at least two elements, or the indexing throws.
                    binding.btOpcao1.text = "${list[0][0]} ou ${list[0][1]}"
                    binding.btOpcao2.text = "${list[1][0]} ou ${list[1][1]}"
                    binding.btOpcao3.text = "${list[2][0]} ou ${list[2][1]}"
                    binding.btOpcao4.text = "${list[3][0]} ou ${list[3][1]}"
                    binding.btOpcao5.text = "${list[4][0]} ou ${list[4][1]}"
                }
            },
            {
                this@AcessarContaSenhaActivity.showFailureDialog(true)
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Launched on Dispatchers.Main, so the action runs on the main thread after onPause
        // returns. Replacing it afterwards means each assigned action runs once.
        CoroutineScope(Dispatchers.Main).launch {
            pendingAction.invoke()
            pendingAction = ResetUnitAction
        }
    }

    fun requiresSession(): Boolean = false

    fun tracksInactivity(): Boolean = false
}
