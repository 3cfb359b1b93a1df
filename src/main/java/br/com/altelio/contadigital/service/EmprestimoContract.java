/*
 * Declares the Retrofit calls for an account's loans: reading status, simulating, submitting,
 * requesting and validating an OTP, and accepting. All share the application/device/account/loans
 * path. Status, simulation and submission use v1, while the OTP and accept steps use v3.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.EmprestimoAcceptRequestModel;
import br.com.altelio.contadigital.model.request.LoanOTPValidationRequestModel;
import br.com.altelio.contadigital.model.request.SimulacaoEmprestimoRequestModel;
import br.com.altelio.contadigital.model.response.EmprestimoEmAnaliseModel;
import br.com.altelio.contadigital.model.response.EmprestimoResponseModel;
import br.com.altelio.contadigital.model.response.EmprestimoStatusModel;
import br.com.altelio.contadigital.model.response.LoanSendOTPResponseModel;
import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EmprestimoContract {

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/loans")
    Call<EmprestimoStatusModel> getStatusEmprestimo(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account
    );

    /**
     * Returns a list of simulations for one request rather than a single result.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/loans/simulation")
    Call<List<SimulacaoEmprestimoResponseModel>> postGerarSimulacaoEmprestimo(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body SimulacaoEmprestimoRequestModel data
    );

    /**
     * Submits an EmprestimoEmAnaliseModel body to the same path that getStatusEmprestimo reads
     * with GET.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/loans")
    Call<EmprestimoResponseModel> postGerarEmprestimo(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body EmprestimoEmAnaliseModel data
    );

    /**
     * Takes no body, so Retrofit sends an empty request body with this POST.
     */
    @POST("v3/applications/{application}/devices/{device}/accounts/{account}/loans/otp-request")
    Call<LoanSendOTPResponseModel> postOtpRequest(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account
    );

    /**
     * Retrofit gives a null body for 204 and 205 responses, so unboxing this Boolean result
     * directly can throw.
     */
    @POST("v3/applications/{application}/devices/{device}/accounts/{account}/loans/otp-validation")
    Call<Boolean> postOtpValidation(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body LoanOTPValidationRequestModel data
    );

    /**
     * The untyped Object result leaves decoding to the converter's generic handling.
     */
    @POST("v3/applications/{application}/devices/{device}/accounts/{account}/loans/accept")
    Call<Object> postConcluiContratacao(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body EmprestimoAcceptRequestModel data
    );

}
