/*
 * Shows the details of one retail contract that arrives as JSON in the launching intent. onCreate
 * inflates the layout by hand, checks that every looked-up child view exists, wraps them in a
 * binding object, parses the contract and builds the presenter, then fills the fields inside a
 * lifecycle coroutine. Only the pending status reveals the cancel and confirm buttons. Each click
 * handler is a RetailClickListener given this activity and an integer code, and the back key
 * reuses the header image's click. If the contract is null, an info dialog is shown instead of any
 * contract fields.
 */
package br.com.altelio.contadigital.feature_via_retail.view.ui

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.mainthread.RetailContractBridge
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import api.ApiClient
import api.client.ApiConfig
import app.binding.ActivityPixTrocoBinding
import app.binding.BackgroundBinding
import app.binding.RetailCreditDialogBinding
import app.binding.StepBinding
import app.pinentry.BaseActivity
import app.retail.RetailContractRepository
import app.retail.dialog.RetailClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailContractModel
import br.com.altelio.contadigital.feature_via_retail.view.util.enums.RetailContractStatusEnum
import com.google.gson.Gson

/**
 * Holds the parsed contract, the presenter and the view binding. All three are assigned in
 * onCreate, and the coroutine started there reads them.
 */
class RetailContractDetailActivity : BaseActivity() {

