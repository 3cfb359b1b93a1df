/*
 * Declares one Retrofit POST that requests an income report for an account, sending a
 * ReportIncomeRequestModel and returning a ReportIncomeResponseModel. It declares no headers, and
 * its deviceId parameter binds to the {device} placeholder.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.ReportIncomeRequestModel;
import br.com.altelio.contadigital.model.response.ReportIncomeResponseModel;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ReportIncomeContract {

    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/report-income")
    Call<ReportIncomeResponseModel> requestReportIncome(
            @Path("application") String application,
            @Path("device") UUID deviceId,
            @Path("accountId") String accountId,
            @Body ReportIncomeRequestModel data
    );

}
