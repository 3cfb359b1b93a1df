/*
 * Runs a three-page introduction shown before Pix keys are first used. Each page has a back arrow
 * wired to an ActionClickListener. advance moves forward through the pager while the target stays
 * within pages 0 to 2. Moving past the last page records in shared preferences that the
 * introduction has been seen, then starts loading the keys. goBack steps back one page or finishes
 * the activity on page 0.
 */
package animation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

import app.input.PixKeyLoader

import app.coroutine.ViewPagerUtils

import app.listeners2.ActionClickListener

import app.pinentry.BaseActivity

/**
 * Needs the activity's layout to contain R.id.viewPager before construction, because the property
 * is read in an initializer.
 */
class PixKeyIntroAdapter(val activity: BaseActivity) : PagerAdapter() {

    private val viewPager: SwipeLockableViewPager = activity.findViewById(R.id.viewPager)

    init {
        // A limit of 2 keeps all three pages instantiated whichever page is current.
        viewPager.offscreenPageLimit = 2
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        container as ViewGroup
        `object` as View
        container.removeView(`object`)
    }

    /**
     * Positions 0 and 1 have their own layouts, and any other position falls to the third. The tag
     * mirrors the one the seven-page adapter uses for lookups.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(activity)
        val parent = when (position) {
            0 -> inflater.inflate(R.layout.activity_pix_chave_primeiro_acesso_pag_1, container, false)
            1 -> inflater.inflate(R.layout.activity_pix_chave_primeiro_acesso_pag_2, container, false)
            else -> inflater.inflate(R.layout.activity_pix_chave_primeiro_acesso_pag_3, container, false)
        } as ViewGroup
        // Voltar
        parent.findViewById<ImageView>(R.id.ivVoltar)?.setOnClickListener(ActionClickListener(this, 14))

        // Set tag on the view
        parent.tag = position
        // Add the inflated view to the container
        container.addView(parent)

        return parent
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return 3
    }

    /**
     * For example, on page 1 with amount 1, 1 + 1 = 2 ≤ 2, so ViewPagerUtils handles the move. On
     * page 2 with amount 1, the sum is 3, so the introduction ends instead.
     */
    fun advance(amount: Int) {
        if (viewPager.currentItem + amount <= 2) {
            ViewPagerUtils.moveToPage(viewPager, amount)
        } else {
            // Salva que a chave não é mais primeiro acesso
            with(activity.getSharedPreferences(activity.getString(R.string.storage_arquivo), Context.MODE_PRIVATE)?.edit()) {
                // The flag is stored as the string "false", not as a boolean, so readers must
                // fetch it with getString and compare text.
                this?.putString(activity.getString(R.string.storage_primeiro_acesso_chave_pix), false.toString())
                // apply writes to disk asynchronously, so the in-memory value is updated before
                // loadPixKeys runs even if the file write has not finished.
                this?.apply()
            }
            // Passes null to loadPixKeys, and no page change follows here, so the next screen
            // depends on what the loader does.
            PixKeyLoader(activity).loadPixKeys(null)
        }
    }

    companion object {
        @JvmStatic
        fun goBack(adapter: PixKeyIntroAdapter) {
            // Page 0 closes the activity, and any later page goes back by exactly one.
            if (adapter.viewPager.currentItem == 0) {
                adapter.activity.finish()
            } else {
                adapter.viewPager.currentItem = adapter.viewPager.currentItem - 1
            }
        }
    }
}
