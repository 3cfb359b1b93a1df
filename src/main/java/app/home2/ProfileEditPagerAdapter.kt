/*
 * Runs a two-page profile-edit flow in the activity's SwipeLockableViewPager: page 0 holds the
 * etApelido field filled with nickname, page 1 a second layout with its own title. Each page wires
 * btConfirmar to ClickDispatcher, the field's editor action to EditorActionHandler, and ivVoltar
 * and btOk to ProfileEditClickListener. SaveSuccessHandler and SaveErrorHandler take a save
 * result; both clear loading through setLoading, then success stores the nickname and advances or
 * finishes while error shows a toast.
 */
package app.home2

import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import api.ApiClient
import api.client.DeviceUtils
import app.accesscontrol.EditorActionHandler
import app.clicks2.ClickDispatcher
import app.coroutine.ViewPagerUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

internal class ProfileEditPagerAdapter(
    val activity: AppCompatActivity,
    val nickname: String?
) : PagerAdapter() {

    /**
     * SaveSuccessHandler's currentItem + 1 < 2 check relies on this count.
     */
    override fun getCount(): Int {
        return 2
    }

    override fun isViewFromObject(
        view: View,
        obj: Any
    ): Boolean {
        // instantiateItem returns the page view as its key, so identity is enough.
        return view == obj
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val inflater = LayoutInflater.from(this.activity)
        // Positions other than 0 use the second layout.
        val layoutId = if (position == 0) R.layout.perfil_edit_apelido else R.layout.perfil_edit_dados_alterados

        val view = inflater.inflate(layoutId, container, false) as ViewGroup
        if (position == 0) {
            val textView = view.findViewById<TextView>(R.id.etApelido)
            if (textView != null) {
                textView.text = nickname
            }
        }
        if (position == 1) {
            val textView = view.findViewById<TextView>(R.id.tvTitulo)
            if (textView != null) {
                textView.text = activity.getText(R.string.editperfil_apelido_txt2)
            }
        }

        val btConfirmar = view.findViewById<Button>(R.id.btConfirmar)

        if( btConfirmar != null)
        {
            btConfirmar.setOnClickListener(
                ClickDispatcher(this, view, 12)
            )
        }
        val etApelido = view.findViewById<EditText>(R.id.etApelido)
        if (etApelido != null)
        {
            etApelido.setOnEditorActionListener(
                EditorActionHandler(btConfirmar, 4)
            )
        }

        val ivVoltar = view.findViewById<ImageView>(R.id.ivVoltar)
        if( ivVoltar != null){

            ivVoltar.setOnClickListener(
                ProfileEditClickListener(this, 0)
            )
        }
        val btOk = view.findViewById<Button>(R.id.btOk)
        if( btOk != null)
        {
            btOk.setOnClickListener(
                ProfileEditClickListener(this, 1)
            )
        }

        // Push the title below the display cutout when there is one
        if (Build.VERSION.SDK_INT >= 28) {

            val tvTitulo = view.findViewById<TextView>(R.id.tvTitulo)
            // On API 28 and up both layouts need tvTitulo under a ConstraintLayout, or the !! or
            // the cast throws.
            val layoutParams = tvTitulo!!.layoutParams as ConstraintLayout.LayoutParams

            // rootWindowInsets is null before the decor view is attached, so this needs the window
            // already attached.
            if (this.activity.window.decorView.rootWindowInsets.displayCutout == null) {
                // 10dp in pixels at the system density; at density 3.0 that is 30 px.
                layoutParams.topMargin = (10 * Resources.getSystem().displayMetrics.density).toInt()
            } else {

                val cutout = this.activity.window.decorView.rootWindowInsets.displayCutout
                var safeInsetTop = 0
                if (cutout != null) {
                    safeInsetTop = cutout.safeInsetTop
                }
                // The cutout's safe top inset is added to the 10dp base: 30 px plus an 80 px inset
                // gives 110 px.
                layoutParams.topMargin = (10 * Resources.getSystem().displayMetrics.density).toInt() + safeInsetTop
            }

            tvTitulo.layoutParams = layoutParams
        }

        // The page must be attached here; ViewPager leaves that to instantiateItem.
        container.addView(view)
        return view

    }

    override fun destroyItem(
        container: View,
        position: Int,
        obj: Any
    ) {
        (container as ViewGroup).removeView(obj as View)
    }

    /**
     * Toggles a page's busy state: pbLoading shows and btConfirmar and ivVoltar stop taking taps
     * while loading. The views are looked up without null checks, so the page must contain all
     * three.
     */
    fun setLoading(
        view: ViewGroup,
        isLoading: Boolean
    )
    {
        if(isLoading)
        {
            DeviceUtils.hideKeyboard(activity)
        }
        ApiClient.userId
        ApiClient.loggedIn = isLoading

        val pbLoading = view.findViewById<ProgressBar>(R.id.pbLoading)
        pbLoading.visibility = if( isLoading) View.VISIBLE else View.GONE
        val btConfirmar = view.findViewById<Button>(R.id.btConfirmar)
        btConfirmar.isClickable = !isLoading
        val ivVoltar = view.findViewById<ImageView>(R.id.ivVoltar)
        ivVoltar.isClickable = !isLoading
    }

    /**
     * Assigned once in init from the activity's layout, so the activity must hold R.id.viewPager
     * before the adapter is built.
     */
    val viewPager: SwipeLockableViewPager

    init {
        val viewPager = activity.findViewById<View>(R.id.viewPager) as SwipeLockableViewPager

        this.viewPager = viewPager

        // A limit of 1 keeps both of the two pages alive.
        viewPager.setOffscreenPageLimit(1)
        viewPager.addOnPageChangeListener(NoOpPageListener())
    }

    class NoOpPageListener : ViewPager.OnPageChangeListener
    {
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
        override fun onPageScrollStateChanged(p0: Int) {}
        override fun onPageSelected(p0: Int) {}
    }

    /**
     * Handles a successful save: clears loading on the page, copies model.nick into
     * ApiClient.accountData when present, hides the keyboard, then moves on or finishes.
     */
    class SaveSuccessHandler(
        private val host: ProfileEditPagerAdapter,
        private val group: ViewGroup,
        private val model: DadosContaModel
    ) : (Any) -> Unit {

        override fun invoke(result: Any) {
            host.setLoading(group, false)
            val accountData = ApiClient.accountData
            if (accountData != null) {
                accountData.nick = model.nick
            }

            val activity = host.activity
            DeviceUtils.hideKeyboard(activity)

            val viewPager = host.viewPager
            // From page 0, 0 + 1 < 2 advances; from page 1 the activity finishes.
            if (viewPager.currentItem + 1 < 2) {
                ViewPagerUtils.changePageBy(viewPager, 1)
            } else {
                activity.finish()
            }
        }
    }

    /**
     * On a failed save, clears loading and shows the alterar_dados_erro string; the received
     * message is not shown.
     */
    class SaveErrorHandler(
        private val host: ProfileEditPagerAdapter,
        private val group: ViewGroup
    ) : (String) -> Unit {

        override fun invoke(message: String) {
            host.setLoading(group, false)
            val activity = host.activity
            Toast.makeText(activity,activity.getString(R.string.alterar_dados_erro),
                Toast.LENGTH_LONG).show()
        }
    }

}
