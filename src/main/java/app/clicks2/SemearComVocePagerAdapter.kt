/*
 * Drives a seven-page step-by-step flow inside the activity's SwipeLockableViewPager. The
 * constructor finds the pager and lightens the status bar, and instantiateItem inflates each
 * position's layout and wires its buttons. Click handlers receive this adapter together with a
 * numeric code, and goBack and advancePage move the pager's current page. The list pages get
 * ContratosAdapter, BoletosSummaryAdapter or ContratoBoletosAdapter, each filled with fixed model
 * lists. Each page's view is also its pager key, which isViewFromObject and destroyItem rely on.
 */
package app.clicks2

import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.contrato.BoletosSummaryAdapter
import app.contrato.ContratoBoletosAdapter
import app.contrato.ContratosAdapter
import app.coroutine.ViewPagerUtils

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.ContratoInfoModel
import br.com.altelio.contadigital.model.ContratoModel
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import br.com.altelio.contadigital.ui.semear_com_voce.SemearComVoceActivity

import java.text.SimpleDateFormat
import java.util.Date

class SemearComVocePagerAdapter(val mContext: SemearComVoceActivity) : PagerAdapter() {
    /** The screen holding the pager, as the date picker of step 4 reads it. */
    val activity: SemearComVoceActivity get() = mContext

