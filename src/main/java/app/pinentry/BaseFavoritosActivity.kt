/*
 * Sets up favourites screens. setupViews reads the list type from the intent, titles the shared
 * header, animates the card layout and wires the header image. Back presses run an exit animation
 * before finishing. setupViews needs setContentView(View?) to have bound the header first. The
 * status bar stays opaque because both status bar checks are fixed to false.
 */
package app.pinentry

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.client.CenterDialogRunnable
import api.client.TransitionUtils
import app.clicks.ClickHandler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity

abstract class BaseFavoritosActivity : BaseActivity() {
    /**
     * RefreshAction calls this; it does nothing unless a subclass overrides it.
     */
    open fun onRetry() {}

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var mTipoFavorito: TipoFavoritoEnum

    /**
     * The list the screen works on (TRANSFERENCIA, PIX or CONFIAVEL), as the favourites screens and
     * their listeners name it; setupViews reads it from the "tipoFavorito" extra.
     */
    var tipoFavorito: TipoFavoritoEnum
        get() = mTipoFavorito
        set(value) { mTipoFavorito = value }

    /**
     * Recupera o argumento necessário
     */
    fun setupViews() {
        if (intent.extras?.get("tipoFavorito") != null) {
            // The cast throws ClassCastException if the extra holds another type.
            mTipoFavorito = intent.extras?.get("tipoFavorito") as TipoFavoritoEnum
        } else {
            // Without the extra, the error dialog's button closes the task's activities with
            // finishAffinity and opens MeusFavoritosActivity.
            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    this@BaseFavoritosActivity,
                    R.mipmap.ic_erro,
                    getString(R.string.home_saldo_erro),
                    getString(R.string.favoritos_erro_lista),
                    getString(R.string.btnSair),
                    false,
                    {
                        finishAffinity()
                        val intent = Intent(this@BaseFavoritosActivity, MeusFavoritosActivity::class.java)
                        // mTipoFavorito is set on this path only if the tipoFavorito setter ran
                        // earlier, so only then is the extra passed on.
                        if (::mTipoFavorito.isInitialized) intent.putExtra("tipoFavorito", mTipoFavorito)
                        startActivity(intent)
                    },
                ),
            )
            // Skips the header and animation setup, which need mTipoFavorito.
            return
        }

        // Any value other than TRANSFERENCIA and PIX, such as CONFIAVEL, gets the
        // confiaveis_activity_adicionar_title string.
        if (mTipoFavorito == TipoFavoritoEnum.TRANSFERENCIA){
            (itensCabecalhoModeloNovoBinding.titleView as TextView).text = getString(R.string.transferencia_meus_favoritos)
        } else if (mTipoFavorito == TipoFavoritoEnum.PIX){
            (itensCabecalhoModeloNovoBinding.titleView as TextView).text = getString(R.string.transferencia_meus_favoritos_pix)
        } else {
            (itensCabecalhoModeloNovoBinding.titleView as TextView).text = getString(R.string.confiaveis_activity_adicionar_title)
        }

        // post defers the animation to a later pass; nothing runs when the screen lacks
        // clMainLayout.
        findViewById<ConstraintLayout>(R.id.clMainLayout)?.post { TransitionUtils.animateConstraints(this, R.id.clMainLayout, R.id.clMainCardBody) }

        (itensCabecalhoModeloNovoBinding.imageView as ImageView).setOnClickListener(ClickHandler(this, 7))
    }

    final override fun useLightStatusBar(): Boolean = false

    final override fun useTransparentStatusBar(): Boolean = false

    /**
     * finish is passed as a reference, so the activity closes only when TransitionUtils calls it.
     */
    open fun finishWithTransition() {
        TransitionUtils.animateConstraints(
            this,
            R.id.clMainLayout,
            R.id.clMainCardBody,
            ::finish,
            false
        )
    }

    /**
     * Final, so back presses always go through finishWithTransition, which subclasses can still
     * override.
     */
    final override fun onBackPressed() {
        finishWithTransition();
    }
}
