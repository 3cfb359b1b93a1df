/*
 * Shows a Pix charge QR code screen: onCreate inflates the layout, confirms each required child
 * view exists, wraps them in a ListFormBinding, and only then wires behaviour. It decodes a
 * PostQrCodeRequest from the "modelo" extra and passes the remaining work to PixCobrar4Runnable
 * and PixCobrar4ClickListener, each given this activity and a number that picks its job. One
 * runnable is posted to the UI thread and another runs on a new background thread, so mModelo and
 * mDialog are assigned before either starts. Back presses replay the header icon's click, and
 * GoToBrinoRoAction replaces this screen with BrinoRoActivity.
 */
package br.com.altelio.contadigital.ui.pix.cobrar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import br.com.altelio.contadigital.R
import bindings.HeaderBinding
import bindings.HeaderItemsBinding
import app.binding.ListFormBinding
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.model.request.PostQrCodeRequest
import ui.dialog.LoadingDialog
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import com.google.gson.Gson
import app.pix.cobrar.PixCobrar4ClickListener
import app.pix.cobrar.PixCobrar4Runnable
import views.ViewLookup

class PixCobrar4CodigoPixActivity : BaseActivity2() {

    var qrCodeBitmap: Bitmap? = null
    lateinit var binding: ListFormBinding

    /**
     * Being lateinit, any read before the decode in onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mModelo: PostQrCodeRequest

    /** Shown while the QR code image is drawn. */
    lateinit var mDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated detached (null parent, attachToRoot false); setContentView installs the root
        // only once every lookup has passed.
        val view = layoutInflater.inflate(R.layout.activity_pix_cobrar4_codigo_pix, null, false)
        // Required child views are looked up in order; the last id tried names the missing one
        var missingId = R.id.btCompartilhar
        // Each result is cast to its expected widget type, so a view of another type under the id
        // throws ClassCastException instead of the missing-view message.
        val shareButton = ViewLookup.findChildViewById(R.id.btCompartilhar, view) as Button?
        if (shareButton != null) {
            missingId = R.id.btCopiarQrCode
            val copyButton = ViewLookup.findChildViewById(R.id.btCopiarQrCode, view) as Button?
            if (copyButton != null) {
                missingId = R.id.clConteudoLayout
                val contentLayout = ViewLookup.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout?
                if (contentLayout != null) {
                    missingId = R.id.clMainCardBody
                    val cardBody = ViewLookup.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView?
                    if (cardBody != null) {
                        val rootLayout = view as ConstraintLayout
                        missingId = R.id.guidelineV1
                        val guidelineV1 = ViewLookup.findChildViewById(R.id.guidelineV1, view) as Guideline?
                        if (guidelineV1 != null) {
                            missingId = R.id.guidelineV2
                            val guidelineV2 = ViewLookup.findChildViewById(R.id.guidelineV2, view) as Guideline?
                            if (guidelineV2 != null) {
                                missingId = R.id.ivQrcode
                                val qrCodeImage = ViewLookup.findChildViewById(R.id.ivQrcode, view) as ImageView?
                                if (qrCodeImage != null) {
                                    missingId = R.id.layCabecalho
                                    val header = ViewLookup.findChildViewById(R.id.layCabecalho, view)
                                    if (header != null) {
                                        HeaderBinding.bind(header)
                                        missingId = R.id.layItensCabecalho
                                        val headerItems = ViewLookup.findChildViewById(R.id.layItensCabecalho, view)
                                        if (headerItems != null) {
                                            HeaderItemsBinding.bind(headerItems)
                                            missingId = R.id.tvQrDescri
                                            val descriptionText = ViewLookup.findChildViewById(R.id.tvQrDescri, view) as TextView?
                                            if (descriptionText != null) {
                                                missingId = R.id.tvTexto1
                                                val text1 = ViewLookup.findChildViewById(R.id.tvTexto1, view) as TextView?
                                                if (text1 != null) {
                                                    // Reached only when every lookup above returned a
                                                    // view, so the binding never holds a null child.
                                                    binding = ListFormBinding(
                                                        rootLayout, shareButton, copyButton, contentLayout, cardBody,
                                                        rootLayout, guidelineV1, guidelineV2, qrCodeImage,
                                                        descriptionText, text1
                                                    )
                                                    setContentView(rootLayout)
                                                    (headerBinding().titleView as TextView).text = getString(R.string.pix_cobrar_txt20)

                                                    // The extra is a PostQrCodeRequest serialized as
                                                    // JSON; without it the activity is finished instead
                                                    // of decoding.
                                                    val json = intent.getStringExtra("modelo")
                                                    if (json != null) {
                                                        mModelo = Gson().fromJson(json, PostQrCodeRequest::class.java)
                                                    } else {
                                                        finish()
                                                    }

                                                    // mutate() gives this button its own copy of the
                                                    // drawable's state, so later changes to the
                                                    // GradientDrawable do not alter other views using
                                                    // the same resource; the !! throws if the resource
                                                    // cannot be loaded.
                                                    val buttonDrawable = ContextCompat.getDrawable(this, R.drawable.rounded_button_stroke_emprestimo_azul)!!.mutate() as GradientDrawable
                                                    binding.actionButton.background = buttonDrawable

                                                    // Created before the tasks below are posted or
                                                    // started, so both can read it.
                                                    mDialog = LoadingDialog("Carregando...")

                                                    // post queues task 0 on the UI thread to run after
                                                    // onCreate returns, while task 1 below starts at
                                                    // once on its own thread, so the two can run in
                                                    // either order.
                                                    binding.footerLayout.post(PixCobrar4Runnable(this, 0))

                                                    // onBackPressed triggers this same listener (code
                                                    // 0), so changing it changes back navigation too.
                                                    headerBinding().imageView.setOnClickListener(PixCobrar4ClickListener(this, 0))

                                                    // A plain Thread is not tied to the activity
                                                    // lifecycle and keeps running if the screen closes
                                                    // first.
                                                    Thread(PixCobrar4Runnable(this, 1)).start()

                                                    binding.actionButton.setOnClickListener(PixCobrar4ClickListener(this, 1))

                                                    (binding.panelView as Button).setOnClickListener(PixCobrar4ClickListener(this, 2))
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null: if clConteudoLayout is absent, missingId still
        // holds its id, and getResourceName turns it into the full package:id/clConteudoLayout
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBackPressed() {
        // Routes back through the header icon's click handler without calling super, so both exits
        // share one path.
        headerBinding().imageView.performClick()
    }

    /**
     * Both status-bar hooks answer false for this screen.
     */
    override fun useLightStatusBar(): Boolean {
        return false
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    /**
     * Closes this screen, then opens BrinoRoActivity.
     */
    class GoToBrinoRoAction(
        private val activity: PixCobrar4CodigoPixActivity
    ) : Function0<Unit> {

        /**
         * finish() does not end this call, so startActivity still runs with this activity as its
         * context, and the closed screen is not left under BrinoRoActivity.
         */
        override fun invoke() {
            activity.finish()
            activity.startActivity(Intent(activity, BrinoRoActivity::class.java))
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
