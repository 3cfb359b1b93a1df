/*
 * Collects the transaction password and submits it in one of two ways, chosen by whether the
 * activity-scoped view model holds retail onboarding data. With that data, the password joins the
 * view model's pending list and the whole list is sent as a retail onboarding update, whose
 * outcome is observed through finalResult. Without it, the temporary-password change call is made
 * and its own result is observed instead. The close action likewise asks for confirmation only in
 * the retail case.
 */
package br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import api.ApiClient
import app.clicks.PasswordInputFragment
import api.client.ApiCallback
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.request.onboarding_request.Password
import br.com.altelio.contadigital.model.request.onboarding_request.UpdateRetailOnboardingDataRequestModel
import br.com.altelio.contadigital.service.ViaRetailOnboardingContract
import ui.temporarypassword.callbacks.TransactionPasswordEventHandler
import ui.temporarypassword.callbacks.TransactionPasswordIdMatcher
import ui.temporarypassword.callbacks.TransactionPasswordResultHandler
import app.dialog.DialogHelper
import app.options.OnboardingViewModel

class TransactionPasswordFragment : PasswordInputFragment() {

    /**
     * Scoped to the activity, so pendingList, loginAttributes and finalResult carry over from the
     * earlier onboarding steps.
     */
    val viewModel: OnboardingViewModel by activityViewModels()

    override val titleRes: Int
        get() = R.string.no_tp_transaction_pwd_title

    override val messageRes: Int
        get() = R.string.no_tp_transaction_pwd_create_message

    override val  finishAction: () -> Any
        get() = {
            if (viewModel.retailOnboardingData != null) {
                // Closing mid-flow asks for confirmation first; only the first button's action
                // finishes the hosting activity.
                DialogHelper.showCancelableDialog(this.requireContext(),
                    this.requireContext().getString(R.string.hm_alert_title),
                    this.requireContext().getString(R.string.via_retail_bottom_sheet_info_disregarded),
                    this.requireContext().getString(R.string.sim),
                    {
                        requireActivity().finish()
                    },
                    this.requireContext().getString(R.string.nao)
                )
            } else {
                // Without retail data, the inherited close behaviour runs unchanged.
                super.finishAction.invoke()
            }
        }

    /**
     * Runs with the typed password; both branches report back through observers bound to
     * viewLifecycleOwner.
     */
    override val passwordValidator: (String) -> Any
        get() = { password ->
            if (viewModel.retailOnboardingData != null) {
                val transactionPassword =
                    Password(
                        password,
                        PasswordTypeEnum.TRANSACTION.value
                    )

                // Replace any previously entered transaction password
                viewModel.pendingList.removeAll(TransactionPasswordIdMatcher(transactionPassword))

                // Other pending entries stay, so the request below carries every password
                // collected so far.
                viewModel.pendingList.add(transactionPassword)

                // The CPF is sent as digits only, so 123.456.789-09 becomes 12345678909.
                // pendingPassword and lastLogin must already be set, because the !! operator
                // throws when either is null. toList sends a snapshot of the list rather than the
                // live one.
                val updateRetailOnboardingDataRequestModel = UpdateRetailOnboardingDataRequestModel(
                    viewModel.loginAttributes.cpf.filter { it.isDigit() },
                    viewModel.pendingPassword!!,
                    ApiClient.lastLogin!!,
                    viewModel.pendingList.toList()
                )

                // Wraps the payload in the base model under a fixed string key.
                val request: CDBaseModel<UpdateRetailOnboardingDataRequestModel> =
                    CDBaseModel("accounts-opening-retailers", updateRetailOnboardingDataRequestModel)

                // While the view model reports busy, no request is sent, but the observer below is
                // still attached, so this screen gets whatever finalResult emits next.
                if (!viewModel.busy) {
                    val serviceProvider = viewModel.apiProvider
                    // Reuse the cached service, or create and cache it through Retrofit
                    val service: ViaRetailOnboardingContract =
                        if (serviceProvider.services.containsKey(ViaRetailOnboardingContract::class.java)) {
                            serviceProvider.services[ViaRetailOnboardingContract::class.java] as ViaRetailOnboardingContract
                        } else {
                            // The Retrofit instance is built only when the provider has none, then
                            // stored, so services created here share it.
                            val retrofit = serviceProvider.retrofit ?: serviceProvider.buildRetrofit()
                            serviceProvider.retrofit = retrofit
                            val created = retrofit.create(ViaRetailOnboardingContract::class.java)
                            serviceProvider.services[ViaRetailOnboardingContract::class.java] = created!!
                            created
                        }
                    // The call is asynchronous; the callback is given finalResult and the view
                    // model, and this screen sees the result only through the observer below.
                    service.patchUpdateRetailOnboardingData(request)
                        .enqueue(object : ApiCallback<Void>(viewModel.finalResult, viewModel) {})
                }

                // Bound to the view lifecycle, so the observer is dropped when the view is
                // destroyed; the one of an earlier try goes first.
                viewModel.finalResult.removeObservers(viewLifecycleOwner)
                viewModel.finalResult.observe(viewLifecycleOwner, Observer(TransactionPasswordEventHandler(this)))
            } else {
                // Plain path: the LiveData returned by the change request is observed, and
                // TransactionPasswordResultHandler receives this fragment to act on the result.
                viewModel.changeTemporaryPassword2(
                    viewModel.loginAttributes.cpf,
                    password,
                    PasswordTypeEnum.TRANSACTION
                ).observe(viewLifecycleOwner, Observer(TransactionPasswordResultHandler(this)))
            }
        }
}
