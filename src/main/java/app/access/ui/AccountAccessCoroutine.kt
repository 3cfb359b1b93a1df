/*
 * Works out which cached account matches the entered credentials, saves a new one when it does not
 * match, then asks the onboarding view model for the retail account and routes the user by the
 * answer. PasswordListCallback starts run() on the IO dispatcher, and run() switches to Main
 * before AccountLoadCoroutine registers the observer. One Ref box holds the account and is passed
 * from run() down to AccessResultObserver, so the observer reads whichever account run() settled
 * on. Each RequestState either toggles the loading indicator, goes to the error handler, opens
 * retail onboarding, shows a denial dialog, or continues with onPasswordInfoLoaded.
 */
package app.access.ui

import android.content.Intent
import api.ApiClient
import api.client.DialogFactory
import app.options.StatefulViewModel.RequestState
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.OnboardingStatusEnum
import br.com.altelio.contadigital.model.AccountCached
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.request.onboarding_request.RetailOnboardingDataRequestModel
import br.com.altelio.contadigital.model.response.PasswordInfoResponseModel
import br.com.altelio.contadigital.model.save
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import br.com.altelio.contadigital.ui.onboarding.via_retail.ViaRetailOnboardingActivity
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountAccessCoroutine(
    private val activity: AcessarContaActivity,
    private val cpfRef: Ref.ObjectRef<String>,
    private val passwordInfoList: List<PasswordInfoResponseModel>
) {
    suspend fun run() {
        // A mutable box rather than a val, because the account may be swapped below and the nested
        // classes must see the final choice.
        val accountRef = Ref.ObjectRef<AccountCached>()
        // Starts from the cached account; the null check below allows for no cached value.
        accountRef.element = AccountCached.loading(
            activity,
            null,
            activity.javaClass.simpleName
        )
        val cached = accountRef.element
        // The cache counts as a match only when its account number is non-empty and equals
        // cpfRef's value, and its cpf equals cpfDigits. For example, a cached empty account number
        // fails the check even when the cpf matches, so a fresh record is saved.
        val sameAccount =
            cached != null && cached.accountNumber.isNotEmpty() &&
            cached.accountNumber == cpfRef.element &&
            cached.cpf == activity.userAccessData.cpfDigits
        // The cached account is replaced when it is missing or belongs to other credentials
        if (!sameAccount) {
            // cpfDigits must be non-null here, or the !! throws before anything is saved.
            val model = save(
                activity,
                AccountCached(
                    accountNumber = cpfRef.element,
                    cpf = activity.userAccessData.cpfDigits!!
                ),
                "AcessarContaActivity"
            )
            // The model returned by save, not the cached one, is what the observer later uses.
            accountRef.element = model
        }
        // Registering the observer and the UI work it triggers run on the main thread. run()
        // suspends only until the registration returns, not until a result arrives.
        withContext(Dispatchers.Main) {
            AccountLoadCoroutine(
                activity,
                accountRef,
                passwordInfoList
            ).run()
        }
    }

    class AccountLoadCoroutine(
        private val activity: AcessarContaActivity,
        private val accountRef: Ref.ObjectRef<AccountCached>,
        private val passwordInfoList: List<PasswordInfoResponseModel>
    ) {
        fun run() {
            // The request is keyed by the cpf of the chosen account, not by the typed text.
            val vm = activity.onboardingViewModel.fetchRetailAccount(accountRef.element.cpf)
            // Each tap replaces the observer with one that holds this tap's account (the event goes
            // to its first observer only, so an older one would keep its account).
            vm.removeObservers(activity)
            vm.observe(activity, AccessResultObserver(activity, passwordInfoList, accountRef)::invoke)
        }

        class AccessResultObserver(
            private val activity: AcessarContaActivity,
            private val passwordInfoList: List<PasswordInfoResponseModel>,
            private val accountRef: Ref.ObjectRef<AccountCached>
        ) : (RequestState<*>) -> Unit {
            override fun invoke(state: RequestState<*>) {
                when (state) {
                    is RequestState.Failure -> {
                        // Only this exact, case-sensitive message continues to the password step,
                        // the same way an empty success does. Any other failure is passed to the
                        // bridge's handler.
                        if (state.message == "AccountOpening não encontrado") {
                            activity.onPasswordInfoLoaded(
                                passwordInfoList,
                                accountRef.element
                            )
                        } else {
                            activity.legacyBridge.handleResponse(state.type, state.message)
                        }
                    }
                    is RequestState.Loading -> {
                        activity.legacyBridge.setLoadingVisible(state.loading)
                    }
                    is RequestState.Success -> {
                        // A null result skips onboarding checks. A non-null result that is not a
                        // CDBaseModel throws on this cast.
                        val data = state.apiResult as CDBaseModel<*>?
                        if (data == null) {
                            activity.onPasswordInfoLoaded(
                                passwordInfoList,
                                accountRef.element
                            )
                        } else {
                            // Stored on the view model so the PRE_LOGIN branch can serialize it
                            // into the intent.
                            activity.onboardingViewModel.retailOnboardingData =
                                data.data.attributes as RetailOnboardingDataRequestModel?
                            val status = activity.onboardingViewModel.retailOnboardingData
                                ?.status
                                ?.let { OnboardingStatusEnum.Companion.fromNumber(it) }
                                ?: OnboardingStatusEnum.NONE
                            val account = accountRef.element
                            when (status) {
                                OnboardingStatusEnum.PRE_LOGIN -> {
                                    // The onboarding screen gets the account fields plus JSON
                                    // copies of the device model and the onboarding data. Gson
                                    // writes null data as the text null.
                                    val intent = Intent(activity, ViaRetailOnboardingActivity::class.java)
                                    intent.putExtra("cpf", account.cpf)
                                    intent.putExtra("nickname", account.nickName)
                                    intent.putExtra("account", account.accountNumber)
                                    intent.putExtra("device", Gson().toJson(ApiClient.deviceModel))
                                    intent.putExtra(
                                        "retailOnboardingData",
                                        Gson().toJson(activity.onboardingViewModel.retailOnboardingData)
                                    )
                                    activity.startActivity(intent)
                                }
                                OnboardingStatusEnum.PRE_LOGIN_REPROVED -> {
                                    // A reproved user only sees this dialog. onPasswordInfoLoaded
                                    // is not called, so the login flow stops here.
                                    DialogFactory.showCenterDialog(
                                        activity.legacyBridge.context,
                                        R.mipmap.ic_aviso_amarelo,
                                        R.string.via_retail_access_denied_title,
                                        message = R.string.via_retail_access_denied_message,
                                        button = R.string.via_retail_button_label_understood,
                                        buttonEvent = EmptyAction
                                    )
                                }
                                else -> {
                                    // Every other status, NONE included, continues with the
                                    // password info and the chosen account.
                                    activity.onPasswordInfoLoaded(
                                passwordInfoList,
                                        account
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
