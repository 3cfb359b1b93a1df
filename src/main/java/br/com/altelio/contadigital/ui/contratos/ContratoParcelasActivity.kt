/*
 * Shows the installments of one contract in a vertical list, built from two JSON strings passed in
 * the launching intent. onCreate inflates the layout into the nested Binding holder, decodes the
 * contract and its installment list with Gson, and attaches the list adapter only when both values
 * were decoded. A decoding failure instead queues a non-cancelable warning dialog whose button
 * finishes the activity. The header back arrow and the system back key both finish the screen
 * through ContratoParcelasFinishCallback, since onBackPressed just clicks the arrow.
 */
package br.com.altelio.contadigital.ui.contratos

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.contratos.adapter.ContratoParcelasAdapter
import app.pinentry.BaseActivity
import app.binding.CardFlowBinding
import android.view.View
import android.widget.TextView
import api.client.CenterDialogRunnable

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ContratoItemResponseModel
import br.com.altelio.contadigital.model.response.ContratoResponseModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class ContratoParcelasActivity : BaseActivity() {

    /**
     * Looks up the views of activity_contrato_parcelas by id once, right after inflation;
     * scrollContainer and clMainCardBody refer to the same view.
     */
    class Binding(val root: View) {
        val secondaryButton: View = root.findViewById(R.id.clMainLayout)
        val scrollContainer: View = root.findViewById(R.id.clMainCardBody)
        val clMainCardBody: View = scrollContainer
        val tvSubtitle1: TextView = root.findViewById(R.id.tvSubtitle1)
        val rvParcelas: RecyclerView = root.findViewById(R.id.rvParcelas)
    }

    /**
     * Closes the screen once the card has slid out.
     */
    class TransitionCallback(private val activity: ContratoParcelasActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    lateinit var binding: Binding

    lateinit var mContrato: ContratoResponseModel
    lateinit var mListaParcelas: List<ContratoItemResponseModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_contrato_parcelas, null, false))
        setContentView(binding.root)

        itensCabecalhoModeloNovoBinding.tvTitle.text = getString(R.string.contratos_meus_contratos_title)
        try {
            val gson = Gson()
            // The non-null assertion turns a missing extra into an exception, so it reaches the
            // catch below just like malformed JSON does.
            mContrato = gson.fromJson(intent.getStringExtra("contrato")!!, ContratoResponseModel::class.java)
            binding.tvSubtitle1.text = getString(R.string.contrato_parcelas_texto_1, mContrato.contractNumber)

            // A TypeToken subclass keeps the generic element type at runtime, so Gson builds
            // ContratoItemResponseModel objects rather than untyped maps.
            val tipoReceberListaColocacaoPrecoResponse: Type =
                object : TypeToken<List<ContratoItemResponseModel>>() {}.type
            // If this step throws, mContrato is already set and the subtitle shows its number, but
            // mListaParcelas stays uninitialized and no adapter is attached.
            mListaParcelas = gson.fromJson(
                intent.getStringExtra("listaParcelas")!!,
                tipoReceberListaColocacaoPrecoResponse
            )
        } catch (e: Exception) {
             // Posting to the main looper shows the dialog after onCreate has returned rather than
             // from inside it.
             Handler(Looper.getMainLooper())
                 .post(
                 CenterDialogRunnable(
                     context = this@ContratoParcelasActivity,
                     icon = R.mipmap.ic_aviso_amarelo,
                     titulo = getString(R.string.info_dialog_title),
                     botaoText = getString(R.string.info_dialog_button),
                     descricao = getString(R.string.contratos_contrato_erro),
                     cancelable = false,
                     botaoOnClick = {
                         /**
                          *  Ao ser clicado encerra a tela
                          */
                         this@ContratoParcelasActivity.finish()
                     }
                 )
             )
        }


        binding.root.post {
            /** BACKGROUND **/
            binding.clMainCardBody.setBackgroundResource(R.drawable.fundo_azul_backgroud_gradient)
        }

        itensCabecalhoModeloNovoBinding.ivBack.setOnClickListener {
            val onClickRunnableActivityC = ContratoParcelasFinishCallback(this@ContratoParcelasActivity)
            onClickRunnableActivityC()
        }

        binding.rvParcelas.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Sem dados válidos o diálogo de erro encerra a tela
        if (::mContrato.isInitialized && ::mListaParcelas.isInitialized) {
            // The contract's numberPlots is passed as the installment count, separately from the
            // decoded list.
            binding.rvParcelas.adapter = ContratoParcelasAdapter(
                layoutInflaterActivity = this@ContratoParcelasActivity,
                qtd_parcelas = mContrato.numberPlots,
                listaParcelas = mListaParcelas
            )
        }
    }

    /**
     * Routes the system back key through the arrow's click listener so both exits share one
     * finishing path.
     */
    override fun onBackPressed() {
        itensCabecalhoModeloNovoBinding.ivBack.performClick()
    }

    /**
     * Both status-bar hooks of BaseActivity answer false for this screen.
     */
    override fun useLightStatusBar(): Boolean = false

    override fun useTransparentStatusBar(): Boolean = false

}
