/*
 * Declares the Retrofit calls for bank transfers: reference data (banks, purposes, favoreds by
 * cpf_cnpj), favorites and history, and the steps that create, fill, execute and cancel a
 * transfer. None declares a header. iniciaTransferencia returns a String;
 * preencheDadosTransferencia and efetuaTransferencia address a transfer by a code in the path. The
 * execute, cancel and document-description calls use v2 paths, and all others use v1.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.DocumentDescriptionRequestModel;
import br.com.altelio.contadigital.model.request.RequestSenhaModel;
import br.com.altelio.contadigital.model.response.BancoResponseModel;
import br.com.altelio.contadigital.model.response.ComprovanteTransferenciaModel;
import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel;
import br.com.altelio.contadigital.model.response.PropositoModel;
import br.com.altelio.contadigital.model.response.TransferenciaFavorecidoResponseModel;
import br.com.altelio.contadigital.model.response.TransferenciaFavoritoResponseModel;
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TransferenciaContract {

    /**
     * Cancellation is a POST to a v2 cancel path, not an HTTP DELETE. The payment code goes in the
     * path and a RequestSenhaModel in the body. The response is typed Object, so it arrives as a
     * generic structure.
     */
    @POST("v2/applications/{application}/devices/{device}/accounts/{account}/transfers/cancel/{code_payment}")
    Call<Object> delete(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("code_payment") String codePayment,
            @Body RequestSenhaModel requestSenhaModel
    );

    /**
     * Posts a DocumentDescriptionRequestModel and returns its typed description model; no transfer
     * code is involved.
     */
    @POST("v2/applications/{application}/devices/{device}/accounts/{account}/transfers/documentDescription")
    Call<DocumentDescriptionResponseModel> documentDescription(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body DocumentDescriptionRequestModel requestModel
    );

    /**
     * The {transfers} placeholder is bound to transferCode, and a RequestSenhaModel body
     * accompanies it. The result is the raw response body as a String.
     */
    @POST("v2/applications/{application}/devices/{device}/accounts/{account}/transfers/{transfers}")
    Call<String> efetuaTransferencia(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("transfers") String transferCode,
            @Body RequestSenhaModel requestSenhaModel
    );

    /**
     * An application-level GET, with no device or account segment, that lists banks.
     */
    @GET("v1/applications/{application}/banks")
    Call<ArrayList<BancoResponseModel>> getBancos(
            @Path("application") String application
    );

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/transfers/{code}")
    Call<ComprovanteTransferenciaModel> getComprovante(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("code") String codigo
    );

    /**
     * Looks up favoreds by a cpf_cnpj value in the path. The application-level path needs no
     * device or account.
     */
    @GET("v1/applications/{application}/favoreds/{cpf_cnpj}")
    Call<ArrayList<TransferenciaFavorecidoResponseModel>> getDadosFavorecidos(
            @Path("application") String application,
            @Path("cpf_cnpj") String cpfCnpj
    );

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/transfers/favorites")
    Call<ArrayList<TransferenciaFavoritoResponseModel>> getFavoritos(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account
    );

    /**
     * The transfer type string selects which list of purposes is returned.
     */
    @GET("v1/applications/{application}/transfers/{type}/purposes")
    Call<ArrayList<PropositoModel>> getFinalidadeTransferencia(
            @Path("application") String application,
            @Path("type") String transferType
    );

    /**
     * The dates are sent as the start_date and end_date query parameters. Retrofit leaves out any
     * query parameter whose value is null, so either bound can be omitted.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/transfers")
    Call<ArrayList<TransferenciaResponseModel>> getTransferencias(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate
    );

    /**
     * The body is a bare int, which the converter writes as a single number rather than an object.
     * The response body comes back as a String.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/transfers")
    Call<String> iniciaTransferencia(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body int favoriteCode
    );

    /**
     * PATCH sends a TransferenciaResponseModel for the transfer code and receives the same type,
     * so the caller gets the server's filled copy.
     */
    @PATCH("v1/applications/{application}/devices/{device}/accounts/{account}/transfers/{transfers}")
    Call<TransferenciaResponseModel> preencheDadosTransferencia(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("transfers") String transferCode,
            @Body TransferenciaResponseModel transferenciaModel
    );

}
