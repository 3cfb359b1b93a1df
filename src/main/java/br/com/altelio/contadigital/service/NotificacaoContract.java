/*
 * Declares two Retrofit endpoints for one account's notifications: a GET of the list, and a PUT
 * that sends a whole Notificacao as the body for a single id.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.Notificacao;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface NotificacaoContract {

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/notifications/list")
    Call<List<Notificacao>> getNotificacoes(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account
    );

    /**
     * The id path value and the body are passed separately, and nothing in this method ties one to
     * the other, so the caller supplies both.
     */
    @PUT("v1/applications/{application}/devices/{device}/accounts/{account}/notifications/{id}")
    Call<Void> putNotificacao(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Path("id")
                    String id,
            @Body
                    Notificacao model
    );
}
