/*
 * Holds the state of the account-opening and new-device flows and sends their network calls. Each
 * request method first checks the inherited busy flag. It then gets a Retrofit service for its
 * contract from a cache kept on the provider, queues the call with an ApiCallback bound to one
 * SingleLiveEvent, and returns that event for the screen to observe. Onboarding and retail calls
 * go through apiProvider, and the new-device OTP calls go through thirdClient. Data gathered
 * across screens, such as openingRequest and loginAttributes, stays on the view model between
 * calls.
 */
package app.options

import api.ApiClient
import api.client.ApiCallback
import api.client.ApiConfig
import api.retrofit.RetrofitProvider
import app.clicks.SingleLiveEvent
import app.errors.NullResponseException
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.LoginAttributesModel
import br.com.altelio.contadigital.model.MaritalStatusModel
import br.com.altelio.contadigital.model.request.ChangeTemporaryPasswordRequestModel
import br.com.altelio.contadigital.model.request.OnbCpfValidationRequestModel
import br.com.altelio.contadigital.model.request.OnbOpeningRequestModel
import br.com.altelio.contadigital.model.request.OnbPatchRequestModel
import br.com.altelio.contadigital.model.request.OnbPhoneOTPRequestModel
import br.com.altelio.contadigital.model.request.OnbValidationOTPRequestModel
import br.com.altelio.contadigital.model.request.RequestOTPLoginRequestModel
import br.com.altelio.contadigital.model.request.ValidateOTPLoginRequestModel
import br.com.altelio.contadigital.model.request.onboarding_request.DigitalAccountOnboardingDataRequestModel
import br.com.altelio.contadigital.model.request.onboarding_request.Password
import br.com.altelio.contadigital.model.request.onboarding_request.RetailOnboardingDataRequestModel
import br.com.altelio.contadigital.model.request.onboarding_request.TokenGaltaLorRequestModel
import br.com.altelio.contadigital.model.response.EnderecoContaModel
import br.com.altelio.contadigital.model.response.GeneroModel
import br.com.altelio.contadigital.model.response.OnbValidationOTPResponseModel
import br.com.altelio.contadigital.model.response.ProfissaoModel
import br.com.altelio.contadigital.model.response.RegisterNewDeviceOtpResponseModel
import br.com.altelio.contadigital.model.response.TermsAccountResponseModel
import br.com.altelio.contadigital.service.AutenticacaoContract
import br.com.altelio.contadigital.service.NewOnboardingContract
import br.com.altelio.contadigital.service.ViaRetailOnboardingContract
import retrofit2.Retrofit

class OnboardingViewModel : StatefulViewModel() {
    // Clients
    val firstClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
    val secondClient = ApiClient(ApiConfig.current.accountOpeningUrl, ApiConfig.current.accept)
    /**
     * Base for AutenticacaoContract, used by requestNewDeviceOtp and validateNewDeviceOtp.
     */
    val thirdClient = ApiClient(ApiConfig.current.authManagerUrl, ApiConfig.current.accept)
    /**
     * NewOnboardingContract and ViaRetailOnboardingContract both come from this provider, so they
     * share its one Retrofit instance and its service map.
     */
    val apiProvider = RetrofitProvider(ApiConfig.current.digitalAccountOnboardingUrl)
    val viaRetailProvider = RetrofitProvider(ApiConfig.current.digitalAccountDeviceControlUrl)
    val baseUrl: String = ApiConfig.current.applicationClientId
    /**
     * Must be assigned before requestNewDeviceOtp or validateNewDeviceOtp runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var loginAttributes: LoginAttributesModel
    var isRetryPending = false
    var pendingKey: String? = null
    var pendingPassword: String? = null
    val pendingList = arrayListOf<Password>()
    /**
     * Each request method writes to one event and returns that same object, so a screen observing
     * it sees only that call's states.
     */
    val genders = SingleLiveEvent<RequestState<CDBaseModel<ArrayList<GeneroModel>>>>()
    val professions = SingleLiveEvent<RequestState<ArrayList<ProfissaoModel>>>()
    val terms = SingleLiveEvent<RequestState<CDBaseModel<ArrayList<TermsAccountResponseModel>>>>()
    val maritalStatuses = SingleLiveEvent<RequestState<ArrayList<MaritalStatusModel>>>()
    val addressResult = SingleLiveEvent<RequestState<EnderecoContaModel>>()
    val patchResult = SingleLiveEvent<RequestState<Void>>()
    val phoneOtpResult = SingleLiveEvent<RequestState<Void>>()
    val cpfValidationResult = SingleLiveEvent<RequestState<Void>>()
    val openingResult = SingleLiveEvent<RequestState<Void>>()
    val otpValidationResult = SingleLiveEvent<RequestState<CDBaseModel<OnbValidationOTPResponseModel>>>()
    val sessionResult = SingleLiveEvent<RequestState<Void>>()
    val deviceResult = SingleLiveEvent<RequestState<Void>>()
    val logoutResult = SingleLiveEvent<RequestState<Void>>()
    val digitalAccountResult = SingleLiveEvent<RequestState<CDBaseModel<DigitalAccountOnboardingDataRequestModel>>>()
    val changePasswordResult = SingleLiveEvent<RequestState<Void>>()
    val newDeviceOtpResult = SingleLiveEvent<RequestState<RegisterNewDeviceOtpResponseModel>>()
    /**
     * Written only by validateNewDeviceOtp, with the boolean the authentication service returns.
     */
    val booleanResult = SingleLiveEvent<RequestState<Boolean>>()
    val retailAccountResult = SingleLiveEvent<RequestState<CDBaseModel<RetailOnboardingDataRequestModel>>>()
    val retailRequestResult = SingleLiveEvent<RequestState<Void>>()
    val tokenGaltaLorResult = SingleLiveEvent<RequestState<Void>>()
    val finalResult = SingleLiveEvent<RequestState<Void>>()
    /**
     * Kept on the view model so these values outlive configuration changes of the screens that
     * read them.
     */
    var retailOnboardingData: RetailOnboardingDataRequestModel? = null
    var digitalAccountOnboardingData: DigitalAccountOnboardingDataRequestModel? = null
    var accountAddress: EnderecoContaModel? = null
    /**
     * createAccount sends this same instance, so whatever it holds at that moment becomes the body
     * of the opening call.
     */
    val openingRequest = OnbOpeningRequestModel()
    val patchRequest = OnbPatchRequestModel(null)
    // Requests

