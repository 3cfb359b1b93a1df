/*
 * Declares two Retrofit calls for one account's Pix notifications: getNotifications reads the
 * list, and postNotification posts confirmations back. Both send the client_id and access_token
 * headers and the application, device and account path segments.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.PostNotificationRequest;
import br.com.altelio.contadigital.model.response.PixNotificationResponseModel;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PixNotificationManagerContract {

    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/notifications")
    Call<List<PixNotificationResponseModel>> getNotifications(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId
    );

    /**
     * Confirmations go to the notifications/confirmations sub-path. With the Void response,
     * success shows only in the HTTP status.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/notifications/confirmations")
    Call<Void> postNotification(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body PostNotificationRequest postNotificationRequest
    );

}
