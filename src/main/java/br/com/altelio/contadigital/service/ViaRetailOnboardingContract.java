/*
 * Declares the Retrofit calls for opening an account through a retailer. Every call uses the
 * api/v1/accounts-opening/retailers base path rather than the application/device/account scheme,
 * and sets Content-Type to application/vnd.api+json. Reads and writes are wrapped in the generic
 * CDBaseModel. Three calls address the customer by a document path segment; the PATCH identifies
 * the customer in its body.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.CDBaseModel;
import br.com.altelio.contadigital.model.request.onboarding_request.RegisterDeviceViaRetailRequestModel;
import br.com.altelio.contadigital.model.request.onboarding_request.RetailOnboardingDataRequestModel;
import br.com.altelio.contadigital.model.request.onboarding_request.TokenGaltaLorRequestModel;
import br.com.altelio.contadigital.model.request.onboarding_request.UpdateRetailOnboardingDataRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ViaRetailOnboardingContract {

    /**
     * A GET whose data comes back wrapped as CDBaseModel<RetailOnboardingDataRequestModel>.
     */
    @GET("api/v1/accounts-opening/retailers/documents/{document}")
    @Headers("Content-Type: application/vnd.api+json")
    Call<CDBaseModel<RetailOnboardingDataRequestModel>> getAccount(
            @Path("document") String cpfReplaced
    );

    /**
     * No document segment here: the whole update travels in the CDBaseModel body, and the Void
     * response leaves success to the HTTP status.
     */
    @PATCH("api/v1/accounts-opening/retailers")
    @Headers("Content-Type: application/vnd.api+json")
    Call<Void> patchUpdateRetailOnboardingData(
            @Body CDBaseModel<UpdateRetailOnboardingDataRequestModel> updateRetailOnboardingDataModel
    );

    @POST("api/v1/accounts-opening/retailers/documents/{document}/devices")
    @Headers("Content-Type: application/vnd.api+json")
    Call<Void> postDevice(
            @Path("document") String cpfReplaced,
            @Body CDBaseModel<RegisterDeviceViaRetailRequestModel> deviceModel
    );

    /**
     * Posts the TokenGaltaLorRequestModel wrapped in CDBaseModel to the document's facematches
     * sub-path.
     */
    @POST("api/v1/accounts-opening/retailers/documents/{document}/facematches")
    @Headers("Content-Type: application/vnd.api+json")
    Call<Void> postTokenGaltaLor(
            @Path("document") String cpfReplaced,
            @Body CDBaseModel<TokenGaltaLorRequestModel> tokenGaltaLorModel
    );

}
