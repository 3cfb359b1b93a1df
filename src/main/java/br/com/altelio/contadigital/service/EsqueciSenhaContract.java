/*
 * Declares the Retrofit endpoints of a password-recovery flow for one device of an application.
 * iniciaProcesso starts the process from a username alone. validaResposta, solicitaOTP, validaOTP
 * and finalizaProcesso each address one forget resource through the user and forgetId path
 * segments, so a caller must already hold both values before using any of them. Each method only
 * builds a Call, and nothing is sent until that Call is executed or enqueued.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.RespostaModel;
import br.com.altelio.contadigital.model.request.EsqueciSenhaRequestModel;
import br.com.altelio.contadigital.model.request.SendOtpRequestModel;
import br.com.altelio.contadigital.model.request.UsernameRequesModel;
import br.com.altelio.contadigital.model.response.EsqueciSenhaResponseModel;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EsqueciSenhaContract {
    /**
     * The type path value comes after the body in the parameter list. Retrofit binds each
     * parameter by its annotation, not by its position, so this order does not change the URL.
     */
    @POST("v1/applications/{application}/devices/{device}/passwords/{type}/forgets")
    Call<EsqueciSenhaResponseModel> iniciaProcesso(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Body
                    UsernameRequesModel requesModel,
            @Path("type")
                    int tipo
    );

    /**
     * This is the only v2 endpoint in the interface, so it resolves to a different versioned path
     * from the same base URL. It still takes the same user, type and forgetId segments as the v1
     * calls.
     */
    @POST("v2/applications/{application}/devices/{device}/users/{user}/passwords/{type}/forgets/{forgetId}")
    Call<Object> finalizaProcesso(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("user")
                    String user,
            @Path("type")
                    int tipo,
            @Path("forgetId")
                    String forgetId,
            @Body
                    EsqueciSenhaRequestModel requesModel
    );

    @PATCH("v1/applications/{application}/devices/{device}/users/{user}/passwords/{type}/forgets/{forgetId}")
    Call<EsqueciSenhaResponseModel> validaResposta(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("user")
                    String user,
            @Path("type")
                    int tipo,
            @Path("forgetId")
                    String forgetId,
            @Body
                    RespostaModel resposta
    );

    /**
     * No body is sent, and every input travels in the path. How the response becomes a String
     * depends on the converter the Retrofit instance is built with.
     */
    @POST("v1/applications/{application}/devices/{device}/users/{user}/passwords/{type}/forgets/{forgetId}/otp")
    Call<String> solicitaOTP(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("user")
                    String user,
            @Path("type")
                    int tipo,
            @Path("forgetId")
                    String forgetId
    );

    /**
     * It uses the same resource path as solicitaOTP, but as a PATCH with a SendOtpRequestModel
     * body instead of a bodiless POST.
     */
    @PATCH("v1/applications/{application}/devices/{device}/users/{user}/passwords/{type}/forgets/{forgetId}/otp")
    Call<Object> validaOTP(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("user")
                    String user,
            @Path("type")
                    int tipo,
            @Path("forgetId")
                    String forgetId,
            @Body
            SendOtpRequestModel requesModel
    );
}
