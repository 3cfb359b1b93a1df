/*
 * ViewBinding holder for the logged-home layout. The constructor takes each view already found and
 * exposes it as a read-only property. It looks up no views itself, so whoever builds it must pass
 * every one, and each must be non-null.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * The views of activity_home_logado that the logged home keeps.
 */
class ActivityHomeLogadoBinding(
    val rootLayout: ConstraintLayout,
    val diCarrossel: DotsIndicator,
    val ivCartao: ImageView,
    val ivCobranca: ImageView,
    val ivContratos: ImageView,
    val ivCreditConfirmation: ImageView,
    val ivEmprestimo: ImageView,
    val ivExtrato: ImageView,
    val ivImageProfile: ImageView,
    val ivNotificacao: ImageView,
    val ivPagamentos: ImageView,
    val ivPix: ImageView,
    val ivRecargas: ImageView,
    val ivSyd: ImageView,
    val ivTransferencias: ImageView,
    val pbLoading: ProgressBar,
    val tvCreditConfirmation: TextView,
    val tvInitials: TextView,
    val tvSaldoContaValue: TextView,
    val vpCarrossel: ViewPager2
) : ViewBinding {
    /**
     * The root is the ConstraintLayout passed first, which is the view the binding's owner
     * attaches.
     */
    override fun getRoot(): View = rootLayout
}
