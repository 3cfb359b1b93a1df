/*
 * Declares the Retrofit calls for an account's cards: listing, requesting, validating, copies,
 * password setup and change, contactless configuration, lock, unlock, cancellation and reason
 * lookups. Every call except getLookupsCancelamento nests the card under application, device and
 * account, so callers need those three values first. Calls that take a cardId also need the card's
 * id. Lock, unlock and cancel also send an X-IV-Key header alongside the path values.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.AlterarSenhaCartaoRequestModel;
import br.com.altelio.contadigital.model.request.CadastroSenhaCartaoRequestModel;
import br.com.altelio.contadigital.model.request.CancelamentoCartaoRequestModel;
import br.com.altelio.contadigital.model.request.CardConfigurationRequestModel;
import br.com.altelio.contadigital.model.request.ValidaCartaoRequestModel;
import br.com.altelio.contadigital.model.response.CardConfigurationResponseModel;
import br.com.altelio.contadigital.model.response.CartaoResponseModel;
import br.com.altelio.contadigital.model.response.PropositoModel;
import br.com.altelio.contadigital.model.response.RazaoBloqueioCartaoResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CartaoContract {

    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards")
    Call<List<CartaoResponseModel>> getCartao(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId
    );

    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}")
    Call<Object> validaCartao(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId,
            @Body ValidaCartaoRequestModel requestModel
    );


    /**
     * The bare int is the whole request body, serialized by the converter as a lone value rather
     * than inside an object.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards")
    Call<Object> solicitaCartao(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body int id
    );

    /**
     * Has no body parameter, so Retrofit sends this POST with an empty request body.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}/copies")
    Call<Object> solicita2ViaCartao(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId
    );

    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}/passwords")
    Call<Object> cadastrarSenhaCartao(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId,
            @Body CadastroSenhaCartaoRequestModel data
    );

    @PUT("v2/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}/passwords")
    Call<Object> alterarSenhaCartao(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId,
            @Body AlterarSenhaCartaoRequestModel data
    );

    /**
     * Sends the same method, path and body type as alterarSenhaCartao, so the server receives the
     * same kind of request and only the body contents can differ.
     */
    @PUT("v2/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}/passwords")
    Call<Object> esqueciSenhaCartao(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId,
            @Body AlterarSenhaCartaoRequestModel data
    );

    /**
     * This is the read side of saveConfigurationsCartaoContactless; both decode to
     * CardConfigurationResponseModel.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}/controles-configuracoes")
    Call<CardConfigurationResponseModel> getConfigurationsCartaoContactless(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId
    );

    /**
     * The long configId is placed in the path as its decimal text, so 42 yields /configId/42/. The
     * response reuses the type the GET returns.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}/configId/{configId}/controles-configuracoes")
    Call<CardConfigurationResponseModel> saveConfigurationsCartaoContactless(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId,
            @Path("configId") long configId,
            @Body CardConfigurationRequestModel data
    );

    /**
     * Retrofit rejects a null body, so callers must pass a non-null string even though the
     * parameter is named nothing. A null ivKey makes Retrofit omit the header rather than send it.
     * Argument order does not matter because each value is placed by its annotation.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}/lock")
    Call<Object> bloqueio(
            @Header("X-IV-Key") String ivKey,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId,
            @Body String nothing
    );

    /**
     * Has the same shape as bloqueio and differs only in the final path segment.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}/unlock")
    Call<Object> desbloqueio(
            @Header("X-IV-Key") String ivKey,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId,
            @Body String nothing
    );

    /**
     * Unlike lock and unlock, this call carries a structured body alongside the X-IV-Key header.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}/cancel")
    Call<Object> cancelamento(
            @Header("X-IV-Key") String ivKey,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId,
            @Body CancelamentoCartaoRequestModel data
    );

    /**
     * This is the only card call scoped to the application alone, so it runs without a device or
     * account.
     */
    @GET("v1/applications/{application}/lookups/cards/reasons")
    Call<ArrayList<PropositoModel>> getLookupsCancelamento(
            @Path("application") String application
    );

    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/cards/{cardId}/reasons")
    Call<RazaoBloqueioCartaoResponseModel> getRazaoBloqueio(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("cardId") String cardId
    );

}
