/*
 * Declares Retrofit endpoints for billets issued by one account, all under the v3 prefix with the
 * same application, device and account segments. The read calls list billets for a date range, or
 * fetch one billet's data or its PDF model. A second group handles an activation fee, with one
 * call that posts it and one that reads its status. A third group records billet data as a
 * request, then addresses that request by id to generate the charge or read it back.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.GravaDadosBoletoRequestModel;
import br.com.altelio.contadigital.model.response.BoletoPdfResponseModel;
import br.com.altelio.contadigital.model.response.BoletosUsuarioResponseModel;
import br.com.altelio.contadigital.model.response.DadosBoletoResponseModel;
import br.com.altelio.contadigital.model.response.DadosRequisicaoResponseModel;
import br.com.altelio.contadigital.model.response.StatusTaxaResponseModel;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GeracaoCobrancaContract {

    /**
     * The query names are StartDate and EndDate with this capitalisation, unlike the start_date
     * and end_date of the payments contract. The dates are passed as ready-made strings, so the
     * caller is responsible for their format.
     */
    @GET("v3/applications/{application}/devices/{device}/accounts/{account}/billets")
    Call<BoletosUsuarioResponseModel> getBoletos(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Query("StartDate")
                    String startDate,
            @Query("EndDate")
                    String endDate
    );

    @GET("v3/applications/{application}/devices/{device}/accounts/{account}/billets/{billet}")
    Call<DadosBoletoResponseModel> getDadosBoleto(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Path("billet")
                    String billetId
    );

    /**
     * It returns a BoletoPdfResponseModel rather than a raw ResponseBody, so the PDF reaches the
     * caller only through whatever fields that model maps from the response.
     */
    @GET("v3/applications/{application}/devices/{device}/accounts/{account}/billets/{billet}/pdf")
    Call<BoletoPdfResponseModel> getBoletoPdf(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Path("billet")
                    String billetId
    );


    @POST("v3/applications/{application}/devices/{device}/accounts/{account}/billets/activation-fee")
    Call<String> postStatusTaxa(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account
    );

    @GET("v3/applications/{application}/devices/{device}/accounts/{account}/billets/activation-fee/status")
    Call<StatusTaxaResponseModel> getStatusTaxa(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account

    );


    @POST("v3/applications/{application}/devices/{device}/accounts/{account}/billets/requests")
    Call<String> postGravaDadosBoleto(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body GravaDadosBoletoRequestModel requestModel
    );

    @POST("v3/applications/{application}/devices/{device}/accounts/{account}/billets/requests/{request}")
    Call<String> postGerarCobranca(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("request") String requestId,
            @Body Object obj
    );

    /**
     * It uses the same requests/{request} path as postGerarCobranca but reads it with GET, so one
     * request id serves both the generate call and the read-back call.
     */
    @GET("v3/applications/{application}/devices/{device}/accounts/{account}/billets/requests/{request}")
    Call<DadosRequisicaoResponseModel> getDadosRequisicao(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("request") String request
    );


}
