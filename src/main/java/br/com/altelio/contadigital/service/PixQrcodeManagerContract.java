/*
 * Declares two Retrofit POST calls for Pix QR codes on one account: consultQrCode posts a code to
 * qrcodes/receiver and returns a TalriZaCodeConsultResponseModel, and postQrCode creates one and
 * returns a PostQrCodeResponseModel. Both send the client_id and access_token headers.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.PixConsultQrCodeRequestModel;
import br.com.altelio.contadigital.model.request.PostQrCodeRequest;
import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel;
import br.com.altelio.contadigital.model.response.PostQrCodeResponseModel;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PixQrcodeManagerContract {

    /**
     * Uses POST even though it only consults, because the code data goes in the request body
     * rather than the URL.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/qrcodes/receiver")
    Call<TalriZaCodeConsultResponseModel> consultQrCode(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body PixConsultQrCodeRequestModel pixConsultQrCodeRequestModel
    );

    /**
     * The placeholder is {account}, bound to a parameter of the same name. The code's details
     * travel in the PostQrCodeRequest body.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/qrcodes")
    Call<PostQrCodeResponseModel> postQrCode(
            @Header("client_id") String clientId,
            @Header("access_token") String accessToken,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body PostQrCodeRequest request
    );

}
