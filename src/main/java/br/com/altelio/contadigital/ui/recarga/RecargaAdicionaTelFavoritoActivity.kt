/*
 * Lets the user name the phone number of a top-up before it is kept as a favourite. The top-up
 * arrives as JSON under "modelo" and its number is shown. The header icon, the cancel button and
 * the save button share one listener class, set apart by codes 0, 1 and 2. Back presses cancel
 * rather than the header icon.
 */
package br.com.altelio.contadigital.ui.recarga

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.recarga.listeners.RecargaAdicionaTelClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.RecargaModel
import com.google.gson.Gson

/**
 * Names the number of the top-up "modelo" (JSON) to keep it as a favourite; the top-up goes back
 * under "modelo".
 */
class RecargaAdicionaTelFavoritoActivity : BaseActivity2() {

    class Binding(view: View) {
        /** The screen's layout. */
        val linkedinIcon: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        /** The card that slides in and out. */
        val instagramIcon: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        /** The contact's name. */
        val twitterIcon: EditText = view.findViewById(R.id.etNome)
        val tvTelefone: TextView = view.findViewById(R.id.tvTelefone)
        val btSalvar: Button = view.findViewById(R.id.btSalvar)
        val btCancelar: Button = view.findViewById(R.id.btCancelar)
    }

    lateinit var binding: Binding
    lateinit var model: RecargaModel

    class AnimationEnd(private val activity: RecargaAdicionaTelFavoritoActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /** Closes the empty-name dialog; the screen stays open. */
    object ErrorDismiss : () -> Unit {
        override fun invoke() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_recarga_adiciona_tel_favorito, null, false)
        // The views are found once on the inflated tree before it becomes the content view.
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.recarga_title_2)
        // There is no default top-up here, so this screen relies on the "modelo" extra being
        // present.
        model = Gson().fromJson(intent.getStringExtra("modelo"), RecargaModel::class.java)
        // For ddd "11" and phone "987654321" the line reads "(11) 987654321"; the number is shown
        // as stored, with no further formatting.
        binding.tvTelefone.text = "(${model.ddd}) ${model.phone}"

        headerBinding().imageView.setOnClickListener(RecargaAdicionaTelClickListener(this, 0))
        binding.btCancelar.setOnClickListener(RecargaAdicionaTelClickListener(this, 1))
        binding.btSalvar.setOnClickListener(RecargaAdicionaTelClickListener(this, 2))

        // Posted on the layout root so that setup waits for the first layout pass.
        binding.linkedinIcon.post(SetupRunnable(this, 11))
    }

    override fun onBackPressed() {
        // Pressing back is the same as tapping cancel.
        binding.btCancelar.performClick()
    }
}
