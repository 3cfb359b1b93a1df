/*
 * Shows the SMS code entry step. It fills the inherited binding and continueButton fields from a
 * FragmentOnboardingPasso5Binding, shows the last four characters of the stored cell phone, and
 * requests an OTP for that number as soon as the view is built. Failures open an error dialog
 * whose RetryAction calls observeOtpResult again, and loading states toggle the progress
 * indicator. The continue button and tvRetorno share OnboardingPasso9ClickListener and are told
 * apart by the integer 0 or 1.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.binding.FragmentOnboardingPasso5Binding
import androidx.appcompat.widget.AppCompatTextView
import br.com.altelio.contadigital.R
import app.dialog.DialogHelper
import app.onboarding.listeners.OnboardingPasso9ClickListener
import app.options.OnboardingViewModel
import app.options.StatefulViewModel
import app.pinentry.PinEntryFragment

class OnboardingPasso9Fragment : PinEntryFragment() {

    val viewModel: OnboardingViewModel by createViewModelLazy(
        OnboardingViewModel::class,
        storeProducer = {
            requireActivity().viewModelStore
        },
        factoryProducer = {
            requireActivity().defaultViewModelProviderFactory
        },
        extrasProducer = {
            requireActivity().defaultViewModelCreationExtras
        }
    )

    companion object {

        const val DEFAULT_ARG: Int = 0
    }

    private lateinit var binding2: FragmentOnboardingPasso5Binding

    /**
     * Each call issues a fresh requestPhoneOtp and attaches a new observer tied to
     * viewLifecycleOwner, so it must run only after the view exists. Success leaves the screen as
     * it is.
     */
    fun observeOtpResult() {
        viewModel
            .requestPhoneOtp(viewModel.patchRequest.cellPhone)
            .observe(viewLifecycleOwner) { state ->
                when (state) {
                    is StatefulViewModel.RequestState.Success -> {}
                    is StatefulViewModel.RequestState.Failure -> {
                        showErrorDialog(R.string.falha_chamada_dialog_txt1, false,
                            RetryAction(this))
                    }
                    is StatefulViewModel.RequestState.Loading -> showProgress(state.loading)
                }
            }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding2 = FragmentOnboardingPasso5Binding.inflate(inflater, container)
        // Assigns fields inherited from PinEntryFragment from the inflated layout before the view
        // is returned.
        binding = binding2.clOTP
        continueButton = binding2.btContinue

        setTitle(requireActivity().getString(R.string.new_onboarding_fragment_9))

        (binding2.textView216 as AppCompatTextView).text = requireActivity().getString(R.string.new_onboarding_fragment_9_title_1)
        // takeLast(4) on a string shorter than four characters returns the whole string. For
        // example, (11) 91234-5678 gives 5678.
        val cellPhone = viewModel.patchRequest.cellPhone.takeLast(4)
        (binding2.tvEtapa as AppCompatTextView).run {
            text = DialogHelper.formatHtml(requireActivity(),
                R.string.new_onboarding_fragment_9_title_2,
                cellPhone
            )
        }

        with(binding2.btContinue) {
            text = requireActivity().getString(R.string.new_onboarding_fragment_9_button)
            setOnClickListener(OnboardingPasso9ClickListener(this@OnboardingPasso9Fragment, 0))
        }
        (binding2.tvRetorno as View).setOnClickListener(OnboardingPasso9ClickListener(this@OnboardingPasso9Fragment, 1))
        // Called here rather than in onResume, so a code is requested once per view creation, not
        // on every return to the screen.
        observeOtpResult()

        return binding2.layout
    }

    /** Retry of the failure dialog: asks for the SMS code again. */
    class RetryAction(private val fragment: OnboardingPasso9Fragment) : () -> Unit {
        override fun invoke() {
            fragment.observeOtpResult()
        }
    }
}