    fun fetchDigitalAccount(cpf: String): SingleLiveEvent<RequestState<CDBaseModel<DigitalAccountOnboardingDataRequestModel>>> {
        // While busy is true nothing is queued, but the same event is still returned, so the
        // caller keeps observing whatever that event receives.
        if (!busy) {
            // Reuse the cached service or create it with the provider's Retrofit instance
            val services = apiProvider.services
            // Services are cached in the provider's map, keyed by interface class. The Retrofit
            // instance is built once and stored on the provider, so whichever method first needs a
            // contract creates it and every later one reuses it.
            val contract = if (services.containsKey(NewOnboardingContract::class.java)) {
                services[NewOnboardingContract::class.java] as NewOnboardingContract
            } else {
                val retrofit: Retrofit = apiProvider.retrofit ?: apiProvider.buildRetrofit()
                apiProvider.retrofit = retrofit
                val created = retrofit.create(NewOnboardingContract::class.java) ?: throw NullResponseException(0)
                services[NewOnboardingContract::class.java] = created
                created
            }
            // The cpf is sent exactly as passed; unlike fetchRetailAccount, this method does not
            // strip non-digit characters.
            contract.getAccount(cpf).enqueue(object : ApiCallback<CDBaseModel<DigitalAccountOnboardingDataRequestModel>>(digitalAccountResult, this) {})
        }
        return digitalAccountResult
    }

    fun fetchRetailAccount(cpf: String): SingleLiveEvent<RequestState<CDBaseModel<RetailOnboardingDataRequestModel>>> {
        if (!busy) {
            // Reuse the cached service or create it with the provider's Retrofit instance
            val services = apiProvider.services
            val contract = if (services.containsKey(ViaRetailOnboardingContract::class.java)) {
                services[ViaRetailOnboardingContract::class.java] as ViaRetailOnboardingContract
            } else {
                val retrofit: Retrofit = apiProvider.retrofit ?: apiProvider.buildRetrofit()
                apiProvider.retrofit = retrofit
                val created = retrofit.create(ViaRetailOnboardingContract::class.java) ?: throw NullResponseException(0)
                services[ViaRetailOnboardingContract::class.java] = created
                created
            }
            // Keeps digits only; for example "123.456.789-00" becomes "12345678900" before the
            // lookup.
            val cpfClean = StringBuilder()
            cpf.forEach { if (it.isDigit()) cpfClean.append(it) }
            contract.getAccount(cpfClean.toString()).enqueue(object : ApiCallback<CDBaseModel<RetailOnboardingDataRequestModel>>(retailAccountResult, this) {})
        }
        return retailAccountResult
    }

