/*
 * Declares two Retrofit POST calls for one account's Pix records: getExtrato fetches statement
 * entries, and postNotification posts to reports/recept for a PostReportResponseModel. Both send
 * the client_id and access_token headers and the application and device path segments.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.GetExtratoPixRequest;
import br.com.altelio.contadigital.model.request.PostReportRequest;
import br.com.altelio.contadigital.model.response.ExtratoPixResponseModel;
import br.com.altelio.contadigital.model.response.PostReportResponseModel;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PixStatementManagerContract {

    /**
     * The statement is read with POST because its filters travel in the GetExtratoPixRequest body.
     * An empty result gives an empty ArrayList.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/statements")
    Call<ArrayList<ExtratoPixResponseModel>> getExtrato(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body GetExtratoPixRequest data
    );

    /**
     * Despite the method name, the target is reports/recept and the body is a PostReportRequest;
     * this method shares a name with PixNotificationManagerContract's call but is unrelated to it.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/reports/recept")
    Call<PostReportResponseModel> postNotification(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body PostReportRequest postReportRequest
    );

}
