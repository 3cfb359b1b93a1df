/*
 * Shows a confirmation screen for a favorite recipient before it is registered, filling its views
 * from a favorite passed as JSON in the launching intent. onCreate inflates the layout, resolves
 * the required child views into a PixKeyRecipientBinding, then reads the favorite, person-type and
 * account-type extras and fills the recipient, holder, institution, agency and account fields.
 * When the favorite is for the user's own account, the stored CPF is decrypted with a key from the
 * Android keystore and written into the favorite. Cancel and send clicks go to
 * ConferenciaClickListener, and showSuccessDialog posts a centered success dialog to the main
 * thread.
 */
package br.com.altelio.contadigital.ui.favoritos

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.ApiClient
import app.pinentry.BaseFavoritosActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoContaEnum
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.enums.TipoPessoaEnum
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import com.google.gson.Gson
import api.client.CenterDialogRunnable
import api.client.DeviceUtils
import databinding.HeaderBinding
import databinding.HeaderItemsBinding
import app.binding.PixKeyRecipientBinding
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher
import app.favoritos.listeners.ConferenciaClickListener
import app.favoritos.listeners.NavegarMeusFavoritosCallback
import views.ViewLookup

class ConferenciaFavoritoActivity : BaseFavoritosActivity() {
    private lateinit var binding: PixKeyRecipientBinding
    /**
     * Public and mutable; null when the intent carries no favorite, and changed in onCreate for
     * the own-account case.
     */
    var favorito: FavoritosRequestModel? = null
    var tipoConta: TipoContaEnum? = null
    private var tipoPessoa: TipoPessoaEnum? = null
    /**
     * Holds the decrypted CPF, or an empty string when nothing is stored or decryption fails.
     */
    private var cpf = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_conferencia_favorito, null, false)

        // Looks up a required child view and fails with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewLookup.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val btCadastrar = requireChild<Button>(R.id.btCadastrarConfCadFav)
        val btCancelar = requireChild<Button>(R.id.btCancConfCadFav)
        requireChild<ConstraintLayout>(R.id.clConteudoLayout)
        val clMainCardBody = requireChild<NestedScrollView>(R.id.clMainCardBody)
        val layout = view as ConstraintLayout
        val cabecalho = HeaderBinding.bind(requireChild<View>(R.id.layCabecalho))
        val itensCabecalho = HeaderItemsBinding.bind(requireChild<View>(R.id.layItensCabecalho))
        val tvDescAgencia = requireChild<TextView>(R.id.tvDescAgenciaCadFav)
        val tvDescCpf = requireChild<TextView>(R.id.tvDescCPFCadFav)
        val tvDescConta = requireChild<TextView>(R.id.tvDescContaCadFav)
        val tvDescInstituicao = requireChild<TextView>(R.id.tvDescInstitCadFav)
        val tvDescNome = requireChild<TextView>(R.id.tvDescNomeCadFav)
        val tvDescTitularidade = requireChild<TextView>(R.id.tvDescTitularidadeCadFav)
        val tvTitleAgencia = requireChild<TextView>(R.id.tvTitleAgencia)
        val tvTitleCpf = requireChild<TextView>(R.id.tvTitleCPF)
        requireChild<TextView>(R.id.tvTitleConta)
        val tvTitleInstituicao = requireChild<TextView>(R.id.tvTitleInstituicao)
        val tvTitleNome = requireChild<TextView>(R.id.tvTitleNome)
        val tvTitleTitularidade = requireChild<TextView>(R.id.tvTitleTitularidade)
        val tvTtConfCadFav = requireChild<TextView>(R.id.tvTtConfCadFav)

        // The constructor arguments are positional, so their order must match the binding's
        // constructor; the root layout is passed in two positions.
        binding = PixKeyRecipientBinding(
            layout, btCadastrar, btCancelar, clMainCardBody,
            layout, cabecalho, itensCabecalho, tvDescAgencia, tvDescCpf, tvDescConta,
            tvDescInstituicao, tvDescNome, tvDescTitularidade, tvTitleAgencia, tvTitleCpf,
            tvTitleInstituicao, tvTitleNome, tvTitleTitularidade, tvTtConfCadFav
        )
        setContentView(layout)
        setupViews()

        // When the extra is absent, toString gives "null", which Gson parses to null, so favorito
        // stays null and every later favorito?. access is skipped.
        favorito = Gson().fromJson(intent.extras?.get("mFavoritoDados").toString(), FavoritosRequestModel::class.java) as FavoritosRequestModel?
        if (intent.extras?.get("tipoPessoa") != null) {
            tipoPessoa = intent.extras?.get("tipoPessoa") as TipoPessoaEnum
        }
        if (intent.extras?.get("tipoConta") != null) {
            tipoConta = intent.extras?.get("tipoConta") as TipoContaEnum
        }

        // The null branch keeps the when exhaustive over the nullable enum; with no person type,
        // the name, document and holder-type views are left as the layout set them.
        when (tipoPessoa) {
            TipoPessoaEnum.PARA_MIM -> {
                val criptografado = DeviceUtils.getPreference(this, getString(br.com.altelio.contadigital.R.string.storage_perfil_Cpf))
                // The stored value is base64-decoded, decrypted with RSA/ECB/PKCS1 using the
                // private key under the alias, and read as UTF-8. Any exception, such as a missing
                // key reaching init as null, bad base64 or wrong padding, is caught and gives
                // null.
                val encryption = if (criptografado != null) {
                    KeyStore.getInstance("AndroidKeyStore").load(null)
                    val keyAlias = getString(br.com.altelio.contadigital.R.string.storage_chave_cpf)
                    try {
                        val ks = KeyStore.getInstance("AndroidKeyStore").apply {
                            load(null)
                        }

                        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                        val privateKey = ks.getKey(keyAlias, null) as PrivateKey?
                        val publicKey = ks.getCertificate(keyAlias)?.publicKey
                        // The pair is built only when both keys exist, and only its private half
                        // is used.
                        val key = if (privateKey != null && publicKey != null) KeyPair(publicKey, privateKey) else null

                        cipher.init(Cipher.DECRYPT_MODE, key?.private)
                        String(cipher.doFinal(Base64.decode(criptografado, Base64.DEFAULT)), Charsets.UTF_8)
                    } catch (ex: Exception) {
                        null
                    }
                } else {
                    null
                }

                // Falling back to an empty string keeps favoriteDocument non-null in this branch.
                cpf = encryption ?: ""
                binding.tvCliente.text = ApiClient.accountData?.name
                // The display strips dots, dashes and slashes, so "123.456.789-09" shows as
                // "12345678909", while the favorite's document below keeps the decrypted text
                // unchanged.
                binding.tvCpf.text = cpf.replace(".", "").replace("-", "").replace("/", "")
                // Marks the favorite as the same person and copies the account holder's name from
                // ApiClient.accountData; if that data is null, the name is null too.
                favorito?.samePerson = true
                favorito?.favoriteDocument = cpf
                favorito?.favoriteName = ApiClient.accountData?.name
                binding.tvTipoTitularidade.text = getString(br.com.altelio.contadigital.R.string.favoritos_mesma_titularidade)
            }

            // This case and the company case use the name and document exactly as received in the
            // favorite and differ only in the holder-type label.
            TipoPessoaEnum.PARA_OUTRAS_PESSOAS -> {
                binding.tvCliente.text = favorito?.favoriteName
                binding.tvCpf.text = favorito?.favoriteDocument
                binding.tvTipoTitularidade.text = getString(br.com.altelio.contadigital.R.string.favoritos_outras_pessoas)
            }

            TipoPessoaEnum.PARA_UMA_EMPRESA -> {
                binding.tvCliente.text = favorito?.favoriteName
                binding.tvCpf.text = favorito?.favoriteDocument
                binding.tvTipoTitularidade.text = getString(br.com.altelio.contadigital.R.string.favoritos_para_empresa)
            }
            null -> Unit
        }

        binding.tvInstituicao.text = favorito?.institutionName
        binding.tvAgencia.text = favorito?.agency
        binding.tvConta.text = favorito?.accountNumber

        // tipoFavorito is inherited; only CONFIAVEL replaces the warning text, and every other
        // value keeps the layout's text.
        when (tipoFavorito) {
            TipoFavoritoEnum.CONFIAVEL -> binding.tvWarning.text = getString(R.string.confiaveis_activity_conferencia_tvTtConfCadFav)
            else -> Unit
        }

        // Both buttons use the same listener class, differing only in the integer passed: 0 here
        // for cancel, 1 for send.
        binding.btnCancel.setOnClickListener(
            ConferenciaClickListener(
                this,
                0
            )
        )

        binding.btnSend.setOnClickListener(
            ConferenciaClickListener(
                this,
                1
            )
        )
    }

    companion object {
        /**
         * Builds a CenterDialogRunnable from the success icon, title, message, exit label, a false
         * flag and a NavegarMeusFavoritosCallback, and posts it to a main-looper Handler. The
         * dialog therefore runs on the main thread after the work already queued there, and the
         * method can be called from any thread.
         */
        @JvmStatic
        fun showSuccessDialog(
            activity: ConferenciaFavoritoActivity
        ) {
            val icon = br.com.altelio.contadigital.R.mipmap.ic_sucesso
            val title = activity.getString(br.com.altelio.contadigital.R.string.esqueci_senha_sucesso_novidade_1)
            val message = activity.getString(br.com.altelio.contadigital.R.string.cadastro_favorito_sucesso)
            val buttonLabel = activity.getString(br.com.altelio.contadigital.R.string.btnSair)
            val callback = NavegarMeusFavoritosCallback(activity)
            val runnable = CenterDialogRunnable(activity, icon, title, message, buttonLabel, false, callback)
            val handler = Handler(Looper.getMainLooper())
            handler.post(runnable)
        }
    }

    /**
     * Wraps the activity as a no-argument function that shows the success dialog when invoked.
     */
    class ShowSuccessAction(
        private val activity:
        ConferenciaFavoritoActivity
    ) : Function0<Unit> {
        override fun invoke() {
            ConferenciaFavoritoActivity.showSuccessDialog(this.activity)
        }
    }

    /**
     * Behaves the same as ShowSuccessAction: invoking it shows the same success dialog for the
     * wrapped activity.
     */
    class ShowSuccessRetryAction(private val activity: ConferenciaFavoritoActivity) : Function0<Unit> {
        override fun invoke() {
            ConferenciaFavoritoActivity.showSuccessDialog(this.activity)
        }
    }
}
