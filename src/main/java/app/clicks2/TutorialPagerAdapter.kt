/*
 * Supplies a one-page ViewPager that shows the como_criar_senha_passo3 layout, with its texts
 * chosen by isAccessMode. Construction records the window's system UI visibility and then sets the
 * 0x2000 flag on top of it. Each instantiateItem puts the recorded value back, so the flag lasts
 * only until the page is built. In access mode the acesso strings fill tv1 to tv3 and hides tv4
 * and iv4. Otherwise the txt strings fill tv1 to tv4 and both views are shown.
 */
package app.clicks2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.clicks.ClickHandler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

class TutorialPagerAdapter(
        @JvmField val mContext: Activity,
        @JvmField val isAccessMode: Boolean
) : PagerAdapter() {
    /**
     * Initialised before the init block runs, so it holds the value from before 0x2000 was added,
     * which instantiateItem restores.
     */
    @JvmField
    val savedUiVisibility: Int = mContext.window.decorView.systemUiVisibility

    init {
        val swipeLockableViewPager: ViewPager = mContext
                .findViewById<SwipeLockableViewPager>(R.id.viewPage)
        // ViewPager raises any limit below 1 to its default of 1. With a single page, the setting
        // changes nothing.
        swipeLockableViewPager.offscreenPageLimit = 0
        mContext.window.decorView.systemUiVisibility = savedUiVisibility or 0x2000
        // Every callback of this listener is empty, so page changes cause no action.
        swipeLockableViewPager.addOnPageChangeListener(NoOpPageListener())
    }

    override fun getCount(): Int {
        return 1
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are identified by their root view, which instantiateItem returns and destroyItem
        // removes.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: ViewGroup
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        when (position) {
            0 -> {
                view = inflater.inflate(R.layout.como_criar_senha_passo3, container, false) as ViewGroup
            }
            else -> view = inflater.inflate(R.layout.como_criar_senha_passo3, container, false) as ViewGroup
        }
        // Restores the visibility from before init added 0x2000.
        mContext.window.decorView.systemUiVisibility = savedUiVisibility
        // Each lookup is null if the layout lacks that id, so every write below is guarded.
        val tv1: TextView? = view.findViewById(R.id.tv1)
        val tv2: TextView? = view.findViewById(R.id.tv2)
        val tv3: TextView? = view.findViewById(R.id.tv3)
        val tv4: TextView? = view.findViewById(R.id.tv4)
        val iv4: ImageView? = view.findViewById(R.id.iv4)
        if (isAccessMode) {
            if (tv1 != null) {
                tv1!!.text = mContext.getText(R.string.ccs_p3_acesso1)
            }
            if (tv2 != null) {
                tv2!!.text = mContext.getText(R.string.ccs_p3_acesso2)
            }
            if (tv3 != null) {
                tv3!!.text = mContext.getText(R.string.ccs_p3_acesso3)
            }
            if (tv4 != null) {
                tv4!!.visibility = View.INVISIBLE
            }
            if (iv4 != null) {
                iv4!!.visibility = View.INVISIBLE
            }
        } else {
            if (tv1 != null) {
                tv1!!.text = mContext.getText(R.string.ccs_p3_txt1)
            }
            if (tv2 != null) {
                tv2!!.text = mContext.getText(R.string.ccs_p3_txt2)
            }
            if (tv3 != null) {
                tv3!!.text = mContext.getText(R.string.ccs_p3_txt3)
            }
            if (tv4 != null) {
                tv4!!.text = mContext.getText(R.string.ccs_p3_txt5)
            }
            if (tv4 != null) {
                tv4!!.visibility = View.VISIBLE
            }
            if (iv4 != null) {
                iv4!!.visibility = View.VISIBLE
            }
        }
        val btnCriarSenha: Button? = view.findViewById(R.id.btnCriarSenha)
        if (btnCriarSenha != null) {
            btnCriarSenha!!.setOnClickListener((ClickHandler(this, 4) as View.OnClickListener))
        }
        // The page must be added to the container before it is returned. destroyItem removes that
        // same view.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewGroup).removeView(`object` as View)
    }

    class NoOpPageListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(i: Int, f: Float, i2: Int) {

        }

        override fun onPageSelected(i: Int) {

        }

        override fun onPageScrollStateChanged(i: Int) {

        }
    }
}
