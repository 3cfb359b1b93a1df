/*
 * Shows the account's Pix keys grouped by type as the first step of a charge request. onCreate
 * inflates the layout, looks up each required view and wraps them in a TransactionPasswordBinding.
 * onResume fetches the keys through a PixKeyManagerContract service, reusing one held in the
 * ApiClient's service cache. When no keys come back, a two-option bottom dialog is shown.
 * Otherwise the list is stored in pixKeys and showPixKeysByType runs once per key type, so pixKeys
 * must be assigned before those calls.
 */
package br.com.altelio.contadigital.ui.pix.cobrar

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.PixKeyListAdapter
import api.ApiClient
import api.ChavesPixCallback
import api.client.ApiConfig
import api.client.DialogFactory
import app.binding.BackgroundBinding
import app.binding.StepBinding
import app.binding.TransactionPasswordBinding
import app.errors.NullResponseException
import app.listeners2.ActionClickListener
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PixChaveResponseModel
import br.com.altelio.contadigital.service.PixKeyManagerContract
import app.pix.cobrar.PixCobrar1SendRequestAction
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class PixCobrar1StartActivity : BaseActivity2() {

    override fun useTransparentStatusBar(): Boolean = false
    override fun useLightStatusBar(): Boolean = false

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Keeps only entries of activity.pixKeys whose keyType equals pixKeyType exactly, and
         * shows the label and list only when at least one matches; with keys of types CPF and
         * EMAIL, a PHONE call hides both views. Null views are skipped through safe calls.
         */
        internal fun showPixKeysByType(
            activity: PixCobrar1StartActivity,
            pixKeyType: String,
            rvList: RecyclerView?,
            tvLabel: TextView?
        ) {
            rvList?.isNestedScrollingEnabled = false
            // A new vertical layout manager is set on each call, so every fetch in onResume
            // replaces the previous one.
            rvList?.layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false
            )

            val filteredList = activity.pixKeys
                .filter { it.keyType == pixKeyType }

            if (filteredList.isNotEmpty()) {
                tvLabel?.visibility = View.VISIBLE
                rvList?.visibility = View.VISIBLE
                // The adapter gets its own ArrayList copy of the filtered keys, plus a
                // PixCobrar1SendRequestAction bound to this activity.
                rvList?.adapter = PixKeyListAdapter(
                    activity,
                    ArrayList(filteredList),
                    PixCobrar1SendRequestAction(activity)
                )
            } else {
                tvLabel?.visibility = View.GONE
                rvList?.visibility = View.GONE
            }
        }
    }

    /**
     * Assigned in onCreate; the fetch callback and onBackPressed read it, so they depend on
     * onCreate having run first.
     */
    lateinit var binding: TransactionPasswordBinding

    /**
     * Assigned only in the fetch callback when keys are present; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pixKeys: List<PixChaveResponseModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the root must be a ConstraintLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.activity_pix_cobrar1_start, null, false)
        val contentLayout = requireChildView(view, R.id.clConteudoLayout) as ConstraintLayout
        val mainCardBody = requireChildView(view, R.id.clMainCardBody) as NestedScrollView
        val rootLayout = view as ConstraintLayout
        val header = BackgroundBinding.bind(requireChildView(view, R.id.layCabecalho))
        val headerItems = StepBinding.bind(requireChildView(view, R.id.layItensCabecalho))
        val rvRandomKeys = requireChildView(view, R.id.rvListaAleatorio) as RecyclerView
        val rvCpfKeys = requireChildView(view, R.id.rvListaCPF) as RecyclerView
        val rvPhoneKeys = requireChildView(view, R.id.rvListaCel) as RecyclerView
        val rvEmailKeys = requireChildView(view, R.id.rvListaEmail) as RecyclerView
        val tvRandomLabel = requireChildView(view, R.id.tvCobrarAleatorioLabel) as TextView
        val tvCpfLabel = requireChildView(view, R.id.tvCobrarCPFLabel) as TextView
        val tvPhoneLabel = requireChildView(view, R.id.tvCobrarCelLabel) as TextView
        val tvEmailLabel = requireChildView(view, R.id.tvCobrarEmailLabel) as TextView
        val tvText1 = requireChildView(view, R.id.tvTexto1) as TextView

        // Arguments are positional, and rootLayout goes in twice; their order decides which view
        // each field used in onResume refers to.
        binding = TransactionPasswordBinding(
            rootLayout,
            contentLayout,
            mainCardBody,
            rootLayout,
            header,
            headerItems,
            rvRandomKeys,
            rvCpfKeys,
            rvPhoneKeys,
            rvEmailKeys,
            tvRandomLabel,
            tvCpfLabel,
            tvPhoneLabel,
            tvEmailLabel,
            tvText1
        )
        setContentView(binding.root)

        headerBinding().titleView.text = getString(R.string.pix_cobrar_txt20)

        (binding.ivFacebook as View).post(ActivityViewSetupTask(this, 10))

        headerBinding().imageView.setOnClickListener(ActionClickListener(this, 17))
    }

    // Looks up a required child view, failing with the view's resource name when it is missing
    private fun requireChildView(root: View, id: Int): View =
        ViewBindings.findChildViewById<View>(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

    /**
     * Runs on every resume, so the keys are fetched again and the lists rebuilt each time the
     * screen comes back.
     */
    override fun onResume() {
        super.onResume()

        val apiClient = ApiClient(
            ApiConfig.current.pixKeyManagerUrl,
            ApiConfig.current.accept
        )

        // Reuse the cached service or create it from the client's Retrofit instance
        val serviceCache: ConcurrentHashMap<Type, Any> = apiClient.serviceCache
        // The cache is keyed by the service interface class, and a hit is cast straight back to
        // PixKeyManagerContract.
        val apiRequestManager = if (serviceCache.containsKey(PixKeyManagerContract::class.java)) {
            serviceCache[PixKeyManagerContract::class.java] as PixKeyManagerContract
        } else {
            // A Retrofit instance is built only when the client has none, then stored back on the
            // client for reuse.
            val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            // A null from create becomes NullResponseException(0) instead of being cached.
            val service = retrofit.create(PixKeyManagerContract::class.java)
                ?: throw NullResponseException(0)
            serviceCache[PixKeyManagerContract::class.java] = service
            service
        }

        // The non-null assertions throw before the request is sent when no refresh token or
        // account id is set; applicationClientId fills two argument positions.
        apiRequestManager.getChavesPix(
            ApiConfig.current.applicationClientId,
            ApiClient.refreshToken!!,
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id!!
        ).enqueue(ChavesPixCallback(this, NoOpAction()) { apiPixKeys ->
            if (apiPixKeys.isNullOrEmpty()) {
                // For a null or empty list, the first option runs StartActivityAction and the
                // second finishes this activity; pixKeys stays unassigned.
                DialogFactory.showBottomOptionsWithDefaults(
                    this,
                    title = getString(R.string.pix_cobrar_txt23),
                    message = getString(R.string.tvSair2),
                    option1Text = getString(R.string.pix_cobrar_txt22),
                    option1Event = StartActivityAction(this),
                    option2Text = getString(R.string.btnSair),
                    option2Event = FinishStartActivityAction(this)
                )
            } else {
                // Must be assigned before the calls below, since showPixKeysByType reads it.
                pixKeys = apiPixKeys

                // Display pix keys for each type separately
                showPixKeysByType(this, "CPF", binding.ivWhatsapp as RecyclerView, binding.tvTxt2)
                showPixKeysByType(this, "PHONE", binding.tvTxt6 as RecyclerView, binding.tvTxt3)
                showPixKeysByType(this, "EMAIL", binding.tvTxt7 as RecyclerView, binding.tvTxt4 as TextView)
                showPixKeysByType(this, "EVP", binding.ivTwitter as RecyclerView, binding.tvTxt1)
            }
        })
    }

    /**
     * Back does not call super; it performs a click on the image view of the StepBinding cast from
     * ivLinkedin.
     */
    override fun onBackPressed() {
        (binding.ivLinkedin as StepBinding).imageView.performClick()
    }

    /**
     * Callable that finishes the activity; the empty-keys dialog uses it as its second option.
     */
    class FinishStartActivityAction(
        private val activity: PixCobrar1StartActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Does nothing when invoked; passed to ChavesPixCallback alongside the result lambda.
     */
    internal class NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

}
