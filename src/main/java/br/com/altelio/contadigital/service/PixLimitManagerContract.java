/*
 * Declares the Retrofit HTTP calls that read and change an account's Pix limits and manage its
 * trusted recipients. Every method sends the client_id and access_token headers and fills the
 * application, device and account path segments, so a caller needs all five values before building
 * any request. Each method only returns an unexecuted Call: nothing is sent until execute or
 * enqueue runs, and a Call runs once, so a retry needs clone. Reads use GET; every change uses
 * POST with a request model as the body.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.ConfiaveisPiXDeleteRequestModel;
import br.com.altelio.contadigital.model.request.ConfiaveisPixBankAccountRequestModel;
import br.com.altelio.contadigital.model.request.ConfiaveisPixKeyRequestModel;
import br.com.altelio.contadigital.model.request.PixEditLimitsRequestModel;
import br.com.altelio.contadigital.model.request.PixNightLimitRequestModel;
import br.com.altelio.contadigital.model.response.ConfiaveisPixResponseModel;
import br.com.altelio.contadigital.model.response.PixConfiaveisLimitsResponseModel;
import br.com.altelio.contadigital.model.response.PixLimitsResponseModel;
import br.com.altelio.contadigital.model.response.PixMaxConfiaveisLimitResponseModel;
import br.com.altelio.contadigital.model.response.PixMaxLimitResponseModel;
import br.com.altelio.contadigital.model.response.PixMeusLimitesAdjustResponseModel;
import br.com.altelio.contadigital.model.response.PixNightLimitResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PixLimitManagerContract {

    /**
     * Product is a free string placed in the last path segment and URL-encoded by Retrofit. A null
     * value for any path parameter makes request building fail with an IllegalArgumentException.
     * The device UUID goes into the path as its toString form.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/limits/{product}")
    Call<PixLimitsResponseModel> getLimits(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("product") String product
    );

    /**
     * Reads the limits stored under the literal period segment. Unlike getLimits it takes no
     * product, and it returns a list, so an empty server array gives an empty list rather than
     * null.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/limits/period")
    Call<List<PixNightLimitResponseModel>> getLimitsList(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId
    );

    /**
     * Same path shape as getLimits but under trusted, so the product's limits are read from the
     * trusted-recipient side.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/trusted/{product}")
    Call<PixConfiaveisLimitsResponseModel> getLimitsTrusted(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("product") String product
    );

    /**
     * The literal utmost segment comes before the product, and the answer is a list of ceiling
     * entries rather than the single model getLimits returns.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/limits/utmost/{product}")
    Call<List<PixMaxLimitResponseModel>> getMaxLimits(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("product") String product
    );

    /**
     * The response is typed as the concrete ArrayList rather than List, so callers receive that
     * type directly from the converter.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/trusted/utmost/{product}")
    Call<ArrayList<PixMaxConfiaveisLimitResponseModel>> getMaxLimitsTrusted(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("product") String product
    );

    /**
     * Lists every trusted recipient of the account, with no product filter.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/trusted")
    Call<List<ConfiaveisPixResponseModel>> getTrusteds(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId
    );

    /**
     * The edited limit values travel in the body; the result comes back as an adjust response
     * model rather than a fresh limits model.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/limits/adjust")
    Call<PixMeusLimitesAdjustResponseModel> postAdjustLimits(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body PixEditLimitsRequestModel pixEditLimitsRequestModel
    );

    /**
     * The response is typed Object, so the body is mapped into the converter's generic structures
     * rather than a model class. Callers can rely only on the HTTP status or inspect that
     * structure by hand.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/limits/change-night-time")
    Call<Object> postNightLimit(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body PixNightLimitRequestModel pixNightLimitRequestModel
    );

    /**
     * Adds a trusted recipient described by bank account data. Void means no body is read, so only
     * the HTTP status reports success.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/trusted/bank-account")
    Call<Void> postTrustedBankAccount(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body ConfiaveisPixBankAccountRequestModel confiaveisPixBankAccountRequestModel
    );

    /**
     * Removal uses POST to a delete path rather than the HTTP DELETE verb, and the recipient to
     * remove is named in the body.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/trusted/delete")
    Call<Void> postTrustedDelete(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body ConfiaveisPiXDeleteRequestModel confiaveisPiXDeleteRequestModel
    );

    /**
     * Adds a trusted recipient identified by Pix key. It is the key-based counterpart of
     * postTrustedBankAccount and, like it, returns Void.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/trusted/pix-key")
    Call<Void> postTrustedPixKey(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body ConfiaveisPixKeyRequestModel confiaveisPixKeyRequestModel
    );

}