    fun fetchTerms(): SingleLiveEvent<RequestState<CDBaseModel<ArrayList<TermsAccountResponseModel>>>> {
        if (!busy) {
            // Reuse the cached service or create it with the provider's Retrofit instance
            val services = apiProvider.services
            val contract = if (services.containsKey(NewOnboardingContract::class.java)) {
                services[NewOnboardingContract::class.java] as NewOnboardingContract
            } else {
                val retrofit: Retrofit = apiProvider.retrofit ?: apiProvider.buildRetrofit()
                apiProvider.retrofit = retrofit
                val created = retrofit.create(NewOnboardingContract::class.java) ?: throw NullResponseException(0)
                services[NewOnboardingContract::class.java] = created
                created
            }
            // The call takes no argument, and its answer is delivered through terms.
            contract.getTerms().enqueue(object : ApiCallback<CDBaseModel<ArrayList<TermsAccountResponseModel>>>(terms, this) {})
        }
        return terms
    }

    fun requestPhoneOtp(phone: String): SingleLiveEvent<RequestState<Void>> {
        // Built before the busy check, so the body is created even when no call is sent.
        val attributes = CDBaseModel("phones", OnbPhoneOTPRequestModel(phone))
        if (!busy) {
            // Reuse the cached service or create it with the provider's Retrofit instance
            val services = apiProvider.services
            val contract = if (services.containsKey(NewOnboardingContract::class.java)) {
                services[NewOnboardingContract::class.java] as NewOnboardingContract
            } else {
                val retrofit: Retrofit = apiProvider.retrofit ?: apiProvider.buildRetrofit()
                apiProvider.retrofit = retrofit
                val created = retrofit.create(NewOnboardingContract::class.java) ?: throw NullResponseException(0)
                services[NewOnboardingContract::class.java] = created
                created
            }
            contract.requestPhoneOTP(attributes).enqueue(object : ApiCallback<Void>(phoneOtpResult, this) {})
        }
        return phoneOtpResult
    }

    fun requestTokenGaltaLor(cpf: String, token: String): SingleLiveEvent<RequestState<Void>> {
        val attributes = CDBaseModel("accounts-opening-retailers", TokenGaltaLorRequestModel(token))
        if (!busy) {
            // Reuse the cached service or create it with the provider's Retrofit instance
            val services = apiProvider.services
            val contract = if (services.containsKey(ViaRetailOnboardingContract::class.java)) {
                services[ViaRetailOnboardingContract::class.java] as ViaRetailOnboardingContract
            } else {
                val retrofit: Retrofit = apiProvider.retrofit ?: apiProvider.buildRetrofit()
                apiProvider.retrofit = retrofit
                val created = retrofit.create(ViaRetailOnboardingContract::class.java) ?: throw NullResponseException(0)
                services[ViaRetailOnboardingContract::class.java] = created
                created
            }
            // The digits-only cpf is a separate argument of postTokenGaltaLor, while the token
            // travels inside the wrapped body built above.
            val cpfClean = StringBuilder()
            cpf.forEach { if (it.isDigit()) cpfClean.append(it) }
            contract.postTokenGaltaLor(cpfClean.toString(), attributes).enqueue(object : ApiCallback<Void>(tokenGaltaLorResult, this) {})
        }
        return tokenGaltaLorResult
    }

    fun validateOtp(key: String, password: String): SingleLiveEvent<RequestState<CDBaseModel<OnbValidationOTPResponseModel>>> {
        // key and password are wrapped under the "validations" label; a successful answer carries
        // an OnbValidationOTPResponseModel inside CDBaseModel.
        val attributes = CDBaseModel("validations", OnbValidationOTPRequestModel(key, password))
        if (!busy) {
            // Reuse the cached service or create it with the provider's Retrofit instance
            val services = apiProvider.services
            val contract = if (services.containsKey(NewOnboardingContract::class.java)) {
                services[NewOnboardingContract::class.java] as NewOnboardingContract
            } else {
                val retrofit: Retrofit = apiProvider.retrofit ?: apiProvider.buildRetrofit()
                apiProvider.retrofit = retrofit
                val created = retrofit.create(NewOnboardingContract::class.java) ?: throw NullResponseException(0)
                services[NewOnboardingContract::class.java] = created
                created
            }
            contract.validateOTP(attributes).enqueue(object : ApiCallback<CDBaseModel<OnbValidationOTPResponseModel>>(otpValidationResult, this) {})
        }
        return otpValidationResult
    }

