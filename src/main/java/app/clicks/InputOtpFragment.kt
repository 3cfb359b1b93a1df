/*
 * Builds the one-time-code entry screen on top of PinEntryFragment and requests a code as soon as
 * the view exists. onCreateView looks up every required child view, gathers them into a
 * ScreenBinding, passes the code fields and the continue button to the base class, and fills in
 * the texts from resource ids that subclasses may override. It then calls the subclass's
 * otpRequester with an OtpSentHandler. That handler writes otpId back and can rewrite the second
 * subtitle, so binding3 has to be assigned before the request is made.
 */
package app.clicks

import app.dialog.DialogHelper
import api.ApiClient
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.binding.BackgroundBinding
import app.binding.RetailCreditDialogBinding
import app.binding.ScreenBinding
import app.binding.StepBinding
import app.pinentry.PinEntryFragment
import br.com.altelio.contadigital.R

abstract class InputOtpFragment : PinEntryFragment() {

    private lateinit var binding3: ScreenBinding
    /**
     * Takes a callback with the signature (masked values, otp id); onCreateView passes it an
     * OtpSentHandler that updates this fragment.
     */
    abstract val otpRequester: ((List<String>?, String) -> Any?) -> Any?
    abstract val otpVerifier: (String) -> Any?
    var otpId: String = ""
        /**
         * Only OtpSentHandler writes this, so it keeps its initial value until the requester calls
         * back.
         */
        private set
    /** The code typed in the six digit fields. */
    val otpKey: String get() = getPin()
    open val subtitle1Res: Int = R.string.new_onboarding_new_device_otp_subtitle1
    open val subtitle2Res: Int = R.string.new_onboarding_new_device_otp_subtitle2
    private val buttonRes: Int = R.string.btnContinuar
    open val titleRes: Int = R.string.new_onboarding_new_device_otp_title_validade_phone
    /**
     * Finishes the host activity only while ApiClient.loggedIn is false; otherwise it does
     * nothing.
     */
    open val exitAction: (() -> Unit) = {
        if (!ApiClient.loggedIn) {
            requireActivity().finish()
        }
    }

    /**
     * Marked final, so subclasses change the screen only through the open resource properties and
     * the abstract callbacks.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_input_otp, container, false)
        val button = findRequiredView<AppCompatButton>(rootView, R.id.btAction)
        val scrollView = findRequiredView<NestedScrollView>(rootView, R.id.clMainCardBody)
        val rootLayout = rootView as ConstraintLayout
        val otpBinding = RetailCreditDialogBinding.bind(findRequiredView<View>(rootView, R.id.clOTP))
        val guideline1 = findRequiredView<Guideline>(rootView, R.id.guidelineV1)
        val guideline2 = findRequiredView<Guideline>(rootView, R.id.guidelineV2)
        val backgroundBinding = BackgroundBinding.bind(findRequiredView<View>(rootView, R.id.layCabecalho))
        val stepBinding = StepBinding.bindHeader(findRequiredView<View>(rootView, R.id.layItensCabecalho))
        val resendText = findRequiredView<AppCompatTextView>(rootView, R.id.tvResend)
        val subtitleText = findRequiredView<AppCompatTextView>(rootView, R.id.tvSubtitle)
        val titleText = findRequiredView<AppCompatTextView>(rootView, R.id.tvTitle)

        binding3 = ScreenBinding(
            rootLayout,
            button,
            scrollView,
            rootLayout,
            otpBinding,
            guideline1,
            guideline2,
            backgroundBinding,
            stepBinding,
            resendText,
            subtitleText,
            titleText,
            7
        )

        // These two assignments give the inherited binding and continueButton of PinEntryFragment
        // the code field group and the action button found above.
        binding = otpBinding
        continueButton = button

        (binding3.sideView as StepBinding).let { headerBinding ->
            (headerBinding.titleView as TextView).text = requireContext().getText(titleRes)
            (headerBinding.imageView as ImageView).setOnClickListener(ActionClickListener(this, 0))
        }

        (binding3.labelB as AppCompatTextView).let { subtitle1Text ->
            subtitle1Text.text = requireContext().getText(subtitle1Res)
        }

        (binding3.labelA as AppCompatTextView).let { subtitle2Text ->
            subtitle2Text.text = DialogHelper.formatHtml(requireContext(), subtitle2Res, "")
        }

        (binding3.primaryButton as AppCompatButton).let { continueBtn ->
            continueBtn.text = requireContext().getText(buttonRes)
            // The header image, this button and the resend text each get an ActionClickListener
            // tied to this fragment, with modes 0, 1 and 2.
            continueBtn.setOnClickListener(ActionClickListener(this, 1))
        }

        (binding3.contentA as AppCompatTextView).setOnClickListener(
            ActionClickListener(this, 2)
        )

        // Runs the code request once the lifecycle reaches CREATED. By then binding3 is set, which
        // OtpSentHandler needs.
        this.lifecycleScope.launchWhenCreated {
            otpRequester.invoke(OtpSentHandler(this@InputOtpFragment))
        }

        return binding3.rootLayout
    }

    /** Looks up a required child view and fails with the missing view's resource name. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findRequiredView(rootView: View, id: Int): T {
        // Searches the children of rootView. If the id is absent, it throws a NullPointerException
        // naming the id's resource entry.
        val view = ViewBindings.findChildViewById<View>(rootView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )
        // The cast is unchecked, so a view of the wrong type fails only where the caller uses the
        // result as T.
        return view as T
    }

    /** Stores the received OTP id and, when given, fills the values into the second subtitle. */
    class OtpSentHandler(
        private val fragment: InputOtpFragment
    ) : (List<String>?, String) -> Unit? {

        override fun invoke(maskedData: List<String>?, otpId: String): Unit? {
            fragment.otpId = otpId

            // With null maskedData, the second subtitle keeps the text set in onCreateView and the
            // handler returns null. Otherwise the values are spread as the format arguments of
            // subtitle2Res.
            return maskedData?.let { data ->
                (fragment.binding3.labelA as AppCompatTextView).text =
                    DialogHelper.formatHtml(
                        fragment.requireContext(),
                        fragment.subtitle2Res,
                        *data.toTypedArray()
                    )
            }
        }
    }
}
