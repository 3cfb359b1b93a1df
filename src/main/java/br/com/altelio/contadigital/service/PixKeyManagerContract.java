/*
 * Declares Retrofit endpoints for the Pix keys of one account: listing, registering, ownership
 * validation and deletion of keys, plus claim and portability processes and lookups of receiver
 * data. Each method takes client_id and access_token as request headers before the application,
 * device and account path segments, and Retrofit leaves out a header whose value is null. Claims
 * and portabilities follow the same shape. A start call takes a RegistroChaveRequest, a list call
 * returns ReivindicacaoPortabilidadePixModel items, and the confirm and cancel calls share
 * ConfirmePortabilidadeModel.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.ConfirmePortabilidadeModel;
import br.com.altelio.contadigital.model.request.ConsultarDadosPagPixModel;
import br.com.altelio.contadigital.model.request.ExcluirChaveRequest;
import br.com.altelio.contadigital.model.request.RegistroChaveRequest;
import br.com.altelio.contadigital.model.request.ValidarChavePixRequest;
import br.com.altelio.contadigital.model.request.ValidarCodigoPixRequest;
import br.com.altelio.contadigital.model.response.ConsultaDadosPixHideDocumentResponseModel;
import br.com.altelio.contadigital.model.response.ConsultaDadosPixResponseModel;
import br.com.altelio.contadigital.model.response.PixChaveResponseModel;
import br.com.altelio.contadigital.model.response.ReivindicacaoPortabilidadePixModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PixKeyManagerContract {

    /* CHAVES DE PIX */
    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/keys")
    Call<ArrayList<PixChaveResponseModel>> getChavesPix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account
    );


    /**
     * Registration returns the created key as a PixChaveResponseModel. The same
     * RegistroChaveRequest type is also the body for starting a claim or a portability.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/keys")
    Call<PixChaveResponseModel> registroChavesPix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("accountId")
                    String account,
            @Body RegistroChaveRequest body
    );
    /**
     * This is the first step of an ownership check, and its result comes back as a String from the
     * converter. confirmaCodigoChavesPix then takes a validationId for the nested
     * validations/{validationId} path.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/keys/ownerships/validations")
    Call<String> validacaoPosseChavesPix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("accountId")
                    String account,
            @Body ValidarChavePixRequest body
    );

    /**
     * This is the second step: it posts a code body to validations/{validationId} and yields a
     * Boolean. The validationId is the only value in the path that links this call to a given
     * ownership check.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/keys/ownerships/validations/{validationId}")
    Call<Boolean> confirmaCodigoChavesPix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("accountId")
                    String account,
            @Path("validationId")
                    String validationId,
            @Body ValidarCodigoPixRequest body
    );

    /**
     * Deletion is a POST to keys/delete, with the key described by an ExcluirChaveRequest body
     * rather than by an HTTP DELETE on a key path. Call<Void> discards the response body.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/keys/delete")
    Call<Void> excluirChavesPix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("accountId")
                    String account,
            @Body ExcluirChaveRequest body
    );


    /* REIVINDICAÇÃO DE CHAVES DE PIX */

    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/claims")
    Call<Void> solicitarReivindicacaoPix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String account,
            @Body RegistroChaveRequest body
    );

    /**
     * Lists the account's claims. The call before it opens a claim by posting a
     * RegistroChaveRequest to the same claims path.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/claims")
    Call<List<ReivindicacaoPortabilidadePixModel>> listaReivindicacaoPix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String account
    );

    /**
     * The confirm and cancel calls for claims share ConfirmePortabilidadeModel as their body and
     * differ only in the final confirm or cancel segment.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/claims/confirm")
    Call<Void> confirmarReivindicacaoPix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String account,
            @Body ConfirmePortabilidadeModel body
    );

    /**
     * It returns Call<Void>, so the outcome can be read only from the response status.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/claims/cancel")
    Call<Void> cancelarReivindicacaoPix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String account,
            @Body ConfirmePortabilidadeModel body
    );



    /* PORTABILIDADE DE CHAVES NO PIX */

    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/portabilities")
    Call<Void> solicitarPortabilidadePix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String account,
            @Body RegistroChaveRequest body
    );

    /**
     * Portabilities mirror claims. The call before this one starts a portability with a
     * RegistroChaveRequest on the portabilities path, and this one lists them with the same
     * ReivindicacaoPortabilidadePixModel used for claims.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/portabilities")
    Call<List<ReivindicacaoPortabilidadePixModel>> listaPortabilidadePix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String account
    );

    /**
     * The confirm and cancel calls again share ConfirmePortabilidadeModel, so one body shape
     * serves both endpoints.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/portabilities/confirm")
    Call<Void> confirmarPortabilidadePix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String account,
            @Body ConfirmePortabilidadeModel body
    );

    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/portabilities/cancel")
    Call<Void> cancelarPortabilidadePix(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String account,
            @Body ConfirmePortabilidadeModel body
    );


    /**
     * Posts the lookup model to keys/receiver. dadosRecebedorHideDocument sends the same body type
     * to keys/receivers, a path that differs by one letter, and maps the answer to a different
     * response model.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/keys/receiver")
    Call<ConsultaDadosPixResponseModel> dadosRecebedor(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String account,
            @Body ConsultarDadosPagPixModel body
    );

    /**
     * This is easy to confuse with dadosRecebedor. The plural receivers path and
     * ConsultaDadosPixHideDocumentResponseModel are what set this call apart.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/keys/receivers")
    Call<ConsultaDadosPixHideDocumentResponseModel> dadosRecebedorHideDocument(
            @Header("client_id") String client_id,
            @Header("access_token") String access_token,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String account,
            @Body ConsultarDadosPagPixModel body
    );
}
