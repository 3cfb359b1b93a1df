package br.com.altelio.contadigital.ui.contratos

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.contratos.adapter.ContratosAdapter
import app.pinentry.BaseActivity
import app.binding.CalendarScreenBinding
import api.client.CenterDialogRunnable

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ContratoResponseModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Lists contracts parsed from the JSON in the "listaContratos" extra.
 */
class ContratosActivity : BaseActivity() {

    lateinit var binding: CalendarScreenBinding

    lateinit var mListaContratos: List<ContratoResponseModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        itensCabecalhoModeloNovoBinding.tvTitle.text = getString(R.string.contratos_meus_contratos_title)

        try {
            val tipoReceberListaColocacaoPrecoResponse: Type =
                object : TypeToken<List<ContratoResponseModel>>() {}.type
            // Any exception while parsing leaves mListaContratos uninitialized, so the adapter
            // below is skipped.
            mListaContratos = Gson().fromJson(
                intent.getStringExtra("listaContratos"),
                tipoReceberListaColocacaoPrecoResponse
            )
        } catch (e: Exception) {
             // Posted so the dialog shows after onCreate returns. It is not cancelable, so the
             // screen closes through its button.
             Handler(Looper.getMainLooper())
                 .post(
                 CenterDialogRunnable(
                     layoutInflaterActivity = this@ContratosActivity,
                     imgResId = R.mipmap.ic_aviso_amarelo,
                     title = getString(R.string.info_dialog_title),
                     buttonText = getString(R.string.info_dialog_button),
                     message = getString(R.string.contratos_lista_contratos_erro),
                     cancelable = false,
                     onClickRunnable = {
                         /**
                          *  Ao ser clicado encerra a tela
                          */
                         this@ContratosActivity.finish()
                     }
                 )
             )
        }


        // Runs after the current setup, so the title and subtitle are set even when the list
        // failed to parse.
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

        // Set before the guard, so the RecyclerView has a layout manager even with no adapter.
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
     * Back press reuses the header button click, so both exits finish through
     * ContratosFinishCallback.
     */
    override fun onBackPressed() {
        itensCabecalhoModeloNovoBinding.ivBack.performClick()
    }

    override fun useLightStatusBar(): Boolean = false

    override fun useTransparentStatusBar(): Boolean = false
}
