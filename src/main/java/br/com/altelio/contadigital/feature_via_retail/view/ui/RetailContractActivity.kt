/*
 * Builds the retail contract screen. onCreate inflates the layout, finds each required child view
 * and assembles them into a CalendarScreenBinding, and throws if any view is absent. It then sets
 * the header title and click handler, creates a RetailContractRepository over an ApiClient as the
 * view model, and gives the list a vertical layout. On each resume the view model is asked to
 * check status, with ContractsListCallback to fill the list and ReloadCallback to show a dialog.
 * Both callbacks read the public binding and viewModel fields.
 */
package br.com.altelio.contadigital.feature_via_retail.view.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.widget.TextView
import app.mainthread.RetailContractBridge
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.pinentry.BaseActivity
import app.binding.BackgroundBinding
import app.binding.CalendarScreenBinding
import app.binding.StepBinding
import br.com.altelio.contadigital.R
import app.clicks.ClickHandler
import api.client.ApiConfig
import app.retail.RetailContractRepository

class RetailContractActivity : BaseActivity() {

    /**
     * Null until onCreate assigns it. onResume reads it with a safe call, while
     * ContractsListCallback requires it to be non-null.
     */
    var viewModel: RetailContractBridge? = null
    /**
     * Assigned only after every required view is found. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CalendarScreenBinding

    companion object {
        const val INITIAL_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so it becomes the root passed to setContentView.
        val contentView = layoutInflater.inflate(R.layout.activity_retail_contract, null, false)
        // Tracks the view being looked up, for the error below
        var missingId = R.id.clConteudoLayout
        // Each lookup runs only if the previous view was found, so missingId ends up holding the
        // first absent ID.
        val clConteudoLayout =
            ViewBindings.findChildViewById<View>(contentView, R.id.clConteudoLayout) as ConstraintLayout?
        if (clConteudoLayout != null) {
            missingId = R.id.clMainCardBody
            val clMainCardBody =
                ViewBindings.findChildViewById<View>(contentView, R.id.clMainCardBody) as NestedScrollView?
            if (clMainCardBody != null) {
                missingId = R.id.clTop
                val clTop = ViewBindings.findChildViewById<View>(contentView, R.id.clTop) as ConstraintLayout?
                if (clTop != null) {
                    missingId = R.id.clWarning
                    val clWarning =
                        ViewBindings.findChildViewById<View>(contentView, R.id.clWarning) as ConstraintLayout?
                    if (clWarning != null) {
                        missingId = R.id.ivWarning
                        val ivWarning =
                            ViewBindings.findChildViewById<View>(contentView, R.id.ivWarning) as AppCompatImageView?
                        if (ivWarning != null) {
                            missingId = R.id.layCabecalho
                            val itensCabecalhoModeloNovoBinding = ViewBindings.findChildViewById<View>(contentView, R.id.layCabecalho)
                            if (itensCabecalhoModeloNovoBinding != null) {
                                // Unlike the other lookups, no cast is applied here; the view goes
                                // straight to BackgroundBinding.bindAlternate.
                                val b1 = BackgroundBinding.bindAlternate(
                                    itensCabecalhoModeloNovoBinding
                                )
                                missingId = R.id.layItensCabecalho
                                val linearLayout =
                                    ViewBindings.findChildViewById<View>(contentView, R.id.layItensCabecalho)
                                if (linearLayout != null) {
                                    val b2 = StepBinding.bindHeader(linearLayout)
                                    missingId = R.id.rvRetailContracts
                                    val rv =
                                        ViewBindings.findChildViewById<View>(contentView, R.id.rvRetailContracts) as RecyclerView?
                                    if (rv != null) {
                                        // The root cast throws ClassCastException if the layout's
                                        // top element is not a ConstraintLayout.
                                        binding = CalendarScreenBinding(
                                            (contentView as ConstraintLayout),
                                            clConteudoLayout,
                                            clMainCardBody,
                                            clTop,
                                            clWarning,
                                            ivWarning,
                                            b1,
                                            b2,
                                            rv
                                        )
                                        // From here on, the header is reached through the
                                        // activity's own itensCabecalhoModeloNovoBinding property,
                                        // not through the local view of the same name.
                                        setContentView(contentView)

                                        (this@RetailContractActivity.itensCabecalhoModeloNovoBinding.titleView as TextView).text =
                                            getString(R.string.retail_credit_header_title)
                                        // onBackPressed clicks this same image, so the back key
                                        // and a tap both go through this ClickHandler.
                                        this@RetailContractActivity.itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(
                                            ClickHandler(this, 1)
                                        )

                                        // Initialize ViewModel
                                        val settings = ApiConfig.settings
                                        // The client is built from the ApiConfig settings each
                                        // time the activity is created.
                                        val apiClient = ApiClient(settings.baseUrl, settings.apiKey)
                                        // This repository is the object onResume calls checkStatus
                                        // on.
                                        viewModel = RetailContractRepository(this, apiClient)

                                        // Setup RecyclerView
                                        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                                        // Top padding for the header
                                        this.lifecycleScope.launchWhenCreated {
                                            // Runs once the lifecycle is at least CREATED, after
                                            // the binding above is set.
                                            val factor = resources.displayMetrics.density
                                            // At density 2.0, 50 * 2.0 * 0.5 gives 50 px, and 3.0
                                            // gives 75 px. toInt truncates, so 1.5 gives 37 px.
                                            val padding = (50 * factor * 0.5f).toInt()
                                            val listView = this@RetailContractActivity.itensCabecalhoModeloNovoBinding.rootLayout
                                            listView.setPadding(
                                                listView.paddingStart,
                                                padding,
                                                listView.paddingEnd,
                                                listView.paddingBottom
                                            )
                                        }

                                        // Returning here skips the throw below, which is reached
                                        // only when a lookup fails.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing ID into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(missingId)))
    }

    override fun onResume() {
        super.onResume()

        // A new coroutine is launched on every resume, so the status check repeats each time the
        // screen comes back. launchWhenResumed suspends it while the activity is paused.
        this.lifecycleScope.launchWhenResumed {
            viewModel?.checkStatus(
                ContractsListCallback(this@RetailContractActivity),
                ReloadCallback(this@RetailContractActivity),
                true
            )
        }
    }

    override fun onBackPressed() {
        // The back key is routed to the header image's click listener, and super is not called, so
        // the default back handling does not run.
        itensCabecalhoModeloNovoBinding.imageView.performClick()
    }

}
