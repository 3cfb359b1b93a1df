/*
 * Shows the SMS OTP step of the retail onboarding on top of InputOtpFragment. It supplies the
 * titles, an exit confirmation, and the actions that request and verify a code. Both actions read
 * the phone from the activity-scoped OnboardingViewModel and observe the LiveData it returns with
 * handlers built around this fragment. registerDevice posts the device for the account, creating
 * the Retrofit service on first use and caching it in the view model's apiProvider. Its results
 * flow into retailRequestResult, which it observes at most once per view lifecycle.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.Observer
import api.ApiClient
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.request.onboarding_request.RegisterDeviceViaRetailRequestModel
import br.com.altelio.contadigital.service.ViaRetailOnboardingContract
import app.clicks.InputOtpFragment
import app.dialog.DialogHelper
import app.errors.NullResponseException
import app.listeners.OtpResultObserver
import app.options.ImageLoaderOptions
import app.options.OnboardingViewModel

/**
 * OTP SMS step of the retail onboarding.
 */
class OTPSMSViaRetailFragment : InputOtpFragment() {

    /**
     * Scoped to the host activity through the three supplier classes at the end of this class, so
     * any fragment in the same activity that also uses the activity store gets this same instance
     * and its onboarding data.
     */
    val viewModel: OnboardingViewModel by createViewModelLazy(
        OnboardingViewModel::class,
        ViewModelStoreSupplier(this),
        CreationExtrasSupplier(this),
        ViewModelFactorySupplier(this)
    )

    /**
     * Remembers which view lifecycle already observes retailRequestResult. registerDevice compares
     * it by identity so repeated calls don't stack observers, while a recreated view has a new
     * owner and so observes again.
     */
    private var resultObserverOwner: LifecycleOwner? = null

    override val titleRes: Int
        get() = R.string.via_retail_otp_sms_outer_title

    override val subtitle1Res: Int
        get() = R.string.via_retail_otp_sms_inner_title

    override val subtitle2Res: Int
        get() = R.string.via_retail_otp_sms_subtitle

    /**
     * Asks for confirmation before leaving: the positive option finishes the host activity, and
     * the second label is passed with no action of its own.
     */
    override val exitAction: () -> Unit
        get() = {
            val context = requireContext()
            DialogHelper.showCancelableDialog(
                context,
                context.getString(R.string.hm_alert_title),
                context.getString(R.string.via_retail_bottom_sheet_info_disregarded),
                context.getString(R.string.sim),
                { requireActivity().finish() },
                context.getString(R.string.nao)
            )
        }

    /**
     * Requests an OTP for the stored phone, and falls back to an empty phone when
     * retailOnboardingData, additionalsInfos or phone is null. The result is observed with the
     * view lifecycle, so each invocation adds an observer that lives until the view is destroyed.
     */
    override val otpRequester: (onResult: (List<String>?, String) -> Any?) -> Any?
        get() = { onResult ->
            val phone = viewModel.retailOnboardingData?.additionalsInfos?.phone ?: ""
            viewModel.requestPhoneOtp(phone)
                .observe(viewLifecycleOwner, Observer(OtpSendResultHandler(onResult, phone, this)))
        }

    /**
     * Validates the key held in otpKey against the stored phone. retailOnboardingData must be set
     * by this point, or the non-null assertion throws.
     */
    override val otpVerifier: (otpId: String) -> Any
        get() = { _ ->
            viewModel.validateOtp(
                viewModel.retailOnboardingData!!.additionalsInfos.phone,
                otpKey
            ).observe(viewLifecycleOwner, Observer(OtpValidationResultHandler(this)))
        }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Registers the device, and ApiClient.deviceModel must be non-null. When the view model is
         * busy no request is sent, but the observer step below still runs so a pending result
         * reaches this view.
         */
        @JvmStatic
        fun registerDevice(fragment: OTPSMSViaRetailFragment) {
            val viewModel = fragment.viewModel
            val cpf = fragment.viewModel.loginAttributes.cpf
            val account = fragment.viewModel.loginAttributes.account
            val deviceRegisterRequest = RegisterDeviceViaRetailRequestModel(
                account,
                ApiClient.deviceModel!!
            )
            val requestModel = CDBaseModel("accounts-opening-retailers", deviceRegisterRequest)

            val liveResult = viewModel.retailRequestResult
            if (!viewModel.busy) {
                // Reuses the cached service, or creates it from the lazily built Retrofit instance
                val apiProvider = viewModel.apiProvider
                val viaRetailService =
                    if (apiProvider.services.containsKey(ViaRetailOnboardingContract::class.java)) {
                        apiProvider.services[ViaRetailOnboardingContract::class.java] as ViaRetailOnboardingContract
                    } else {
                        // Builds Retrofit only when none is stored, then stores it back so later
                        // services reuse the same instance.
                        val retrofit = apiProvider.retrofit ?: apiProvider.createRetrofit()
                        apiProvider.retrofit = retrofit
                        val service = retrofit.create(ViaRetailOnboardingContract::class.java)
                            ?: throw NullResponseException(0)
                        apiProvider.services[ViaRetailOnboardingContract::class.java] = service
                        service
                    }
                // Only the digits of the CPF are sent, so 123.456.789-09 becomes 12345678909. The
                // ImageLoaderOptions callback receives the view model and liveResult, which the
                // observer below watches.
                viaRetailService.postDevice(
                    cpf.filter { it.isDigit() },
                    requestModel
                ).enqueue(
                    ImageLoaderOptions(
                        viewModel,
                        liveResult
                    )
                )
            }
            if (fragment.resultObserverOwner !== fragment.viewLifecycleOwner) {
                fragment.resultObserverOwner = fragment.viewLifecycleOwner
                liveResult.observe(
                    fragment.viewLifecycleOwner,
                    Observer(
                        OtpResultObserver(
                            fragment
                        )
                    )
                )
            }
        }
    }


    /**
     * These suppliers return the activity's store, creation extras and factory, which is what
     * makes viewModel activity-scoped.
     */
    class ViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore =
            fragment.requireActivity().viewModelStore
    }

    class CreationExtrasSupplier(private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras =
            fragment.requireActivity().defaultViewModelCreationExtras
    }

    class ViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
    }
}
