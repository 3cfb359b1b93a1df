/*
 * Declares the Retrofit calls for OAuth tokens, login, logout, OTP, new-device registration and
 * password changes. Each method only builds a Call, which sends nothing until the caller runs
 * execute or enqueue, and a Call instance can run only once. Relative paths resolve against the
 * Retrofit base URL. Request bodies and typed results pass through whichever converter that
 * Retrofit instance is configured with.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.AccessTokenRequestModel;
import br.com.altelio.contadigital.model.request.AlterarSenhaRequestModel;
import br.com.altelio.contadigital.model.request.GrantCodeRequestModel;
import br.com.altelio.contadigital.model.request.PasswordInfoRequestModel;
import br.com.altelio.contadigital.model.request.RequestLoginModel;
import br.com.altelio.contadigital.model.request.RequestOTPLoginRequestModel;
import br.com.altelio.contadigital.model.request.RequestOTPModel;
import br.com.altelio.contadigital.model.request.ValidateOTPLoginRequestModel;
import br.com.altelio.contadigital.model.response.AccessTokenResponseModel;
import br.com.altelio.contadigital.model.response.GrantCodeResponseModel;
import br.com.altelio.contadigital.model.response.LoginResponseModel;
import br.com.altelio.contadigital.model.response.MapResponseModel;
import br.com.altelio.contadigital.model.response.PasswordInfoResponseModel;
import br.com.altelio.contadigital.model.response.RegisterNewDeviceOtpResponseModel;
import br.com.altelio.contadigital.model.response.TokenResponseModel;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AutenticacaoContract {

    @POST("v1/oauth/access-tokens/android")
    Call<AccessTokenResponseModel> getAccessToken(
            @Body AccessTokenRequestModel data
    );

    @POST("v2/oauth/login")
    Call<LoginResponseModel> login(
            @Body RequestLoginModel data
    );

    /**
     * Takes the same body type as login and returns the same LoginResponseModel, but posts to the
     * v3 path.
     */
    @POST("v3/oauth/login")
    Call<LoginResponseModel> loginV3(
            @Body RequestLoginModel data
    );

    /**
     * Has no body and an untyped Object result, so the converter's generic decoding decides what
     * the caller gets back.
     */
    @POST("v1/oauth/logout")
    Call<Object> logout();

    @POST("v1/oauth/grant-codes/android")
    Call<GrantCodeResponseModel> getGrantCode(
            @Body GrantCodeRequestModel data
    );

    @GET("v2/oauth/applications/{application}/devices/{device}")
    Call<Object> getTokenStatus(
            @Path("application") String application,
            @Path("device") UUID device
    );

    @POST("v2/oauth/info-passwords")
    Call<List<PasswordInfoResponseModel>> getPasswordInfo(
            @Body PasswordInfoRequestModel data
    );

    @GET("v2/oauth/encryption-token")
    Call<TokenResponseModel> getToken();

    /**
     * Retrofit matches path parameters by name, not by argument order, so device fills {id} even
     * though it is declared first. A null device or application makes Retrofit throw when the
     * request is built. Channel and type are primitives and are always sent as query values.
     */
    @POST("v1/applications/{application}/devices/{id}/otp")
    Call<String> getOTPToken(
            @Path("id") UUID device,
            @Path("application") String application,
            @Body RequestOTPModel data,
            @Query("channel") int channel,
            @Query("type") int type
    );

    @POST("v1/applications/{application}/devices/{id}/otp-authenticated")
    Call<String> getOTPTokenAuthenticated(
            @Path("id") UUID device,
            @Path("application") String application,
            @Body RequestOTPModel data,
            @Query("channel") int channel,
            @Query("type") int type
    );

    /**
     * This POST and registerNewDevice's PATCH share one path; the HTTP method alone tells the two
     * steps apart.
     */
    @POST("v3/oauth/login/otp")
    Call<RegisterNewDeviceOtpResponseModel> otpRegisterNewDevice(
            @Body RequestOTPLoginRequestModel data
    );

    @PATCH("v3/oauth/login/otp")
    Call<Boolean> registerNewDevice(
            @Body ValidateOTPLoginRequestModel data
    );

    @GET("v2/oauth/map")
    Call<MapResponseModel> getMap();

    @POST("v2/oauth/users/{userId}/passwords/{type}")
    Call<Object> alterarSenha(
            @Path("userId") String userId,
            @Path("type") String type,
            @Body AlterarSenhaRequestModel data
    );
}
