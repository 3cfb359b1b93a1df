/*
 * Reacts to focus changes for many screens through one View.OnFocusChangeListener. The integer
 * given as hashCode picks a case, and that case casts host to the screen type it expects and works
 * on that screen's views. Most cases recolor the 2 dp stroke of a GradientDrawable, with one color
 * on focus and colorTimer on blur. Others gate a form field's valid state, open a professions
 * list, or scroll a container on focus. Any code outside 0 to 15 treats host as an Array of
 * EditText and hides the keyboard once none of them has focus. A host that does not match its code
 * fails with a ClassCastException.
 */
package app.accesscontrol

import com.google.android.material.internal.ViewUtils
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.favoritos.CadastroContaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaActivity
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso3Fragment
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso1Activity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSemValorActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixTrocoActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirCPFCNPJActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirNomeActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaCPFCNPJActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaNomeActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaValorActivity

class FocusStrokeListener(
    val host: Any,
    val hashCode: Int,
) : View.OnFocusChangeListener {

    /**
     * The hashCode property only names the case and has nothing to do with Any.hashCode(). v is
     * read only by the fallback case, which needs it non-null to hide the keyboard.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        // Each case handles the focus change of one screen; host is that screen
        when (hashCode) {
            // While the field shows an error, focus changes leave its state alone so the error is
            // not replaced; otherwise setValid gets true on focus and false on blur.
            0 -> (host as FormField).let {
                if (!it.errorShown) it.setValid(hasFocus)
            }
            // binding must be set and the field's background must be a GradientDrawable, or the !!
            // or the cast throws. The width is 2 times the density, truncated: density 2.75 gives
            // 5.5 and so a 5 px stroke. Every stroke case uses this same width.
            1 -> (host as CadastroContaFavoritoActivity).apply {
                (binding!!.etContaCPFCNPJ.background as GradientDrawable).run {
                    if (hasFocus) {
                        // Density comes from Resources.getSystem(), the system-wide display
                        // metrics, not this activity's resources.
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonText))
                    } else {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            // Strokes the activity's mChaveDrawable instead of reading a view background, and uses
            // buttonColorBlue rather than buttonText as the focused color.
            2 -> (host as FavoritoCadastrarComChaveActivity).apply {
                if (hasFocus) {
                    mChaveDrawable.run {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonColorBlue))
                    }
                } else {
                    mChaveDrawable.run {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            // Same focused and blurred colors as case 1, applied to binding.inputField's
            // background.
            3 -> (host as AlterarSenhaNovaActivity).apply {
                (binding!!.inputField.background as GradientDrawable).run {
                    if (hasFocus) {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonText))
                    } else {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            // Opens the list only on gaining focus, when shouldShowProfessions() is true and the
            // filtered list has items. A null list throws at the !!, and losing focus does
            // nothing.
            4 -> (host as OnboardingPasso3Fragment).let {
                if (hasFocus && it.shouldShowProfessions() && it.mFilteredProfessionsList!!.isNotEmpty()) {
                    it.showProfessions()
                }
            }
            5 -> (host as PagamentosPasso1Activity).apply {
                if (hasFocus) {
                    binding!!.apply {
                        // A dx of minus scrollX returns to x 0, and the dy leaves scrollY equal to
                        // btVerStatus.bottom. For example, scrollY 120 and bottom 800 scroll down
                        // by 680. Only gaining focus scrolls.
                        scrollView.smoothScrollBy(0 - scrollView.scrollX, (statusBinding.btVerStatus.bottom - scrollView.scrollY))
                    }
                }
            }
            6 -> (host as PixSaqueActivity).apply {
                if (hasFocus) {
                    binding!!.apply {
                        // Same scroll rule as case 5, bringing scrollBody to
                        // firstInputField.bottom.
                        scrollBody.smoothScrollBy(0 - scrollBody.scrollX, (firstInputField.bottom - scrollBody.scrollY))
                    }
                }
            }
            // Here the stroke goes on secondaryButton's background, not on an input.
            7 -> (host as PixSaqueSemValorActivity).apply {
                (binding!!.secondaryButton.background as GradientDrawable).run {
                    if (hasFocus) {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonText))
                    } else {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            8 -> (host as PixTrocoActivity).apply {
                if (hasFocus) {
                    binding!!.apply {
                        // Same scroll rule as case 5, bringing scrollView to valueField.bottom.
                        scrollView.smoothScrollBy(0 - scrollView.scrollX, (valueField.bottom - scrollView.scrollY))
                    }
                }
            }
            // Cases 9, 11 and 14, like case 3, stroke binding.inputField of their own activity
            // with the case 1 colors.
            9 -> (host as PixTransferirCPFCNPJActivity).apply {
                (binding!!.inputField.background as GradientDrawable).run {
                    if (hasFocus) {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonText))
                    } else {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            // Mirrors case 2: mChaveDrawable, with buttonColorBlue on focus.
            10 -> (host as PixTransferirComChaveParaQuemActivity).apply {
                if (hasFocus) {
                    mChaveDrawable.run {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonColorBlue))
                    }
                } else {
                    mChaveDrawable.run {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            11 -> (host as PixTransferirNomeActivity).apply {
                (binding!!.inputField.background as GradientDrawable).run {
                    if (hasFocus) {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonText))
                    } else {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            // Strokes binding.inputView rather than inputField.
            12 -> (host as PixTransferirValorActivity).apply {
                (binding!!.inputView.background as GradientDrawable).run {
                    if (hasFocus) {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonText))
                    } else {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            // Here the stroke goes on headerView's background.
            13 -> (host as TransferenciaCPFCNPJActivity).apply {
                (binding!!.headerView.background as GradientDrawable).run {
                    if (hasFocus) {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonText))
                    } else {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            14 -> (host as TransferenciaNomeActivity).apply {
                (binding!!.inputField.background as GradientDrawable).run {
                    if (hasFocus) {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonText))
                    } else {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            // Strokes valueInput's background with the case 1 colors.
            15 -> (host as TransferenciaValorActivity).apply {
                (binding!!.valueInput.background as GradientDrawable).run {
                    if (hasFocus) {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.buttonText))
                    } else {
                        setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@apply, R.color.colorTimer))
                    }
                }
            }
            else -> if ((host as Array<EditText>).none { it.hasFocus() }) ViewUtils.hideKeyboard(v!!, false)
        }
    }
}
