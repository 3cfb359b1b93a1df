/*
 * Drives a three-page ViewPager flow: page 0 has two click targets, page 1 takes an expiry date
 * and a CVV, and page 2 has a single button. Every listener is built with this adapter and an
 * index so it can call back into it. goBack moves one page back or, from page 0, starts the home
 * activity and closes this one. Each page sets its own status-bar color and icon flags, both when
 * it is inflated and when it becomes selected.
 */
package app.card.flow

import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.PagerAdapter
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import api.client.DeviceUtils
import api.client.MaskTextWatcher
import app.pinentry.ClickHandler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import br.com.altelio.contadigital.ui.cartao.DesbloqueioCartaoActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import androidx.core.content.ContextCompat

class UnlockCardPagerAdapter(
    val activity: DesbloqueioCartaoActivity
): PagerAdapter() {

    val viewPager = activity.findViewById<SwipeLockableViewPager>(R.id.viewPager)
    /**
     * Base flags captured at construction; page 1 adds the light-status-bar flag to it and page 2
     * restores it, so the flags never build up across pages.
     */
    val defaultUiVisibility = activity.window.decorView.systemUiVisibility

    init {
        viewPager.setOffscreenPageLimit(0)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                val window = activity.window
                val decorView = activity.window.decorView

                when (position) {
                    // Page 0 only changes the color and leaves systemUiVisibility as the last page
                    // set it, so coming back from page 1 keeps the light flag.
                    0 -> {
                        window?.let { it.statusBarColor = ContextCompat.getColor(activity, R.color.statusBarBraca) }
                    }
                    1 -> {
                        window?.let { it.statusBarColor = ContextCompat.getColor(activity, R.color.statusBarBraca) }
                        decorView.systemUiVisibility = defaultUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    2 -> {
                        window?.let { it.statusBarColor = ContextCompat.getColor(activity, R.color.statusBarCartaoAzul) }
                        decorView.systemUiVisibility = defaultUiVisibility
                        // The text view is looked up in the activity, not in a page, and is hidden
                        // whenever activity.cardOptions reports hidden text.
                        activity.findViewById<TextView>(R.id.textView154)?.visibility =
                            if (activity.cardOptions.isTextHidden()) View.GONE else View.VISIBLE
                    }
                    else -> {
                        window?.let { it.statusBarColor = ContextCompat.getColor(activity, R.color.statusBarAzul) }
                        decorView.systemUiVisibility = defaultUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                }
            }
        })
    }

    override fun getCount(): Int {
        return 3
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: View, position: Int, item: Any) {
        container as ViewGroup
        container.removeView(item as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val window = activity.window

        val inflater = LayoutInflater.from(activity)
        var v: View? = null
        when(position) {
            0 -> {
                v = inflater.inflate(R.layout.solicitar_cartao_desbloquear, container, false) as ViewGroup

                // Set at inflation too, so the first page has its color before any page change is
                // reported.
                window?.let{ it.statusBarColor = ContextCompat.getColor(activity, R.color.statusBarBraca) }
                val tvNotReceived = v.findViewById<TextView>(R.id.tvNotReceived)
                // Both targets share one listener class: the link gets index 0 and the button
                // index 1 (position 0 + 1).
                tvNotReceived?.setOnClickListener(CardBlockClickListener(this, position))

                val btDesbloquear = v.findViewById<Button>(R.id.btDesbloquear)
                btDesbloquear?.setOnClickListener(CardBlockClickListener(this, position + 1))
            }

            1 -> {
                v = inflater.inflate(R.layout.solicitar_cartao_dados, container, false) as ViewGroup

                activity.window.decorView.systemUiVisibility = defaultUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                val etValidade = v.findViewById<EditText>(R.id.etValidade)
                // Attaches MaskTextWatcher with the pattern ##/## to the expiry field.
                etValidade?.addTextChangedListener(MaskTextWatcher("##/##", etValidade, null))

                val etCvv = v.findViewById<EditText>(R.id.etCvv)
                val btConfirmar = v.findViewById<Button>(R.id.btConfirmar)
                // This ClickHandler takes the adapter first, then CVV, then expiry, and the code 2
                // (position 1 + 1), unlike the forgot-password flow's argument order.
                btConfirmar?.setOnClickListener(ClickHandler(this, etCvv, etValidade, position + 1))
            }

            2 -> {
                v =  inflater.inflate(R.layout.solicitar_cartao_final, container, false) as ViewGroup

                val btVamosNessa = v.findViewById<Button>(R.id.btVamosNessa)
                // Index 2 here, the same value as the page position.
                btVamosNessa?.setOnClickListener(CardBlockClickListener(this, position))
            }

            else -> {
                v = inflater.inflate(R.layout.solicitar_cartao_desbloquear, container, false) as ViewGroup
            }

        }
        v?.let {
            val ivVoltar = it.findViewById<ImageView>(R.id.ivVoltar)
            // Every page's back arrow uses index 3, set after the page-specific listeners; the
            // view is added to the container only when inflation produced one.
            ivVoltar?.setOnClickListener(CardBlockClickListener(this, 3))

            container.addView(it)
        }

        return v!!
    }

    /**
     * Instance shortcut for the static form below.
     */
    fun goBack() = goBack(this)

    companion object {
        // @JvmStatic exposes goBack as a static method on the class for Java callers.
        @JvmStatic
        fun goBack(adapter: UnlockCardPagerAdapter) {
            // The keyboard is hidden first so it does not stay open over the previous page or the
            // next activity.
            DeviceUtils.hideKeyboard(adapter.activity)

            with(adapter.viewPager) {
                // Example: on page 2 currentItem becomes 1; on page 0 the flow leaves for the home
                // activity, and finishAffinity closes this activity and those below it with the
                // same affinity.
                if(this.currentItem > 0) {
                    this.currentItem = this.currentItem - 1

                }
                else {
                    val intent = Intent(adapter.activity, HomeLogadoActivity::class.java)
                    with(adapter.activity) {
                        this.startActivity(intent)
                        this.finishAffinity()
                    }
                }
            }
        }
    }

}
