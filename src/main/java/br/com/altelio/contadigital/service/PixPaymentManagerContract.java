/*
 * Declares Retrofit calls for Pix payments on one account: paying by key or to a same- or
 * other-holder account, a saque troco payment, refunds, cancelling scheduled payments, fetching an
 * end-to-end value and listing banks. Every method sends client_id and access_token headers plus
 * the application, device and account segments. The payment methods return a
 * PixPagamentoResponseModel; cancellation and refund return Void and Object, so those callers get
 * little or no typed data back.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.PagamentoPixModel;
import br.com.altelio.contadigital.model.request.PixCancelRequestModel;
import br.com.altelio.contadigital.model.request.PixDevolucaoModel;
import br.com.altelio.contadigital.model.request.PixSaqueTrocoModel;
import br.com.altelio.contadigital.model.response.PixBanksResponseModel;
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PixPaymentManagerContract {

    /**
     * Uses PUT on scheduleds/cancel, with the scheduled payment identified only by the request
     * body. The Void response leaves the outcome to the HTTP status.
     */
    @PUT("v1/applications/{application}/devices/{device}/accounts/{accountId}/scheduleds/cancel")
    Call<Void> cancelarPagamento(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body PixCancelRequestModel request
    );

    /**
     * The refund result is typed Object, so the converter yields a generic structure rather than a
     * model.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/payments/pix-cash-back")
    Call<Object> devolucaoPix(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body PixDevolucaoModel request
    );

    /**
     * A GET with no body; the end-to-end value comes back as the whole response body, converted to
     * a String.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/payments/end-to-end")
    Call<String> gerarEndToEnd(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId
    );

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/banks")
    Call<ArrayList<PixBanksResponseModel>> getBankPix(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account
    );

    /**
     * Posts to ownership/other, while pagamentoTitular posts the same PagamentoPixModel to
     * ownership/same; only the path tells the two apart.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/payments/ownership/other")
    Call<PixPagamentoResponseModel> pagamentoOutroTitular(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body PagamentoPixModel request
    );

    /**
     * Shares its exact URL with pagamentoPixSaqueTroco. The two differ only in the body model
     * sent, so the server can distinguish them by body content alone.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/payments")
    Call<PixPagamentoResponseModel> pagamentoPixChave(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body PagamentoPixModel pagamentoPixModel
    );

    /**
     * Same endpoint as pagamentoPixChave, but the body is a PixSaqueTrocoModel instead of a
     * PagamentoPixModel.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/payments")
    Call<PixPagamentoResponseModel> pagamentoPixSaqueTroco(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body PixSaqueTrocoModel request
    );

    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/payments/ownership/same")
    Call<PixPagamentoResponseModel> pagamentoTitular(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body PagamentoPixModel request
    );

}
