/*
 * Runs the onboarding step that verifies an e-mail code on top of PinEntryFragment. onCreateView
 * inflates the screen, hands the code container and Continue button to the base class, and sets
 * titles and click listeners. It then calls requestEmailOtp and fills in the e-mail label.
 * requestEmailOtp sends the e-mail stored in the shared view model, unless the view model is busy.
 * It watches phoneOtpResult, showing progress while the request loads or an error dialog with a
 * retry on failure.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.request.OnbEmailOTPRequestModel
import br.com.altelio.contadigital.service.NewOnboardingContract
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit
import app.access.ui.CallbackObserver
import app.binding.FragmentOnboardingPasso5Binding
import app.binding.RetailCreditDialogBinding
import app.errors.NullResponseException
import app.onboarding.listeners.OnboardingPasso5ClickListener
import app.options.ImageLoaderOptions
import app.options.OnboardingViewModel
import app.options.StatefulViewModel
import app.pinentry.PinEntryFragment

class OnboardingPasso5Fragment: PinEntryFragment() {

    /**
     * Supplies openingRequest.email, the busy flag, the API provider and the phoneOtpResult
     * LiveData.
     */
    val viewModel: OnboardingViewModel by activityViewModels()

    private lateinit var screenBinding: FragmentOnboardingPasso5Binding

    fun requestEmailOtp() {
        val email = viewModel.openingRequest.email
        val params = CDBaseModel("emails", OnbEmailOTPRequestModel(email))
        // When busy is true no new request is sent. The observer below is still reattached, so the
        // result of a call already in flight is still handled.
        val finished = viewModel.busy
        val data = viewModel.phoneOtpResult
        if (!finished) {
            val provider = this.viewModel.apiProvider
            // Reuses a cached service or creates it from the shared Retrofit instance
            val services = provider.services as ConcurrentHashMap<Class<*>, Any>
            val service: NewOnboardingContract
            // Once the service is created and cached, later calls skip Retrofit creation. The
            // Retrofit instance is built lazily and stored back on the provider for reuse.
            if (services.containsKey(NewOnboardingContract::class.java)) {
                service = services[NewOnboardingContract::class.java] as NewOnboardingContract
            } else {
                val retrofit = (provider.retrofit as Retrofit?) ?: provider.buildRetrofit()
                provider.retrofit = retrofit
                val created = retrofit.create(NewOnboardingContract::class.java)
                    ?: throw NullResponseException(0)
                services[NewOnboardingContract::class.java] = created
                service = created
            }
            service.requestEmailOTP(params).enqueue(ImageLoaderOptions(viewModel, data))
        }
        val owner = this.viewLifecycleOwner
        // Clearing first keeps repeated calls, such as each retry, from stacking observers that
        // would each open their own dialog.
        data.removeObservers(owner)
        data.observe(owner, CallbackObserver(5) {
            // Success is ignored here; only Failure and Loading change the screen.
            if (it !is StatefulViewModel.RequestState.Success) {
                if (it is StatefulViewModel.RequestState.Failure) {
                    val fragment = this
                    val message = R.string.falha_chamada_dialog_txt1
                    val retry = RetryCallback(fragment)
                    fragment.showErrorDialog(message,false, retry)
                } else if (it is StatefulViewModel.RequestState.Loading) {
                    this.showProgress(it.loading)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        screenBinding = FragmentOnboardingPasso5Binding.inflate(inflater, container)
        val screenBinding = this.screenBinding
        val clOtp = screenBinding.clOTP
        // binding and continueButton are not declared here, so they are fields inherited from
        // PinEntryFragment.
        binding = clOtp
        val screenBinding2 = this.screenBinding
        continueButton = screenBinding2.btContinue
        val context = requireActivity()
        val title = context.getString(R.string.new_onboarding_fragment_5)
        setTitle(title)
        val screenBinding3 = this.screenBinding
        val tvEtapa = screenBinding3.tvEtapa
        val context2 = requireActivity()
        val title2 = context2.getString(R.string.new_onboarding_fragment_5_title_2)
        (tvEtapa as AppCompatTextView).setText(title2)
        val screenBinding4 = this.screenBinding
        val continueBtn = screenBinding4.btContinue
        val context3 = requireActivity()
        // Reuses the step-4 button text.
        val continueText = context3.getString(R.string.new_onboarding_fragment_4_button)
        (continueBtn as AppCompatButton).setText(continueText)
        val screenBinding5 = this.screenBinding
        val btnClick = screenBinding5.btContinue
        btnClick.setOnClickListener(OnboardingPasso5ClickListener(this, 0))
        val screenBinding6 = this.screenBinding
        val tvRetorno = screenBinding6.tvRetorno
        (tvRetorno as View).setOnClickListener(OnboardingPasso5ClickListener(this, 1))
        // Runs on every view creation, so a recreated view asks for a new code unless a request is
        // still busy.
        requestEmailOtp()
        val scope = this.lifecycleScope
        // The block runs once the lifecycle reaches at least CREATED, then shows the stored
        // e-mail.
        scope.launchWhenCreated {
            loadOnboardingData()
        }
        val screenBinding7 = this.screenBinding
        return screenBinding7.layout
    }

    /** Shows the e-mail the code was sent to under the step's title. */
    private fun loadOnboardingData() {
        (screenBinding.textView216 as AppCompatTextView).text = viewModel.openingRequest.email
    }

    /** Retry of the failure dialog: asks for the e-mail code again. */
    class RetryCallback(private val fragment: OnboardingPasso5Fragment) : () -> Unit {
        override fun invoke() {
            // The retry re-observes with viewLifecycleOwner, which throws if the fragment's view
            // no longer exists.
            fragment.requestEmailOtp()
        }
    }
}
