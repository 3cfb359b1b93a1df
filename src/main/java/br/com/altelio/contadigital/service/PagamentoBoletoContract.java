/*
 * Declares Retrofit endpoints for paying billets from one account under the v3 payments path.
 * postCodigoBarras posts a bar code as a query value and gets back a BoletoModel. patchPagamento
 * and postPagamento address a payment by id with an untyped body. Receipts and cancellation are
 * addressed by code, and getPagamentos lists payments between two dates.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.RequestSenhaModel;
import br.com.altelio.contadigital.model.response.BoletoModel;
import br.com.altelio.contadigital.model.response.ComprovantePagamentoModel;
import br.com.altelio.contadigital.model.response.PagamentoResponseModel;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PagamentoBoletoContract {

    /**
     * The query names are start_date and end_date in snake case, unlike the StartDate and EndDate
     * of the billets contract.
     */
    @GET("v3/applications/{application}/devices/{device}/accounts/{account}/payments")
    Call<List<PagamentoResponseModel>> getPagamentos(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Query("start_date")
                    String startDate,
            @Query("end_date")
                    String endDate
    );

    @GET("v3/applications/{application}/devices/{device}/accounts/{account}/payments/{billetCode}/billet")
    Call<ComprovantePagamentoModel> getComprovante(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Path("billetCode")
                    String billetCode
    );

    /**
     * The bar code travels in the query string, URL-encoded by Retrofit, and no body is sent. A
     * null barCode would be dropped from the URL entirely.
     */
    @POST("v3/applications/{application}/devices/{device}/accounts/{account}/payments")
    Call<BoletoModel> postCodigoBarras(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Query("bar_code")
                    String barCode
    );

    /**
     * PATCH and POST on the same payments/{payment} path differ in their return type: PATCH yields
     * a BoletoModel and POST a String. Both take an untyped body that must be non-null for
     * Retrofit to build the request.
     */
    @PATCH("v3/applications/{application}/devices/{device}/accounts/{account}/payments/{payment}")
    Call<BoletoModel> patchPagamento(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Path("payment")
                    String payment,
            @Body
                    Object ob
    );

    @POST("v3/applications/{application}/devices/{device}/accounts/{account}/payments/{payment}")
    Call<String> postPagamento(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Path("payment")
                    String payment,
            @Body
            Object ob
    );

    /**
     * Cancellation is a POST to a cancel sub-path. The parameter named codeBarra fills the
     * code_payment segment, and a RequestSenhaModel is sent as the body.
     */
    @POST("v3/applications/{application}/devices/{device}/accounts/{account}/payments/cancel/{code_payment}")
    Call<Object> deletePagamento(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Path("code_payment")
                    String codeBarra,
            @Body RequestSenhaModel senha
            
    );
}
