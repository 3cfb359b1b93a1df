/*
 * Runs a four-page ViewPager flow for adding or editing an address: CEP entry, address form,
 * transaction password and a completion page. instantiateItem inflates each page and wires its
 * listeners back to this adapter. AddressDataHandler stores the lookup result in address, and the
 * form fields are filled from it when page 1 is selected. setLoading toggles progress and
 * clickability around requests, and goNextOrFinish moves forward or closes the activity. The
 * password page writes the confirmation values into accountData and sends it through
 * patchAccountData.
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
import api.AccountApiClient
import api.ApiClient
import api.client.DeviceUtils
import api.client.MaskTextWatcher
import api.client.PasswordKeypadController
import app.card.flow.MultiActionClickListener
import app.clicks.ClickHandler
import app.coroutine.ViewPagerUtils
import util.WindowUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.model.response.EnderecoContaModel
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.functions.Function3

class AddressEditPagerAdapter(
    val mContext: AppCompatActivity,
    val isNewAddress: Boolean
) : PagerAdapter() {

    /**
     * Looked up in the host activity, so R.id.viewPager must already be in its layout when the
     * adapter is built; a null result fails this non-null declaration.
     */
    val viewPager: SwipeLockableViewPager = mContext.findViewById(R.id.viewPager)
    /**
     * Captured once at construction and restored on every page selection, undoing system UI flags
     * changed while on another page.
     */
    val originalUiVisibility: Int = mContext.window.decorView.systemUiVisibility
    /**
     * Null until AddressDataHandler sets it; the page 1 fill-in reads it with safe calls, so a
     * null address leaves all three fields editable.
     */
    var address: EnderecoContaModel? = null

    /** The host screen; the page listeners call it activity. */
    val activity: AppCompatActivity get() = mContext
    /**
     * A fresh model owned by this adapter; only the password callback fills it, with the
     * confirmation fields, before sending it.
     */
    val accountData: DadosContaModel = DadosContaModel()

    init {
        viewPager.offscreenPageLimit = 0

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                mContext.window.decorView.systemUiVisibility = originalUiVisibility
                // Only page 1, the address form, is filled in; its fields are found through the
                // activity rather than a page view, and safe calls tolerate a missing field.
                if (position == 1) {
                    val etEndBairro = mContext.findViewById<TextInputEditText?>(R.id.etEndBairro)
                    val etEndUF = mContext.findViewById<TextInputEditText?>(R.id.etEndUF)
                    val etEndLogradouro = mContext.findViewById<TextInputEditText?>(R.id.etEndLogradouro)

                    // Built from city, "/" and state, but used only when the city is non-empty, so
                    // a missing state alone does not make the field editable.
                    val cidadeUf = WindowUtils.join(address?.city, "/", address?.state)

                    // Fields the lookup could not fill are left editable for the user
                    val street = address?.street
                    if (street == null || street.isEmpty()) {
                        etEndLogradouro?.isEnabled = true
                        etEndLogradouro?.requestFocus()
                    } else {
                        etEndLogradouro?.setText(address?.street)
                    }
                    val bairro = address?.neighborhood
                    if (bairro == null || bairro.isEmpty()) {
                        etEndBairro?.isEnabled = true
                    } else {
                        etEndBairro?.setText(address?.neighborhood)
                    }
                    val str3 = address?.city
                    if (str3 == null || str3.isEmpty()) {
                        etEndUF?.isEnabled = true
                    } else {
                        etEndUF?.setText(cidadeUf)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Fixed at four pages; goNextOrFinish uses the same bound of 4, so both must change together.
     */
    override fun getCount() = 4

    /**
     * Pages are their own keys: instantiateItem returns the inflated layout itself, so identity
     * with the view is the match.
     */
    override fun isViewFromObject(p0: View, p1: Any) = p0 == p1

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewGroup).removeView(`object` as View)
    }

    /**
     * Inflates the layout for the position, wires its listeners, moves the title below any display
     * cutout, tags the view with its index and adds it to the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pages: 0 = CEP, 1 = address form, 2 = transaction password, 3 = done
        val layout = when (position) {
            0 -> LayoutInflater.from(mContext).inflate(R.layout.perfil_edit_end_cep, container, false) as ViewGroup
            1 -> LayoutInflater.from(mContext).inflate(R.layout.perfil_edit_end_cadastro, container, false) as ViewGroup
            2 -> LayoutInflater.from(mContext).inflate(R.layout.layout_senha_transacional, container, false) as ViewGroup
            else -> LayoutInflater.from(mContext).inflate(R.layout.perfil_edit_dados_alterados, container, false) as ViewGroup
        }

        when (position) {
            0 -> {
                val tvQuestionCep = layout.findViewById<TextView>(R.id.tvQuestionCep)
                tvQuestionCep?.text = mContext.getText(if (isNewAddress) R.string.editperfil_end_txt3 else R.string.editperfil_end_txt4)
                val etCep = layout.findViewById<EditText>(R.id.etCep)
                etCep?.addTextChangedListener(MaskTextWatcher("#####-###", etCep, null))
                val btConfirmar = layout.findViewById<Button>(R.id.btConfirmar)
                // Both confirm buttons use AddressClickListener and differ only in the last
                // argument: 1 on the CEP page, 0 on the form page.
                btConfirmar?.setOnClickListener(AddressClickListener(this, layout, 1))
            }
            1 -> layout.findViewById<Button>(R.id.btConfirmar)?.setOnClickListener(AddressClickListener(this, layout, 0))
            2 -> {
                val passwordController = PasswordKeypadController(mContext, false)
                // The keypad reports the entered password to PasswordConfirmCallback, which sends
                // the account update.
                passwordController.bindViews(layout, PasswordConfirmCallback())
            }
            3 -> {
                val tvTitulo = layout.findViewById<TextView?>(R.id.tvTitulo)
                tvTitulo?.text = mContext.getText(R.string.editperfil_end_txt12)
                val btOk = layout.findViewById<Button>(R.id.btOk)
                btOk.setOnClickListener(ClickHandler(this, 26))
            }
        }

        val ivVoltar = layout.findViewById<ImageView?>(R.id.ivVoltar)
        // Each page's back arrow gets a listener that is told the page's position.
        ivVoltar?.setOnClickListener(MultiActionClickListener(position, this))

        // Every page layout needs tvTitulo, and the cast assumes its parent is a ConstraintLayout.
        val tvTitulo = layout.findViewById<TextView>(R.id.tvTitulo)
        val tvTituloParams = tvTitulo.layoutParams as ConstraintLayout.LayoutParams
        // From API 28 the title sits 10 dp below the cutout's top inset; e.g. an 80 px inset at
        // density 3.0 gives 80 + 30 = 110 px. Below 28 the inflated margin stays.
        if (Build.VERSION.SDK_INT >= 28) {
            val displayCutout = mContext.window.decorView.rootWindowInsets.displayCutout
            val top = displayCutout?.safeInsetTop ?: 0
            val titleMargin = (10 * Resources.getSystem().displayMetrics.density).toInt()
            tvTituloParams.topMargin = top + titleMargin
        }
        tvTitulo.layoutParams = tvTituloParams

        layout.tag = position
        container.addView(layout)
        return layout
    }

    /**
     * AddressDataHandler calls this with false once the address arrives; the layout passed in must
     * contain pbLoading, btConfirmar and ivVoltar, as they are used without null checks.
     */
    fun setLoading(layout: ViewGroup, isLoading: Boolean) {
        if (isLoading) {
            // The keyboard is hidden only when loading starts.
            DeviceUtils.hideKeyboard(mContext)
        }
        // The shared ApiClient.loggedIn flag follows the loading state, becoming false again when
        // loading ends.
        ApiClient.loggedIn = isLoading
        layout.findViewById<ProgressBar>(R.id.pbLoading).visibility = if (isLoading) View.VISIBLE else View.GONE
        // While loading, confirm and back ignore taps, so a request cannot be resubmitted or the
        // page left mid-request.
        layout.findViewById<Button>(R.id.btConfirmar).isClickable = !isLoading
        layout.findViewById<ImageView>(R.id.ivVoltar).isClickable = !isLoading
    }

    /**
     * From pages 0 to 2 the target is the following page. From page 3, next is 4, so the activity
     * finishes instead.
     */
    fun goNextOrFinish(): Unit {
        DeviceUtils.hideKeyboard(mContext)
        val current = viewPager.currentItem
        val next = current + 1
        if (next < 4) {
            ViewPagerUtils.scrollToPage(viewPager, next)
        } else {
            mContext.finish()
        }
    }

    /**
     * Receives the encrypted password, a token and an optional map id from the keypad controller
     * bound on page 2.
     */
    private inner class PasswordConfirmCallback : (String, String, Int?) -> Unit {
        override fun invoke(senhaCriptografada: String, token: String, mapId: Int?) {
            val ctx = mContext
            val dados = accountData
            try {
                // The three confirmation fields are written onto accountData, so a repeated
                // confirm overwrites the earlier values before resending.
                dados.confirmPassword = senhaCriptografada
                dados.autEncryptionToken = token
                dados.autMapId = mapId
                // CameraInitLambda receives this adapter and NoOpStringHandler fills the other
                // callback slot; which of them runs is decided inside patchAccountData.
                AccountApiClient(ctx).patchAccountData(dados, CameraInitLambda(this@AddressEditPagerAdapter), NoOpStringHandler, true)
            } catch (e: Exception) {
                // Only exceptions thrown while building or starting the request land here; a long
                // toast is shown and the page does not change.
                Toast.makeText(ctx, ctx.getString(R.string.alterar_dados_erro), Toast.LENGTH_LONG).show()
            }
        }
    }
}