    /**
     * Looked up once in init from the activity's R.id.viewPage; goBack and advancePage both read
     * and set its currentItem.
     */
    val viewPager: SwipeLockableViewPager

    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {}
    }

    init {
        // Reads the current flags first, so the OR below adds the light-status-bar flag without
        // clearing flags that are already set.
        val visibility = mContext.window.decorView.systemUiVisibility
        // The cast throws if the activity's layout has no R.id.viewPage, so the adapter must be
        // built after the activity has set its content view.
        viewPager = mContext.findViewById<View>(R.id.viewPage) as SwipeLockableViewPager
        // ViewPager raises limits below 1 to 1, so the page on each side of the current one is
        // still created and kept.
        viewPager.offscreenPageLimit = 0
        mContext.window.decorView.systemUiVisibility =
            visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        viewPager.addOnPageChangeListener(PageChangeListener())
    }

    override fun getCount(): Int {
        // Fixed at seven pages, matching the seven layouts chosen in instantiateItem; advancePage
        // uses it as its upper bound.
        return 7
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // instantiateItem returns the inflated page view itself as the key, so a page matches only
        // its own view, by identity.
        return view == o
    }

    /**
     * The key is the page view itself, so it can be removed straight from the container.
     */
    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewGroup).removeView(`object` as View)
    }

    /**
     * Moves back step pages while that stays at page 0 or above; otherwise it leaves through the
     * activity's back handling. Example: on page 1 with step 2, 1 - 2 = -1, so onBackPressed runs
     * and the page does not change.
     */
    fun goBack(step: Int) {
        if (viewPager.currentItem - step >= 0)
            viewPager.currentItem = viewPager.currentItem - step
        else
            mContext.onBackPressed() // fechar activity
    }

    // local onde será instanciado as views das páginas que serão carregadas
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        // Positions 0 to 6 map to passo1 to passo7, and any other position falls back to passo1.
        // Inflating with attachToRoot false applies the container's layout params but leaves the
        // view unattached until the addView at the end.
        val layout: View = when (position) {
            0 -> inflater.inflate(R.layout.semear_com_voce_passo1, collection, false) as ViewGroup
            1 -> inflater.inflate(R.layout.semear_com_voce_passo2, collection, false) as ViewGroup
            2 -> inflater.inflate(R.layout.semear_com_voce_passo3, collection, false) as ViewGroup
            3 -> inflater.inflate(R.layout.semear_com_voce_passo4, collection, false) as ViewGroup
            4 -> inflater.inflate(R.layout.semear_com_voce_passo5, collection, false) as ViewGroup
            5 -> inflater.inflate(R.layout.semear_com_voce_passo6, collection, false) as ViewGroup
            6 -> inflater.inflate(R.layout.semear_com_voce_passo7, collection, false) as ViewGroup
            else -> inflater.inflate(R.layout.semear_com_voce_passo1, collection, false) as ViewGroup
        }

        /*
        LISTENERS AREA...
        */
        when (position) {
            // The first page lists two fixed ContratoModel entries in a one-column vertical
            // staggered grid, and ContratosAdapter also receives this adapter.
            0 -> {
                val recyclerView: RecyclerView = layout.findViewById(R.id.recycleView)
                val mContratosAdapter = ContratosAdapter(
                    listOf(*arrayOf(ContratoModel("Contrato 1", "3", "2"),
                        ContratoModel("Contrato 2", "5", "25"))),
                    this
                )
                recyclerView.adapter = mContratosAdapter
                val mLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                recyclerView.layoutManager = mLayoutManager
            }
            1 -> {
                // Optional views are looked up with ?., so their wiring is skipped when a layout
                // lacks them; each ClickHandler gets this adapter and its own code.
                val vVoltar: ImageView? = layout.findViewById(R.id.ivVoltar)
                vVoltar?.setOnClickListener(ClickHandler(this, 6))
                val btGerarBoleto: Button? = layout.findViewById(R.id.btAvancar2)
                btGerarBoleto?.setOnClickListener(ClickHandler(this, 7))
                val recyclerView1: RecyclerView = layout.findViewById(R.id.recycleView)
                // buildContratoInfos makes a fresh two-item list on every call, so this page and
                // the next never share one list instance.
                recyclerView1.adapter = BoletosSummaryAdapter(buildContratoInfos(), this)
                recyclerView1.layoutManager =StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            }
            2 -> { // recyclerView para carregar o item com dados inflados
                val recyclerView: RecyclerView = layout.findViewById(R.id.recycleView)
                val mContratoBoletosAdapter = ContratoBoletosAdapter(buildContratoInfos(), this)
                recyclerView.adapter = mContratoBoletosAdapter
                val mLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                recyclerView.layoutManager = mLayoutManager

                val vVoltar: ImageView? = layout.findViewById(R.id.ivVoltar)
                vVoltar?.setOnClickListener(ClickHandler(this, 8))
                val btGerarBoleto: Button? = layout.findViewById(R.id.btGerarBoleto)
                btGerarBoleto?.setOnClickListener(ClickHandler(this, 9))
                val btPagarBoleto: TextView = layout.findViewById(R.id.button4)
                // The shared click handler receives this page's layout together with code 5, which
                // hides its copy popup.
                btPagarBoleto.setOnClickListener(app.clicks.ClickHandler(layout, 5))
            }
            3 -> {
                val ivVoltar: ImageView? = layout.findViewById(R.id.ivVoltar4)
                ivVoltar?.setOnClickListener(ClickHandler(this, 4))
                val btAvancar: Button? = layout.findViewById(R.id.btAvancar)
                btAvancar?.setOnClickListener(ClickHandler(this, 5))

                // exibir a data atual que o sistema está usando
                val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                // SimpleDateFormat uses the device's default locale and time zone; the text shows
                // as today's date in parentheses, in dd/MM/yyyy form.
                val date = dateFormat.format(Date()).toString()
                val dataAtualTextView: TextView? = layout.findViewById(R.id.tvDataHoje)
                dataAtualTextView?.text = "($date)"

                // definindo data para gerar boleto
                val vwDataAgendar: View? = layout.findViewById(R.id.vwDataAgendar)
                // Unlike the ClickHandler buttons, the scheduling area's ClickDispatcher also
                // receives this page's layout along with the adapter.
                vwDataAgendar?.setOnClickListener(ClickDispatcher(this, layout, 0))
            }
            4 -> {
                val ivVoltar: ImageView? = layout.findViewById(R.id.ivVoltar)
                ivVoltar?.setOnClickListener(ClickHandler(this, 0))
                val btAvancar3: Button? = layout.findViewById(R.id.btAvancar3)
                btAvancar3?.setOnClickListener(ClickHandler(this, 1))
            }
            5 -> {
                val btProximo: Button? = layout.findViewById(R.id.btProximo)
                btProximo?.setOnClickListener(ClickHandler(this, 3))
            }
            6 -> {
                val ivVoltar: ImageView? = layout.findViewById(R.id.ivVoltar)
                ivVoltar?.setOnClickListener(ClickHandler(this, 2))
            }
        }
        // The view was inflated unattached, so it must be added here before it is returned as the
        // page key.
        collection.addView(layout)
        return layout
    }

    companion object {
        /**
         * Avança uma página enquanto a próxima posição não alcançar o total de páginas
         */
        @JvmStatic
        fun advancePage(semearComVocePagerAdapter: SemearComVocePagerAdapter) {
            // Advances one page only while the next index is below getCount. On the last page, 6 +
            // 1 = 7 is not below 7, so nothing happens.
            if (semearComVocePagerAdapter.viewPager.currentItem + 1 < semearComVocePagerAdapter.getCount()) {
                ViewPagerUtils.advance(
                    semearComVocePagerAdapter.viewPager, 1)
            }
        }

        @JvmStatic
        fun buildContratoInfos() : List<ContratoInfoModel> {
            // Returns a new list of two default-built ContratoInfoModel items on each call.
            return listOf(*arrayOf(ContratoInfoModel(), ContratoInfoModel()))
        }
    }
}
