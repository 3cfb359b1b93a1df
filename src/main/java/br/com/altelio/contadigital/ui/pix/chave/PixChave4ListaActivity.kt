/*
 * Lists the user's Pix keys grouped by type and can open the system share sheet for a key passed
 * in by the caller. onCreate decodes the "listaChavesPix" JSON extra into mListaPix. It then calls
 * populateList once for each of CPF, PHONE, EMAIL and EVP. Each call either fills its own
 * RecyclerView or hides that list and its label. Tapping an eligible key opens a bottom sheet with
 * the key's type and value and with delete, share and close actions. If decoding or filling
 * throws, the exception is printed and the remaining lists are left untouched.
 */
package br.com.altelio.contadigital.ui.pix.chave

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PixChaveResponseModel
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.databinding.ActivityPixChave4ListaBinding
import animation.PixKeyListAdapter
import app.input.DismissDialogClickListener
import app.input.PixChave4ClickListener
import app.input.PixChaveOptionsClickListener
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class PixChave4ListaActivity : BaseActivity() {

    lateinit var binding: ActivityPixChave4ListaBinding
    /**
     * Holds every key decoded from the intent. It is assigned in onCreate before any populateList
     * call reads it, and reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mListaPix: List<PixChaveResponseModel>

    companion object {

        // Passed to DismissDialogClickListener by the bottom sheet's close button.
        const val INITIAL_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        this.binding = ActivityPixChave4ListaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.itensCabecalhoModeloNovoBinding.titleView.text = getString(R.string.pix_home_chave)

        // mutate() gives this button its own drawable state, so later changes do not reach other
        // views loaded from the same resource. The cast throws if the resource is not a
        // GradientDrawable.
        val redBackground = checkNotNull(ContextCompat.getDrawable(this, R.drawable.rounded_button7))
            .mutate() as GradientDrawable

        this.binding.actionButton.background = redBackground

        try {
            val jsonPix = this.intent.getStringExtra("listaChavesPix")
            // The TypeToken keeps the generic element type that Java erases, so Gson builds
            // PixChaveResponseModel objects instead of plain maps.
            this.mListaPix = Gson().fromJson(jsonPix, PixChaveListTypeToken().type)

            // Each type string must equal keyType exactly, because the match is case-sensitive;
            // the view pairs are used as named.
            populateList("CPF", binding.labelSix, binding.titleView)
            populateList("PHONE", binding.mainView, binding.labelOne)
            populateList("EMAIL", binding.footerView, binding.labelTwo)
            populateList("EVP", binding.labelFive, binding.headerView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val sharePixKey = this.intent.getStringExtra("sharePixKey")
        // The share chooser opens only for a non-null, non-empty key, and it appears over this
        // screen as soon as the screen is created.
        if (sharePixKey.isNullOrEmpty().not()) {

            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    sharePixKey
                )
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, "Compartilhar Chave Pix")
            startActivity(shareIntent)
        }

        // post() queues the task on the UI thread to run after the current layout pass.
        this.binding.secondaryButton.post(ActivityViewSetupTask(this, 9))

        this.itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(PixChave4ClickListener(this, 0))
        this.binding.actionButton.setOnClickListener(PixChave4ClickListener(this, 1))
    }

    /**
     * Shows the keys of one type in recyclerView, or hides both views when there are none. Either
     * view may be null, and each step then skips it.
     */
    fun populateList(type: String, recyclerView: RecyclerView?, labelView: TextView?) {

        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val listaFiltradaPorTipo = this.mListaPix.filter { it.keyType == type }
        if (listaFiltradaPorTipo.isNotEmpty()) {
            recyclerView?.adapter =
                PixKeyListAdapter(this, ArrayList(listaFiltradaPorTipo)) { chavePixAtual ->
                    // abre a tela de informações dessa chave, botões para excluir e para compartilhar
                    if (chavePixAtual.statusRevPort.isNullOrEmpty() || chavePixAtual.statusRevPort == "CONFIRMED") {
                        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomDialogWithOptionsTheme)
                        val bottomSheetView = layoutInflater
                            .inflate(R.layout.dialog_pix_chave_detalhe, bottomSheetDialog.findViewById(R.id.clContainer))
                        val tipoChave = bottomSheetView.findViewById<TextView>(R.id.tvTipoChave)
                        val valorChave = bottomSheetView.findViewById<TextView>(R.id.tvValorChave)
                        val ivExcluir = bottomSheetView.findViewById<View>(R.id.ivExcluir)
                        val ivCompartilhar = bottomSheetView.findViewById<View>(R.id.ivCompartilhar)
                        val ivFechar = bottomSheetView.findViewById<ImageView>(R.id.ivFechar)

                        valorChave.text = chavePixAtual.key
                        // The type is lowercased here, so "CPF" and "cpf" both match. An
                        // unrecognised type leaves tvTipoChave with the layout's own text.
                        when (chavePixAtual.keyType?.lowercase(Locale.getDefault())) {
                            "cpf" -> tipoChave.text = "CPF:"
                            "email" -> tipoChave.text = "E-mail:"
                            "evp" -> tipoChave.text = "Aleatória"
                            "phone" -> tipoChave.text = "Celular"
                        }

                        // Delete and share use the same listener class but different constructor
                        // forms; the share form takes the extra argument 1.
                        ivExcluir.setOnClickListener(
                            PixChaveOptionsClickListener(
                                bottomSheetDialog,
                                this,
                                chavePixAtual
                            )
                        )
                        ivCompartilhar.setOnClickListener(
                            PixChaveOptionsClickListener(
                                this,
                                chavePixAtual,
                                bottomSheetDialog,
                                1)
                        )
                        ivFechar.setOnClickListener(
                            DismissDialogClickListener(bottomSheetDialog, INITIAL_CODE)
                        )

                        bottomSheetDialog.setCancelable(true)
                        bottomSheetDialog.setContentView(bottomSheetView)
                        bottomSheetDialog.show()
                    }
                }
            // The return skips the hiding below, so the list stays visible.
            return
        }

        // No keys of this type hides both the label and the list.
        labelView?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Back presses are routed through a click on the content binding's image view, so that
        // view's listener runs instead of the default back handling.
        binding.contentBinding.imageView.performClick()
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }

    class PixChaveListTypeToken : TypeToken<List<PixChaveResponseModel?>?>()

    /**
     * Implements () -> Unit, so it can be passed wherever a no-argument function is expected.
     */
    class FinishTaskAction(val activity: PixChave4ListaActivity) : () -> Unit {

        override fun invoke() {
            // If this is the only activity in the task, BrinoRoActivity is started first, so
            // finishing still leaves the user inside the app.
            if (activity.isTaskRoot) {
                activity.startActivity(Intent(activity, BrinoRoActivity::class.java))
            }
            activity.finish()
        }
    }
}