    fun changeTemporaryPassword2(cpf: String, password: String, passwordType: PasswordTypeEnum): SingleLiveEvent<RequestState<Void>> {
        // Cleaning happens before the busy check, so the digits-only cpf is computed even when the
        // call is skipped.
        val cpfClean = StringBuilder()
        cpf.forEach { if (it.isDigit()) cpfClean.append(it) }
        // passwordType contributes its value field, not the enum itself, to the request body.
        val attributes = CDBaseModel("passwords", ChangeTemporaryPasswordRequestModel(cpfClean.toString(), password, passwordType.value))
        if (!busy) {
            // Reuse the cached service or create it with the provider's Retrofit instance
            val services = apiProvider.services
            val contract = if (services.containsKey(NewOnboardingContract::class.java)) {
                services[NewOnboardingContract::class.java] as NewOnboardingContract
            } else {
                val retrofit: Retrofit = apiProvider.retrofit ?: apiProvider.buildRetrofit()
                apiProvider.retrofit = retrofit
                val created = retrofit.create(NewOnboardingContract::class.java) ?: throw NullResponseException(0)
                services[NewOnboardingContract::class.java] = created
                created
            }
            contract.changeTemporaryPassword(attributes).enqueue(object : ApiCallback<Void>(changePasswordResult, this) {})
        }
        return changePasswordResult
    }

    /**
     * Asks the login service for the new-device OTP of the user in loginAttributes. The answer
     * carries the masked phone and the OTP id that validateNewDeviceOtp sends back.
     */
    fun requestNewDeviceOtp(): SingleLiveEvent<RequestState<RegisterNewDeviceOtpResponseModel>> {
        val request = RequestOTPLoginRequestModel()
        // The username is the login cpf reduced to the characters for which isDigit is true; for
        // example "123.456.789-00" gives "12345678900".
        request.setUsername(loginAttributes.cpf.filter { it.isDigit() })
        if (!busy) {
            // This call goes to the auth manager base through thirdClient, not to the onboarding
            // provider.
            contract(thirdClient, AutenticacaoContract::class.java)
                .otpRegisterNewDevice(request)
                .enqueue(object : ApiCallback<RegisterNewDeviceOtpResponseModel>(newDeviceOtpResult, this) {})
        }
        return newDeviceOtpResult
    }

    /**
     * Validates the typed code against the OTP id; the answer is true for a right code.
     */
    fun validateNewDeviceOtp(otpId: String, code: String): SingleLiveEvent<RequestState<Boolean>> {
        val request = ValidateOTPLoginRequestModel()
        // Uses the same username rule as requestNewDeviceOtp, so both calls name the same user.
        request.username = loginAttributes.cpf.filter { it.isDigit() }
        request.otp_code = code
        request.otp_id = otpId
        if (!busy) {
            contract(thirdClient, AutenticacaoContract::class.java)
                .registerNewDevice(request)
                .enqueue(object : ApiCallback<Boolean>(booleanResult, this) {})
        }
        return booleanResult
    }

    /**
     * Checks with the account-opening service that a new account can be opened for [cpf] (sent
     * with digits only).
     */
    fun validateCpf(cpf: String): SingleLiveEvent<RequestState<Void>> {
        val attributes = CDBaseModel("validations", OnbCpfValidationRequestModel(cpf.filter { it.isDigit() }))
        if (!busy) {
            contract(apiProvider, NewOnboardingContract::class.java)
                .cpfValidation(attributes)
                .enqueue(object : ApiCallback<Void>(cpfValidationResult, this) {})
        }
        return cpfValidationResult
    }

    /** Opens the account with the data of the first steps (openingRequest). */
    fun createAccount(): SingleLiveEvent<RequestState<Void>> {
        if (!busy) {
            // openingRequest is wrapped under the "accounts-opening" label, and openingResult
            // receives the outcome.
            contract(apiProvider, NewOnboardingContract::class.java)
                .accPostData(CDBaseModel("accounts-opening", openingRequest))
                .enqueue(object : ApiCallback<Void>(openingResult, this) {})
        }
        return openingResult
    }

    /** The cached service of [type] on [client], created with the client's Retrofit the first time. */
    private fun <S : Any> contract(client: ApiClient, type: Class<S>): S {
        val services = client.services
        @Suppress("UNCHECKED_CAST")
        return services[type] as S? ?: run {
            // Retrofit is built only when the client has none, so every contract on one client
            // shares a single instance.
            val retrofit: Retrofit = client.retrofit ?: client.buildRetrofit()
            client.retrofit = retrofit
            // A null from create becomes a NullResponseException with code 0 instead of being
            // cached or returned.
            val created = retrofit.create(type) ?: throw NullResponseException(0)
            services[type] = created
            created
        }
    }
}
