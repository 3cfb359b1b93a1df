/*
 * Declares Retrofit endpoints of an onboarding API under an api/v1 prefix that carries no
 * application or device segment. Requests and responses are wrapped in CDBaseModel, and each
 * method fixes Content-Type to application/vnd.api+json. The calls cover email and phone token
 * requests and their validation, document validation, posting and patching account-opening data,
 * reading an opening by document, lookups of genders and terms, and a temporary password change.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.CDBaseModel;
import br.com.altelio.contadigital.model.request.ChangeTemporaryPasswordRequestModel;
import br.com.altelio.contadigital.model.request.OnbCpfValidationRequestModel;
import br.com.altelio.contadigital.model.request.OnbEmailOTPRequestModel;
import br.com.altelio.contadigital.model.request.OnbOpeningRequestModel;
import br.com.altelio.contadigital.model.request.OnbPatchRequestModel;
import br.com.altelio.contadigital.model.request.OnbPhoneOTPRequestModel;
import br.com.altelio.contadigital.model.request.OnbValidationOTPRequestModel;
import br.com.altelio.contadigital.model.request.onboarding_request.DigitalAccountOnboardingDataRequestModel;
import br.com.altelio.contadigital.model.response.GeneroModel;
import br.com.altelio.contadigital.model.response.OnbValidationOTPResponseModel;
import br.com.altelio.contadigital.model.response.TermsAccountResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewOnboardingContract {

	@Headers("Content-Type: application/vnd.api+json")
	@POST("api/v1/tokens/emails")
	Call<Void> requestEmailOTP(@Body CDBaseModel<OnbEmailOTPRequestModel> requestModel);

	@Headers("Content-Type: application/vnd.api+json")
	@POST("api/v1/tokens/phones")
	Call<Void> requestPhoneOTP(@Body CDBaseModel<OnbPhoneOTPRequestModel> requestModel);

	@Headers("Content-Type: application/vnd.api+json")
	@POST("api/v1/tokens/validations")
	Call<CDBaseModel<OnbValidationOTPResponseModel>> validateOTP(@Body CDBaseModel<OnbValidationOTPRequestModel> model);

	@Headers("Content-Type: application/vnd.api+json")
	@POST("api/v1/accounts-opening")
	Call<Void> accPostData(@Body CDBaseModel<OnbOpeningRequestModel> model);

	/**
	 * The annotation order is reversed compared with the POST methods, but Retrofit reads both
	 * annotations in either order. With no body, the Content-Type is added as a plain request
	 * header.
	 */
	@GET("api/v1/lookups/genders")
	@Headers("Content-Type: application/vnd.api+json")
	Call<CDBaseModel<ArrayList<GeneroModel>>> getGenders();

	@GET("api/v1/accounts-opening/terms")
	@Headers("Content-Type: application/vnd.api+json")
	Call<CDBaseModel<ArrayList<TermsAccountResponseModel>>> getTerms();

	@Headers("Content-Type: application/vnd.api+json")
	@PATCH("api/v1/accounts-opening")
	Call<Void> accPatchData(@Body CDBaseModel<OnbPatchRequestModel> patchRequestModel);

	@Headers("Content-Type: application/vnd.api+json")
	@POST("api/v1/accounts-opening/validations")
	Call<Void> cpfValidation(@Body CDBaseModel<OnbCpfValidationRequestModel> model);

	@Headers("Content-Type: application/vnd.api+json")
	@GET("api/v1/accounts-opening/documents/{document}")
	Call<CDBaseModel<DigitalAccountOnboardingDataRequestModel>> getAccount(
			@Path(
					"document") String document
	);

	@Headers("Content-Type: application/vnd.api+json")
	@POST("api/v1/accounts-opening/passwords")
	Call<Void> changeTemporaryPassword(@Body CDBaseModel<ChangeTemporaryPasswordRequestModel> requestModel);
}
