package br.com.altelio.contadigital.ui.home.perfil.endereco

import android.os.Bundle
import android.view.View
import android.widget.EditText
import address.AddressFormClickListener
import address.AddressFormFillAction
import api.ApiClient
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.model.response.EnderecoContaModel
import com.google.gson.Gson

/**
 * Second step of an address change: the form, filled with what the CEP lookup found ("endereco");
 * the fields the lookup left empty stay open for typing.
 */
class PerfilEditEnderecoPreencherActivity : BaseActivity() {

    /**
     * The form's views, under the names its listeners use: the street (endCorrespTitleText),
     * number (endResidText), complement (endCorrespText), reference (endResidTitleText),
     * neighbourhood (changePhotoButton) and "city/state" (emailTitleText).
     */
    class Binding(root: View) {
        val editEndResidButton: View = root.findViewById(R.id.clMainLayout)
        val photoView: View = root.findViewById(R.id.clMainCardBody)
        val endCorrespTitleText: View = root.findViewById(R.id.etLogradouro)
        val endResidText: View = root.findViewById(R.id.etNumero)
        val endCorrespText: View = root.findViewById(R.id.etComplemento)
        val endResidTitleText: View = root.findViewById(R.id.etReferencia)
        val changePhotoButton: View = root.findViewById(R.id.etBairro)
        val emailTitleText: View = root.findViewById(R.id.etCidade)
    }

    lateinit var binding: Binding
    var addressType: String? = null
    var endereco: EnderecoContaModel = EnderecoContaModel()
    lateinit var dadosConta: DadosContaModel
    var streetFilled = false
    var neighborhoodFilled = false
    var cityFilled = false

    /** The back arrow's slide-out ended: the screen closes. */
    class TransitionCallback(private val activity: PerfilEditEnderecoPreencherActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    fun currentModel(): EnderecoContaModel = endereco

    /**
     * Fields the lookup filled are kept as found; the others stay open for typing.
     */
    fun refreshFields() {
        (binding.endCorrespTitleText as EditText).isEnabled = !streetFilled
        (binding.changePhotoButton as EditText).isEnabled = !neighborhoodFilled
        (binding.emailTitleText as EditText).isEnabled = !cityFilled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_perfil_edit_endereco_preencher, null, false)
        binding = Binding(root)
        setContentView(root)
        addressType = intent.getStringExtra("TypeEnd")
        dadosConta = ApiClient.accountData ?: DadosContaModel()
        val found = Gson().fromJson(intent.getStringExtra("endereco"), EnderecoContaModel::class.java) ?: EnderecoContaModel()
        AddressFormFillAction(this).invoke(found)
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(AddressFormClickListener(this, 0))
        root.findViewById<View>(R.id.btContinuar).setOnClickListener(AddressFormClickListener(this, 1))
    }
}
