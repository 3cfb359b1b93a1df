/*
 * Runs a three-page card-password story pager. It inflates a plain layout for each position, hooks
 * any skip text or create-password button to StoriesClickListener, and switches the status bar
 * style as pages are selected. The window's UI flags captured at construction are the base for
 * every change: page 1 shows them unchanged, while the other pages add the light-status-bar flag.
 */
package app.card.flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import br.com.altelio.contadigital.ui.cartao.StoriesSenhaCartaoActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class StoriesSenhaCartaoAdapter(val mContext: StoriesSenhaCartaoActivity) : PagerAdapter() {

    /**
     * Read before init adds the light flag, so it holds the window's original flags.
     */
    val savedSystemUiVisibility: Int = mContext.window.decorView.systemUiVisibility
    val viewPager: SwipeLockableViewPager = mContext.findViewById(R.id.viewPager)

    init {
        viewPager.setOffscreenPageLimit(1)
        mContext.window.decorView.systemUiVisibility = savedSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Example: selecting page 2 adds the light flag to the saved flags, and selecting
                // page 1 sets the saved flags back unchanged.
                if (position == 1) {
                    mContext.window.decorView.systemUiVisibility = savedSystemUiVisibility
                } else {
                    mContext.window.decorView.systemUiVisibility =
                        savedSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }

        })
    }

    override fun getCount(): Int {
        return 3
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewGroup)
            .removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = LayoutInflater.from(mContext)

        // Position 0, and any value other than 1 or 2, uses stories_senha_cartao_1.
        val layout = when (position) {
            1 -> inflater.inflate(R.layout.stories_senha_cartao_2, container, false) as ViewGroup
            2 -> inflater.inflate(R.layout.como_criar_senha_passo3, container, false) as ViewGroup
            else -> inflater.inflate(R.layout.stories_senha_cartao_1, container, false) as ViewGroup
        }

        // Runs whenever page 0 is built, not only when it is selected, and restores the light
        // flag.
        if (position == 0)
            mContext.window.decorView.systemUiVisibility =
                savedSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // The ?. calls skip layouts without the view, so only pages that contain tvPular or
        // btnCriarSenha get a listener.
        layout.findViewById<TextView>(R.id.tvPular)?.apply {
            setOnClickListener(StoriesClickListener(this@StoriesSenhaCartaoAdapter, 0))
        }

        layout.findViewById<Button>(R.id.btnCriarSenha)?.apply {
            setOnClickListener(StoriesClickListener(this@StoriesSenhaCartaoAdapter, 1))
        }

        // The layout itself is the key object, which matches the identity check in
        // isViewFromObject.
        container.addView(layout)
        return layout
    }

}
