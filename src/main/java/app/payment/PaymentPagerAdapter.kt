/*
 * Builds the pages of a ViewPager that the adapter finds in the given activity, and drives its
 * navigation and status bar look. The constructor reads the window's starting system UI flags
 * once. A page-change listener then restyles the status bar from that saved value whenever a page
 * is selected. instantiateItem inflates one layout per position and wires its controls to
 * PagerClickListener, whose indexes route into the companion's nextPage or previousPage. The
 * activity's layout must already hold a SwipeLockableViewPager with id R.id.viewPager when the
 * adapter is constructed.
 */
package app.payment

import android.app.Activity
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

import com.google.android.material.textfield.TextInputEditText

import api.client.DeviceUtils
import api.client.MaskTextWatcher

import app.coroutine.ViewPagerUtils

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import androidx.core.content.ContextCompat

import api.ApiClient

/**
 * A six-page flow for a user who is not logged in. Navigation does nothing past hiding the
 * keyboard while ApiClient.loggedIn is true.
 */
class PaymentPagerAdapter(
    mContext: AppCompatActivity
): PagerAdapter() {


    /**
     * Kept so that the companion functions and instantiateItem can reach the window, the keyboard
     * and the activity's back handling.
     */
    val activity = mContext
    val viewPager : SwipeLockableViewPager
    /**
     * Flags read once at construction. Every restyle starts from this value, so the
     * light-status-bar flag is added or left out each time rather than piling up.
     */
    val savedSystemUiVisibility: Int
    init {
        // findViewById is called at construction, so the activity's content view must already be
        // set. A missing view or a view of another type makes this cast fail.
        val paymentFragment = mContext.findViewById<View>(R.id.viewPager) as SwipeLockableViewPager
        viewPager = paymentFragment
        val window = mContext.window
        savedSystemUiVisibility = window.decorView.systemUiVisibility
        // With one page kept on each side, instantiateItem also runs for neighbours of the shown
        // page. That is why it checks currentItem before styling the bar.
        viewPager.offscreenPageLimit = 1
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
            }
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }
            override fun onPageSelected(p0: Int) {
                val window = activity.window

                // Pages 0 and 2 get a white bar with the light-status-bar flag. Page 1 gets
                // yellow, and pages 3 to 5 get statusBarAzul with the saved flags alone. Any other
                // position leaves the bar as it was.
                when (p0) {
                    0 -> {
                        window.decorView.systemUiVisibility = savedSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        window.statusBarColor = ContextCompat.getColor(activity,R.color.colorWhite)
                    }
                    1 -> {
                        window.decorView.systemUiVisibility = savedSystemUiVisibility
                        window.statusBarColor = ContextCompat.getColor(activity,R.color.colorYellow)
                    }
                    2 -> {
                        window.decorView.systemUiVisibility = savedSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        window.statusBarColor = ContextCompat.getColor(activity,R.color.colorWhite)
                    }
                    3 -> {
                        window.decorView.systemUiVisibility = savedSystemUiVisibility
                        window.statusBarColor = ContextCompat.getColor(activity,R.color.statusBarAzul)
                    }
                    4 -> {
                        window.decorView.systemUiVisibility = savedSystemUiVisibility
                        window.statusBarColor = ContextCompat.getColor(activity,R.color.statusBarAzul)
                    }
                    5 -> {
                        window.decorView.systemUiVisibility = savedSystemUiVisibility
                        window.statusBarColor = ContextCompat.getColor(activity,R.color.statusBarAzul)
                    }
                }
            }
        })
    }

    companion object {
        fun nextPage(adapter: PaymentPagerAdapter) {
            DeviceUtils.hideKeyboard(adapter.activity)
            if(!ApiClient.loggedIn) {
                // Worked example: from page 4 the sum is 5, which passes, so
                // ViewPagerUtils.advance is asked to move one page forward. What happens at the
                // end of the pages is decided by that call.
                if (adapter.viewPager.currentItem+1 <= 6) {
                    ViewPagerUtils.advance(adapter.viewPager, 1)
                }
            }
        }

        fun previousPage(adapter: PaymentPagerAdapter) {
            val activity = adapter.activity
            DeviceUtils.hideKeyboard(activity)
            if(!ApiClient.loggedIn) {
                // From page 0 the sum is -1, so the activity's back handling runs instead, leaving
                // the flow. From page 3, currentItem becomes 2.
                if (adapter.viewPager.currentItem-1 >= 0) {
                    adapter.viewPager.currentItem = adapter.viewPager.currentItem-1
                } else {
                    activity.onBackPressed()
                }
            }
        }
    }

    /**
     * The key that instantiateItem returns is the page view itself, so it can be removed from the
     * container directly.
     */
    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewGroup).removeView(`object` as View)
    }

    /**
     * Positions 0 to 5 match the layouts in instantiateItem and the cases in onPageSelected.
     */
    override fun getCount() = 6

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val activity: Activity = activity
        val inflater = LayoutInflater.from(activity)
        // Any position outside 0 to 5 falls back to the CPF layout.
        val layout: ViewGroup = when(position){
            0 -> inflater.inflate(R.layout.pagamento_nao_logado_cpf, container, false) as ViewGroup
            1 -> inflater.inflate(R.layout.pagamento_nao_logado_nasc, container, false) as ViewGroup
            2 -> inflater.inflate(R.layout.pagamento_nao_logado_mae, container, false) as ViewGroup
            3 -> inflater.inflate(R.layout.pagamento_nao_logado_contratos, container, false) as ViewGroup
            4 -> inflater.inflate(R.layout.pagamento_nao_logado_contrato, container, false) as ViewGroup
            5 -> inflater.inflate(R.layout.pagamento_nao_logado_boletos, container, false) as ViewGroup
            else -> inflater.inflate(R.layout.pagamento_nao_logado_cpf, container, false) as ViewGroup
        }
        val window = activity.window
        when(position) {
            0 -> {
                // The mask formats the typed digits as ###.###.###-##. If the field is absent, the
                // ?. skips the watcher.
                val edtCpf = layout.findViewById(R.id.etCpf) as TextInputEditText?
                edtCpf?.run {
                    addTextChangedListener(
                        MaskTextWatcher(
                            "###.###.###-##",
                            edtCpf,
                            null
                        )
                    )
                }
                // Index 4 maps to previousPage and index 5 to nextPage. This back listener is
                // replaced by the one set near the end of this method.
                layout.findViewById<ImageView>(R.id.ivVoltar).setOnClickListener(PagerClickListener(this,4))
                layout.findViewById<Button>(R.id.btAvancar).setOnClickListener(PagerClickListener(this,5))

            }
            1 -> {
                // This field gets the datetime input type and a ##/##/#### mask, and both steps
                // are skipped if the field is missing.
                val edtNasc = layout.findViewById(R.id.etNascimento) as TextInputEditText?
                edtNasc?.run {
                    inputType = InputType.TYPE_CLASS_DATETIME
                }
                edtNasc?.run {
                    addTextChangedListener(
                        MaskTextWatcher(
                            "##/##/####",
                            edtNasc,
                            null
                        )
                    )
                }
                // Index 1 goes back and index 2 goes forward. The back listener is again replaced
                // further down.
                layout.findViewById<ImageView>(R.id.ivVoltar).setOnClickListener(PagerClickListener(this,1))
                layout.findViewById<Button>(R.id.btAvancar).setOnClickListener(PagerClickListener(this,2))
            }
            2 -> {
                // Indexes 6 and 7 also map to previous and next, the same moves as on the earlier
                // pages.
                layout.findViewById<ImageView>(R.id.ivVoltar).setOnClickListener(PagerClickListener(this,6))
                layout.findViewById<Button>(R.id.btAvancar).setOnClickListener(PagerClickListener(this,7))
            }
            3 -> {
                // Tapping the contracts description uses index 3, which advances to the next page.
                layout.findViewById<TextView>(R.id.tvDescContratos).setOnClickListener(PagerClickListener(this,3))
            }
            4 -> {
                // Index 8 falls into the listener's else branch, so this control also advances.
                layout.findViewById<ImageView>(R.id.btGerarBoleto).setOnClickListener(PagerClickListener(this,8))

            }
            5 -> {

            }
            else -> {

            }
        }
        // This runs only for the current page, so off-screen neighbours leave the colors that
        // onPageSelected applied untouched.
        if (position == viewPager.currentItem) {
            // The white bar with dark icons is applied for whichever position is current, unlike
            // onPageSelected, which picks a style per page.
            window.decorView.systemUiVisibility = savedSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ContextCompat.getColor(activity,R.color.colorWhite)
        }
        // Every page whose layout has ivVoltar ends up with index 0 (previousPage) on it. The ?.
        // skips pages whose layout lacks that view.
        layout.findViewById<ImageView>(R.id.ivVoltar)?.setOnClickListener(PagerClickListener(this,0))
        layout.tag = position
        // The page is added to the container and returned as its own key, which isViewFromObject
        // then matches by equality.
        container.addView(layout)
        return layout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}
