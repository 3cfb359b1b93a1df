/*
 * Handles the result of the OTP check on the password screen. A true result builds a
 * device-registration request from the view model's login attributes. It enqueues that request
 * through a Retrofit service that is created lazily and cached, unless the view model is busy, and
 * then observes deviceResult with OtpFragmentObserver. Null and false results show error dialogs.
 * Failures show a warning for BadPassword and otherwise an error dialog wired to back navigation.
 */
package br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments

import androidx.lifecycle.Observer
import app.options.RegisterNewDeviceCallback
import app.options.RequestErrorType
import app.options.StatefulViewModel
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.request.RegisterNewDeviceRequestModel
import br.com.altelio.contadigital.service.DigitalAccountDeviceControlContract
import otp.observers.OtpFragmentObserver

class OTPPasswordStateObserver(private val fragment: OTPPasswordFragment) : (StatefulViewModel.RequestState<Boolean?>) -> Unit {
    override fun invoke(requestState: StatefulViewModel.RequestState<Boolean?>) {
        when(requestState) {
            is StatefulViewModel.RequestState.Success -> {
                when(requestState.apiResult) {
                    null -> {
                        // A Success carrying no value is shown with the generic call-failure text,
                        // passing true as the flag, unlike the non-BadPassword failure branch.
                        fragment.showErrorDialog(R.string.falha_chamada_dialog_txt1, true)
                    }
                    true -> {
                        val viewModel = fragment.viewModel
                        val deviceId = fragment.viewModel.loginAttributes.device.deviceId
                        val digestDeviceId = fragment.viewModel.loginAttributes.device.digestDeviceId
                        val imei = fragment.viewModel.loginAttributes.device.imei
                        val cpf = fragment.viewModel.loginAttributes.cpf
                        val account = fragment.viewModel.loginAttributes.account
                        // Only the digits of the CPF are sent
                        val request = RegisterNewDeviceRequestModel(deviceId, digestDeviceId, imei, cpf.filter { it.isDigit() }, account)
                        val baseModel = CDBaseModel("device-control", request)
                        // The same deviceResult object goes both to RegisterNewDeviceCallback and
                        // to the observer below, which links the asynchronous call to this
                        // fragment's UI.
                        val registerEvent = viewModel.deviceResult
                        // While the view model is busy, no call is made, but registerEvent is still
                        // observed below.
                        if (!viewModel.busy) {
                            val provider = viewModel.viaRetailProvider
                            // Service instances are created once and cached by interface
                            val service = if (provider.services.containsKey(DigitalAccountDeviceControlContract::class.java)) {
                                provider.services[DigitalAccountDeviceControlContract::class.java] as DigitalAccountDeviceControlContract
                            } else {
                                // An existing Retrofit instance on the provider is reused.
                                // Otherwise one is built and stored back, so later services share
                                // it.
                                val retrofit = provider.retrofit ?: provider.buildRetrofit()
                                provider.retrofit = retrofit
                                val created = retrofit.create(DigitalAccountDeviceControlContract::class.java)
                                // The !! throws if create returned null. Storing the service here
                                // lets a later true result skip creation and take the cached
                                // branch.
                                provider.services[DigitalAccountDeviceControlContract::class.java] = created!!
                                created
                            }
                            // enqueue runs the call asynchronously, so this branch returns before
                            // any registration outcome exists.
                            service.registerNewDevice(baseModel).enqueue(RegisterNewDeviceCallback(viewModel, registerEvent))
                        }
                        // Observation happens even when busy skipped the call, so an in-flight
                        // request still reaches this fragment. The observer is bound to
                        // viewLifecycleOwner and is dropped when the view is destroyed.
                        registerEvent.observe(fragment.viewLifecycleOwner, Observer(OtpFragmentObserver(fragment)))
                    }
                    false -> {
                        fragment.showErrorDialog(R.string.otp_message_error_numbers, true)
                    }
                }
            }
            is StatefulViewModel.RequestState.Failure -> {
                // Falls back to the generic failure text when the message is null. Only the
                // BadPassword branch uses this value.
                val message = requestState.message ?: fragment.requireActivity().getString(R.string.falha_chamada_dialog_txt1)
                when(requestState.type) {
                    RequestErrorType.BadPassword -> {
                        fragment.showWarningDialog(message, true)
                    }
                    else -> {
                        // Failure types other than BadPassword ignore the message and show the
                        // generic text, with OTPPasswordBackCallback passed to the dialog.
                        fragment.showErrorDialog(R.string.falha_chamada_dialog_txt1, false, OTPPasswordBackCallback(fragment))
                    }
                }
            }
            is StatefulViewModel.RequestState.Loading -> {
                fragment.showProgress(requestState.loading)
            }
        }
    }
}
