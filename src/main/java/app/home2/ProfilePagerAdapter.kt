/*
 * Drives a three-page profile edit flow in a ViewPager. Page 0 edits the email, page 1 asks for
 * the transactional password, and page 2 confirms the change. The pages share the account model,
 * which the password callback fills in and sends as a patch. On success goToNextPage moves the
 * flow forward and finishes the activity after the last page. The constructor captures the decor
 * view's system UI flags and restores them whenever a page is selected. On API 28+ every page's
 * title is pushed below any display cutout.
 */
package app.home2

import android.content.res.Resources
import android.app.Activity
import android.os.Build
import android.view.DisplayCutout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import api.AccountApiClient
import api.ApiClient
import api.client.DeviceUtils
import api.client.PasswordKeypadController
import app.clicks2.ClickDispatcher
import app.coroutine.ViewPagerUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

class ProfilePagerAdapter(
    val activity: AppCompatActivity,
    val email: String?
) : PagerAdapter() {

    val viewPager: SwipeLockableViewPager = activity.findViewById<SwipeLockableViewPager>(R.id.viewPager)
    /**
     * These flags are captured once, when the adapter is built, so every page selection resets the
     * window to this state.
     */
    val savedUiVisibility: Int = activity.window.decorView.systemUiVisibility
    val account = DadosContaModel()

    init {
        // With a limit of 1 the pages next to the current one stay inflated, so instantiateItem is
        // not called again for each small swipe.
        viewPager.offscreenPageLimit = 1
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                val decorView = activity.window.decorView
                decorView.systemUiVisibility = savedUiVisibility
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * The object is the page's root view, because instantiateItem returns the inflated group
     * itself.
     */
    override fun destroyItem(container: View, position: Int, any: Any) {
        (container as ViewGroup).removeView(any as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ctx = activity
        val inflater = LayoutInflater.from(ctx)
        val defaultInset = 0
        val group: ViewGroup
        if (position != 0) {
            if (position != 1) {
                val view = inflater.inflate(R.layout.perfil_edit_dados_alterados, container, false)
                group = view as ViewGroup
            } else {
                val view = inflater.inflate(R.layout.layout_senha_transacional, container, false)
                group = view as ViewGroup
            }
        } else {
            val view = inflater.inflate(R.layout.perfil_edit_email, container, false)
            group = view as ViewGroup
        }
        // The layout inflated above decides which wiring is used. On page 2 the OK button finishes
        // the activity through kind 0.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    val view = group.findViewById<TextView>(R.id.tvTitulo)
                    view?.text = ctx.getText(R.string.editperfil_email_txt2)
                    val view1 = group.findViewById<Button>(R.id.btOk)
                    view1?.setOnClickListener(NavigationClickListener(this, 0))
                }
            } else {
                // The keypad callback receives the encrypted password, its token and a map id, and
                // copies them onto the shared account before the patch. Nothing is sent when
                // ApiClient.loggedIn is true.
                PasswordKeypadController(ctx, false).bindViews(group) { encryptedPassword: String, token: String, mapId: Int? ->
                    if (!ApiClient.loggedIn) {
                        val owner = this@ProfilePagerAdapter
                        val ctx = owner.activity
                        val model = owner.account
                        try {
                            model.confirmPassword = encryptedPassword
                            model.autEncryptionToken = token
                            model.autMapId = mapId
                            // A successful patch advances to page 2. A failure shows a toast and
                            // the flow stays on the password page.
                            AccountApiClient(ctx).patchAccountData(
                                model,
                                { _ -> owner.goToNextPage() },
                                { ex: String -> Toast.makeText(ctx, ctx.getString(R.string.alterar_dados_erro), Toast.LENGTH_LONG).show() },
                                true
                            )
                        } catch (e: Exception) {
                            Toast.makeText(ctx, ctx.getString(R.string.alterar_dados_erro), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        } else {
            val view = group.findViewById<TextView>(R.id.etEmail)
            view?.text = email
            val view1 = group.findViewById<Button>(R.id.btConfirmar)
            // The confirm button goes to ClickDispatcher with code 13, along with this page's
            // group and the adapter.
            view1?.setOnClickListener(ClickDispatcher(group, this, 13))
        }
        val view = group.findViewById<ImageView>(R.id.ivVoltar)
        view?.setOnClickListener(NavigationClickListener(this, 1))
        // Every page layout must contain tvTitulo as a TextView with ConstraintLayout params, or
        // these casts throw. For example, a density of 2.75 gives a margin of 27 px, and a safe
        // top inset of 80 px raises it to 107 px.
        if (Build.VERSION.SDK_INT >= 28) {
            val view1 = group.findViewById<View>(R.id.tvTitulo)
            val title = view1 as TextView
            val layoutParams: ViewGroup.LayoutParams = title.layoutParams
            val params: ViewGroup.MarginLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            if (ctx.window.decorView.rootWindowInsets.displayCutout == null) {
                params.topMargin = (10 * Resources.getSystem().displayMetrics.density).toInt()
            } else {
                val displayCutout: DisplayCutout? = ctx.window.decorView.rootWindowInsets.displayCutout
                val insetTop = displayCutout?.safeInsetTop ?: defaultInset
                params.topMargin = (10 * Resources.getSystem().displayMetrics.density).toInt() + insetTop
            }
            title.layoutParams = params
        }
        container.addView(group)
        return group
    }

    /**
     * The page object and its view are the same instance, so identity equality is enough here.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    fun goToNextPage() {
        val rootState = DeviceUtils.rootDetected
        val host: Activity = activity
        DeviceUtils.hideKeyboard(host)
        val pager = viewPager
        // The limit 3 matches getCount, so moving past page 2 finishes the activity instead of
        // scrolling.
        if (pager.currentItem + 1 < 3) {
            ViewPagerUtils.scrollByPages(pager, 1)
        } else {
            host.finish()
        }
    }

    override fun getCount(): Int {
        return 3
    }
}
