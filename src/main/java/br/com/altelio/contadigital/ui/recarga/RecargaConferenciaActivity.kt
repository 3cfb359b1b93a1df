/*
 * Shows a top-up for checking and starts it on the server. The top-up is read from "modelo", and
 * its operator, phone, value and date are shown. The star's icon follows model.isFavorite through
 * showFavorite. RecargaCallback stores the server's code, patches the top-up under it and opens
 * RecargaSenhaActivity with the returned top-up. ConfirmAction deletes the favourite and clears it
 * locally on an empty response, and onActivityResult takes back a named top-up. Each request gets
 * its contract from contract().
 */
package br.com.altelio.contadigital.ui.recarga

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.ApiClient
import api.PatchRecargaCallback
import api.client.ApiConfig
import api.client.FormatUtils
import api.client.ResponseCallback
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.recarga.listeners.RecargaConferenciaClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.RecargaModel
import br.com.altelio.contadigital.service.RecargaContract
import com.google.gson.Gson

/**
 * The check of the top-up "modelo" (JSON): confirming starts it on the server (POST top-ups), fills
 * it in (PATCH) and asks for the transaction password (RecargaSenhaActivity). The star adds or
 * removes the number from the favourites.
 */
class RecargaConferenciaActivity : BaseActivity2() {

    class Binding(view: View) {
        val contentRoot: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val cardBodyScroll: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val tvOperadora: TextView = view.findViewById(R.id.tvOperadora)
        val tvTelefone: TextView = view.findViewById(R.id.tvTelefone)
        val tvValor: TextView = view.findViewById(R.id.tvValor)
        val tvData: TextView = view.findViewById(R.id.tvData)
        val ivFavorito: ImageView = view.findViewById(R.id.ivFavorito)
        val btConfirmar: Button = view.findViewById(R.id.btConfirmar)
    }

    lateinit var binding: Binding
    lateinit var model: RecargaModel

    class AnimationEnd(private val activity: RecargaConferenciaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /** Keeps the favourite when its removal is declined. */
    object DismissAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Removes the number from the favourites (DELETE top-ups/favorites/{favoriteCode}).
     */
    class ConfirmAction(private val activity: RecargaConferenciaActivity) : () -> Unit {
        override fun invoke() {
            activity.contract().excluirFavoritoRecarga(
                ApiConfig.current.applicationClientId, ApiClient.sessionId,
                ApiClient.accountData?.id.toString(), activity.model.favoriteCode
            ).enqueue(object : ResponseCallback<Void>(activity, true, "Carregando...") {
                // A response with an empty body is taken as success here. Only then is the
                // favourite cleared and the star redrawn.
                override fun onEmptyBody() {
                    activity.model.isFavorite = false
                    // The name is cleared too, so adding the number again later starts without the
                    // old contact name.
                    activity.model.contactName = ""
                    activity.showFavorite()
                }
            })
        }
    }

    /**
     * The code of the started top-up: the top-up is filled in under it and the password asked.
     */
    class RecargaCallback(private val activity: RecargaConferenciaActivity) : (String) -> Unit {
        override fun invoke(codigo: String) {
            // The code is stored before the PATCH, so the model that is sent already carries it.
            activity.model.id = codigo
            activity.contract().patchRecarga(
                ApiConfig.current.applicationClientId, ApiClient.sessionId,
                ApiClient.accountData?.id.toString(), codigo, activity.model
            ).enqueue(PatchRecargaCallback({ recarga ->
                recarga.id = recarga.id ?: codigo
                val intent = Intent(activity, RecargaSenhaActivity::class.java)
                intent.putExtra("modelo", Gson().toJson(recarga))
                activity.startActivity(intent)
            }, activity))
        }
    }

    /**
     * Builds a new ApiClient on each call, reusing a Retrofit instance only if that client already
     * has one, and returns a fresh RecargaContract.
     */
    fun contract(): RecargaContract {
        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
        apiClient.retrofit = retrofit
        return retrofit.create(RecargaContract::class.java)
    }

    fun showFavorite() {
        // The icon is chosen from isFavorite alone, so call this after any change to that flag.
        binding.ivFavorito.setImageResource(if (model.isFavorite) R.mipmap.ic_favorito_on else R.mipmap.ic_favorito_off)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_recarga_conferencia, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.recarga_title_2)
        model = Gson().fromJson(intent.getStringExtra("modelo"), RecargaModel::class.java)
        binding.tvOperadora.text = model.operatorName
        binding.tvTelefone.text = "(${model.ddd}) ${model.phone}"
        binding.tvValor.text = FormatUtils.formatCurrency(model.value)
        // A missing scheduled date is passed to the reformatter as an empty string rather than
        // null.
        binding.tvData.text = FormatUtils.reformatDate(model.scheduledDate.orEmpty(), "dd/MM/yyyy")
        showFavorite()

        headerBinding().imageView.setOnClickListener(RecargaConferenciaClickListener(this, 0))
        binding.ivFavorito.setOnClickListener(RecargaConferenciaClickListener(this, 1))
        binding.btConfirmar.setOnClickListener(RecargaConferenciaClickListener(this, 2))

        // Posted so that setup runs after layout.
        binding.contentRoot.post(SetupRunnable(this, 12))
    }

    /**
     * The add-favourite screen (request 1) gives back the top-up with its contact name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val json = data?.getStringExtra("modelo")
        // The result code is not checked: any result from request 1 that carries "modelo" replaces
        // the model.
        if (requestCode == 1 && json != null) {
            model = Gson().fromJson(json, RecargaModel::class.java)
            // The star is redrawn because the returned top-up may now be a favourite.
            showFavorite()
        }
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }
}
