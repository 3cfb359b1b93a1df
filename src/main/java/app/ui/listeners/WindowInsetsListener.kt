/*
 * Pushes a top element of each screen below the status bar when window insets arrive, with variant
 * picking the activity type and view. Each branch reads the top system window inset and sets the
 * view's ConstraintLayout top margin to that inset plus 10 dp. It then reassigns the layout params
 * so the change applies and returns the insets consumed. Variants 0 to 6 map to fixed activities,
 * and any other value maps to ConfiguracaoActivity, so a target of the wrong type throws
 * ClassCastException.
 */
package app.ui.listeners

import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pinentry.BaseActivity
import util.AppUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.DiferenciaisActivity
import br.com.altelio.contadigital.ui.PermissaoNotificacaoInfoActivity
import br.com.altelio.contadigital.ui.cartao.CartaoCancelamentoActivity
import br.com.altelio.contadigital.ui.cartao.CartaoSemearActivity
import br.com.altelio.contadigital.ui.cartao.CartaoSolicitadoActivity
import br.com.altelio.contadigital.ui.cartao.StatusEntregaCartaoActivity
import br.com.altelio.contadigital.ui.mensagem.MensagensActivity
import br.com.altelio.contadigital.ui.settings.ConfiguracaoActivity

internal class WindowInsetsListener(
    private val target: BaseActivity,
    private val variant: Int
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(insetsView: View?, insets: WindowInsets?): WindowInsets? = when (variant) {
        0 -> {
            val activity = target as DiferenciaisActivity
            // insets is asserted non-null, so a null value throws NullPointerException before any
            // layout change.
            val statusBar = insets!!.systemWindowInsetTop

            with(activity) {
                // The declared type is non-null, so a layout without llProgressBar throws here
                // instead of being skipped as in the nullable branches below.
                val llProgressBar: LinearLayout = findViewById(R.id.llProgressBar)
                // The cast requires a ConstraintLayout parent; any other params type throws
                // ClassCastException.
                val layoutParams = llProgressBar.layoutParams as ConstraintLayout.LayoutParams
                // Margin is status bar height plus 10 dp. If the inset is 72 px and AppUtils.dpToPx(10)
                // gives 30, the margin is 102 px.
                layoutParams.topMargin = statusBar + AppUtils.dpToPx(10)
                // Reassigning layoutParams requests a new layout; changing the object in place
                // alone would not re-measure the view.
                llProgressBar.layoutParams = layoutParams
            }

            // Returns a copy with the system window insets marked consumed, and this return value
            // is what the framework passes on.
            insets.consumeSystemWindowInsets()
        }
        1 -> {
            val activity = target as PermissaoNotificacaoInfoActivity
            val statusBar = insets!!.systemWindowInsetTop

            with(activity) {
                // This lookup is nullable, so a layout without ivVoltar keeps its margin but still
                // has its insets consumed.
                val ivVoltar: ImageView? = findViewById(R.id.ivVoltar)
                if (ivVoltar != null) {
                    val layoutParams = ivVoltar.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = statusBar + AppUtils.dpToPx(10)
                    ivVoltar.layoutParams = layoutParams
                }
            }

            insets.consumeSystemWindowInsets()
        }
        2 -> {
            // Same margin rule as variant 1, applied to tvTitulo when the layout has one.
            val activity = target as CartaoCancelamentoActivity
            val statusBar = insets!!.systemWindowInsetTop

            with(activity) {
                val tvTitulo: TextView? = findViewById(R.id.tvTitulo)
                if (tvTitulo != null) {
                    val layoutParams = tvTitulo.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = statusBar + AppUtils.dpToPx(10)
                    tvTitulo.layoutParams = layoutParams
                }
            }

            insets.consumeSystemWindowInsets()
        }
        3 -> {
            // Variant 3 reaches tvTitulo through the activity's binding instead of a lookup.
            val activity = target as CartaoSemearActivity
            val statusBar = insets!!.systemWindowInsetTop

            with(activity) {
                // No null check here, unlike the findViewById branches.
                val layoutParams = binding.tvTitulo.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = statusBar + AppUtils.dpToPx(10)
                binding.tvTitulo.layoutParams = layoutParams
            }

            insets.consumeSystemWindowInsets()
        }
        4 -> {
            // Same nullable lookup and margin rule as variant 2.
            val activity = target as CartaoSolicitadoActivity
            val statusBar = insets!!.systemWindowInsetTop

            with(activity) {
                val tvTitulo: TextView? = findViewById(R.id.tvTitulo)
                if (tvTitulo != null) {
                    val layoutParams = tvTitulo.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = statusBar + AppUtils.dpToPx(10)
                    tvTitulo.layoutParams = layoutParams
                }
            }

            insets.consumeSystemWindowInsets()
        }
        5 -> {
            val activity = target as StatusEntregaCartaoActivity
            val statusBar = insets!!.systemWindowInsetTop

            with(activity) {
                // The view is found by the id taken from binding.forgotPasswordText, not by
                // R.id.tvTitulo.
                val tvTitulo: TextView? = findViewById(binding.forgotPasswordText.id)
                if (tvTitulo != null) {
                    val layoutParams = tvTitulo.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = statusBar + AppUtils.dpToPx(10)
                    tvTitulo.layoutParams = layoutParams
                }
            }

            insets.consumeSystemWindowInsets()
        }
        6 -> {
            // Same nullable lookup and margin rule as variant 2.
            val activity = target as MensagensActivity
            val statusBar = insets!!.systemWindowInsetTop

            with(activity) {
                val tvTitulo: TextView? = findViewById(R.id.tvTitulo)
                if (tvTitulo != null) {
                    val layoutParams = tvTitulo.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = statusBar + AppUtils.dpToPx(10)
                    tvTitulo.layoutParams = layoutParams
                }
            }

            insets.consumeSystemWindowInsets()
        }
        else -> {
            // Every variant outside 0 to 6 lands here.
            val activity = target as ConfiguracaoActivity
            val statusBar = insets!!.systemWindowInsetTop

            with(activity) {
                val tvTitulo: TextView? = findViewById(R.id.tvTitulo)
                if (tvTitulo != null) {
                    val layoutParams = tvTitulo.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = statusBar + AppUtils.dpToPx(10)
                    tvTitulo.layoutParams = layoutParams
                }
            }

            // The insets are consumed even when no tvTitulo was found.
            insets.consumeSystemWindowInsets()
        }
    }
}