    companion object {

        /**
         * Integer code handed to the cancel button's RetailClickListener. The confirm button
         * passes 1 and the header image passes 2.
         */
        const val DEFAULT_STATE = 0

        /**
         * Sets the content before show(), then reads the visible display frame from the shown
         * window's decor view to size it. If the dialog has no window, the safe calls skip the
         * background and sizing, but the dialog is still shown.
         */
        fun showCenteredDialog(dialog: Dialog, dialogBinding: RetailCreditDialogBinding) {
            dialog.window?.setBackgroundDrawableResource(R.color.colorPrimaryTransparent)

            // The dialog cannot be dismissed with back or an outside touch, so something wired
            // into dialogBinding has to close it.
            dialog.setCancelable(false)
            dialog.setContentView(dialogBinding.root)

            dialog.show()

            val displayRectangle = Rect()
            val window = dialog.window
            window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)

            // Width is 80% of the visible frame, truncated to an int. For example, a 1080 px frame
            // gives 864 px, and a 1081 px frame gives 864.8, which becomes 864. Height wraps the
            // content.
            window?.setLayout((displayRectangle.width() * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RetailContractBridge

    /**
     * Assigned only after every required view passes its null check. onBackPressed and the
     * coroutine rely on it being set.
     */
    private lateinit var binding: ActivityPixTrocoBinding

    /**
     * Stays null when the "retailContract" extra is absent, and the info dialog path then runs.
     */
    var contract: RetailContractModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached, so the root gets its layout params when it is
        // passed to setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_retail_contract_detail, null, false)

        // Each lookup returns null when the id is not in this layout. Every one is checked before
        // it is used.
        val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnCancel)
        val btnConfirm = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnConfirm)
        val clButtons = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clButtons)
        val clDetailContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clDetailContent)
        val clMainCardBody = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.clMainCardBody)
        val layCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho)
        val layItensCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho)
        val tvContractLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContractLabel)
        val tvContractValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContractValue)
        val tvDataLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDataLabel)
        val tvDataValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDataValue)
        val tvHourLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHourLabel)
        val tvHourValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHourValue)
        val tvPaymentPlainLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPaymentPlainLabel)
        val tvPaymentPlainValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPaymentPlainValue)
        val tvProductLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvProductLabel)
        val tvProductValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvProductValue)
        val tvStatusLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStatusLabel)
        val tvStatusPendent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStatusPendent)
        val tvStatusValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStatusValue)
        val tvStoreLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStoreLabel)
        val tvStoreValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStoreValue)
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
        val tvTotalAmountLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTotalAmountLabel)
        val tvTotalAmountValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTotalAmountValue)

        // Each missing view fails fast with an exception that names the resource id. The checks
        // run in this order, so only the first missing id is reported.
        if (btnCancel == null) {
            val missingId = view.resources.getResourceName(R.id.btnCancel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (btnConfirm == null) {
            val missingId = view.resources.getResourceName(R.id.btnConfirm)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (clButtons == null) {
            val missingId = view.resources.getResourceName(R.id.clButtons)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (clDetailContent == null) {
            val missingId = view.resources.getResourceName(R.id.clDetailContent)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (clMainCardBody == null) {
            val missingId = view.resources.getResourceName(R.id.clMainCardBody)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (layCabecalho == null) {
            val missingId = view.resources.getResourceName(R.id.layCabecalho)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The header sub-bindings are built only after their container has been proven non-null.
        // Binding a null view would fail without naming the id.
        val cabecalhoBinding = BackgroundBinding.bind(layCabecalho)

        if (layItensCabecalho == null) {
            val missingId = view.resources.getResourceName(R.id.layItensCabecalho)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val itensCabecalhoBinding = StepBinding.bindHeader(layItensCabecalho)

        if (tvContractLabel == null) {
            val missingId = view.resources.getResourceName(R.id.tvContractLabel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvContractValue == null) {
            val missingId = view.resources.getResourceName(R.id.tvContractValue)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvDataLabel == null) {
            val missingId = view.resources.getResourceName(R.id.tvDataLabel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvDataValue == null) {
            val missingId = view.resources.getResourceName(R.id.tvDataValue)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvHourLabel == null) {
            val missingId = view.resources.getResourceName(R.id.tvHourLabel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvHourValue == null) {
            val missingId = view.resources.getResourceName(R.id.tvHourValue)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvPaymentPlainLabel == null) {
            val missingId = view.resources.getResourceName(R.id.tvPaymentPlainLabel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvPaymentPlainValue == null) {
            val missingId = view.resources.getResourceName(R.id.tvPaymentPlainValue)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvProductLabel == null) {
            val missingId = view.resources.getResourceName(R.id.tvProductLabel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvProductValue == null) {
            val missingId = view.resources.getResourceName(R.id.tvProductValue)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvStatusLabel == null) {
            val missingId = view.resources.getResourceName(R.id.tvStatusLabel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvStatusPendent == null) {
            val missingId = view.resources.getResourceName(R.id.tvStatusPendent)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvStatusValue == null) {
            val missingId = view.resources.getResourceName(R.id.tvStatusValue)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvStoreLabel == null) {
            val missingId = view.resources.getResourceName(R.id.tvStoreLabel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvStoreValue == null) {
            val missingId = view.resources.getResourceName(R.id.tvStoreValue)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvTitle == null) {
            val missingId = view.resources.getResourceName(R.id.tvTitle)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvTotalAmountLabel == null) {
            val missingId = view.resources.getResourceName(R.id.tvTotalAmountLabel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        if (tvTotalAmountValue == null) {
            val missingId = view.resources.getResourceName(R.id.tvTotalAmountValue)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // Assumes the layout's root element is a ConstraintLayout. Any other root throws
        // ClassCastException here.
        val root = view as ConstraintLayout
        // The arguments are positional, so their order must match the binding constructor's
        // parameter order.
        binding = ActivityPixTrocoBinding(
            root,
            btnCancel,
            btnConfirm,
            clButtons,
            clDetailContent,
            clMainCardBody,
            cabecalhoBinding,
            itensCabecalhoBinding,
            tvContractValue,
            tvDataValue,
            tvHourValue,
            tvPaymentPlainLabel,
            tvPaymentPlainValue,
            tvProductLabel,
            tvProductValue,
            tvStatusLabel,
            tvStatusPendent,
            tvStatusValue,
            tvStoreLabel,
            tvStoreValue,
            tvTitle,
            tvTotalAmountLabel,
            tvTotalAmountValue
        )

        // The root must be set as content before the coroutine touches any views. It is also the
        // view that was inflated with no parent.
        setContentView(root)
        // Gson returns null for a null JSON string, so a missing extra yields a null contract
        // rather than a crash. Malformed JSON still throws JsonSyntaxException here.
        contract = Gson().fromJson(intent.getStringExtra("retailContract"), RetailContractModel::class.java) as RetailContractModel?

        presenter = RetailContractRepository(
                this,
                ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
            )

        // The block starts once the lifecycle reaches CREATED and suspends while it is below that
        // state. It runs only once per onCreate.
        lifecycleScope.launchWhenCreated {
            // 50dp expressed in pixels for the header's top padding
            val paddingTop = (50 * resources.displayMetrics.density + 0.5f).toInt()
            // Only the top padding is replaced. The existing start, end and bottom padding are
            // read back and kept.
            itensCabecalhoModeloNovoBinding.rootLayout.run {
                setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            }

            itensCabecalhoModeloNovoBinding.titleView.run {
                setText(getString(R.string.retail_credit_header_title))
            }

            itensCabecalhoModeloNovoBinding.imageView.run {
                // Tapping the header image sends code 2 to the listener. The back key triggers
                // this same click.
                setOnClickListener(RetailClickListener(this@RetailContractDetailActivity, 2))
            }

            // The shadowing name refers to the non-null contract within this block. When the
            // contract is null, the elvis branch shows the info dialog instead.
            contract?.let { contract ->

                binding.contractValue.run {
                    // Converted with toString() because this field is not assigned as text
                    // directly, unlike the other fields.
                    text = contract.contract.toString()
                }

                binding.dataValue.run {
                    text = contract.date
                }

                binding.hourValue.run {
                    text = contract.hour
                }

                binding.productValue.run {
                    text = contract.product
                }

                binding.storeValue.run {
                    text = contract.storeName
                }

                binding.totalAmountValue.run {
                    text = contract.totalAmount
                }

                binding.paymentPlainValue.run {
                    text = contract.paymentPlan
                }

                // The raw status string is mapped to an enum constant, and that constant alone
                // decides which status views and buttons are shown.
                RetailContractStatusEnum.findClosestMatch(contract.status)
                    .also { status ->

                        if (status == RetailContractStatusEnum.PENDENT) {
                            binding.statusPendent.run {
                                visibility = View.VISIBLE
                            }

                            binding.statusValue.run {
                                visibility = View.GONE
                            }
                        } else {
                            binding.statusPendent.run {
                                visibility = View.GONE
                            }

                            binding.statusValue.run {
                                visibility = View.VISIBLE
                                // The text and colour come from the matched constant. The colour
                                // resource is resolved with a null theme, so theme attributes are
                                // not applied.
                                text = status.status
                                setTextColor(
                                    this@RetailContractDetailActivity.resources.getColor(status.color, null)
                                )
                            }
                        }

                        // The button row is visible only for pending contracts. It is hidden for
                        // every other status.
                        if (status == RetailContractStatusEnum.PENDENT) {
                            binding.clButtons.visibility = View.VISIBLE
                        } else {
                            binding.clButtons.visibility = View.GONE
                        }

                        // Listeners are attached for every status, even when the row is hidden. A
                        // hidden button cannot be tapped, so only pending contracts act on them.
                        binding.btnCancel.run {
                            setOnClickListener(
                                RetailClickListener(
                                    this@RetailContractDetailActivity,
                                    DEFAULT_STATE
                                )
                            )
                        }
                        // Confirm sends code 1 to the listener, cancel sends DEFAULT_STATE (0),
                        // and the header image sends 2.
                        binding.btnConfirm.run {
                            setOnClickListener(
                                RetailClickListener(
                                    this@RetailContractDetailActivity,
                                    1
                                )
                            )
                        }
                    }
            } ?: BaseActivity.DialogBridge.showInfoDialog(legacyBridge)
        }
    }

    /**
     * super is not called, so the default finish does not happen. Back behaves exactly like a tap
     * on the header image, and whatever that listener does decides whether the screen closes.
     */
    override fun onBackPressed() {
        binding.itensCabecalhoBinding.imageView.performClick()
    }
}
