/*
 * Lists contracts in a vertical list, decoded with Gson from the JSON string in the
 * "listaContratos" intent extra. onCreate inflates the layout into the nested Binding holder and
 * fills the header and card texts. It attaches ContratosAdapter only when the list was decoded.
 * Otherwise a queued non-cancelable dialog finishes the activity when its button is pressed. The
 * header back arrow and the system back key both end the screen through ContratosFinishCallback.
 */
package br.com.altelio.contadigital.ui.contratos

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.contratos.adapter.ContratosAdapter
import app.pinentry.BaseActivity
import app.binding.CalendarScreenBinding
import android.view.View
import android.widget.TextView
import api.client.CenterDialogRunnable

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ContratoResponseModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class ContratosActivity : BaseActivity() {

    /**
     * Resolves the views of activity_contratos by id once, right after inflation, so onCreate can
     * reach them as fields.
     */
    class Binding(val root: View) {
        val contentLayout: View = root.findViewById(R.id.clMainLayout)
        val scrollView: View = root.findViewById(R.id.clMainCardBody)
        val tvTitle: TextView = root.findViewById(R.id.tvTitle)
        val tvSubtitle2: TextView = root.findViewById(R.id.tvSubtitle2)
        val rvContratos: RecyclerView = root.findViewById(R.id.rvContratos)
    }

    /**
     * Closes the screen once the card has slid out.
     */
    class TransitionCallback(private val activity: ContratosActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    lateinit var binding: Binding

    lateinit var mListaContratos: List<ContratoResponseModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_contratos, null, false))
        setContentView(binding.root)

        itensCabecalhoModeloNovoBinding.tvTitle.text = getString(R.string.contratos_meus_contratos_title)

        try {
            val tipoReceberListaColocacaoPrecoResponse: Type =
                object : TypeToken<List<ContratoResponseModel>>() {}.type
            // A JSON array such as "[]" decodes to an empty list, which still counts as
            // initialized. In that case the adapter is attached with no rows and no dialog
            // appears.
            mListaContratos = Gson().fromJson(
                intent.getStringExtra("listaContratos"),
                tipoReceberListaColocacaoPrecoResponse
            )
        } catch (e: Exception) {
             // Queued on the main looper so the dialog appears after onCreate has returned;
             // cancelable = false leaves its button as the only way out.
             Handler(Looper.getMainLooper())
                 .post(
                 CenterDialogRunnable(
                     context = this@ContratosActivity,
                     icon = R.mipmap.ic_aviso_amarelo,
                     titulo = getString(R.string.info_dialog_title),
                     botaoText = getString(R.string.info_dialog_button),
                     descricao = getString(R.string.contratos_lista_contratos_erro),
                     cancelable = false,
                     botaoOnClick = {
                         /**
                          *  Ao ser clicado encerra a tela
                          */
                         this@ContratosActivity.finish()
                     }
                 )
             )
        }


        // Runs on a later main-thread message, after the layout is attached. Unlike the
        // installments screen, the gradient goes on the root view, and the card texts are also
        // filled here.
        binding.root.post {
            /** BACKGROUND **/
            binding.root.setBackgroundResource(R.drawable.fundo_azul_backgroud_gradient)
            /** TEXTOS **/
            binding.tvTitle.text = getString(R.string.contratos_meus_contratos_title)
            binding.tvSubtitle2.text =
               getString(R.string.contratos_meus_contratos_text)
        }

        itensCabecalhoModeloNovoBinding.ivBack.setOnClickListener {
            val onClickRunnableActivityC = ContratosFinishCallback(this@ContratosActivity)
            onClickRunnableActivityC()
        }

        // The layout manager is set whatever the data, so the RecyclerView has one even when no
        // adapter follows.
        binding.rvContratos.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Sem dados válidos o diálogo de erro encerra a tela
        if (::mListaContratos.isInitialized) {
            binding.rvContratos.adapter = ContratosAdapter(
                layoutInflaterActivity = this@ContratosActivity,
                listaContratos = mListaContratos
            )
        }
    }

    /**
     * Delegates to the back arrow's click listener so the key and the arrow finish the screen the
     * same way.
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
