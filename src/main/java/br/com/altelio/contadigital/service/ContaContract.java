/*
 * Declares the Retrofit calls for an account: reading account data and balance, patching it,
 * sending an OTP and uploading a profile photo. It also covers bank statements, payment receipts,
 * and reading or executing account closure. Every call sits under the application/device path with
 * the account id. Only executeCloseAccount adds an X-IV-Key header.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.RequestSenhaModel;
import br.com.altelio.contadigital.model.request.SendOtpRequestModel;
import br.com.altelio.contadigital.model.response.ComprovanteModel;
import br.com.altelio.contadigital.model.response.ComprovanteVoucherModel;
import br.com.altelio.contadigital.model.response.DadosContaModel;
import br.com.altelio.contadigital.model.response.ExtratoV3ResponseModel;
import br.com.altelio.contadigital.model.response.FechamentoContaInfoModel;
import br.com.altelio.contadigital.model.response.PhotoLinkModel;

import java.util.UUID;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ContaContract {

    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/me")
    Call<DadosContaModel> getAccountData(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId
    );

    /**
     * The balance decodes as a java.lang.Number, so the concrete subtype depends on the converter.
     * Read it through Number methods such as doubleValue rather than casting.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/balance")
    Call<Number> getAccountBalance(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId
    );

    @PATCH("v2/applications/{application}/devices/{device}/accounts/{accountId}/me")
    Call<Object> patchAccountData(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body Object senha
    );

    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/otp")
    Call<Boolean> postOTPToken(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body SendOtpRequestModel data
    );

    @Multipart
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/me/photo")
    Call<String> postAccountPhoto(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Part MultipartBody.Part photo
    );

    /**
     * Performs the same upload as postAccountPhoto on the photo-link path, but the response
     * decodes to PhotoLinkModel instead of a bare String.
     */
    @Multipart
    @POST("v1/applications/{application}/devices/{device}/accounts/{accountId}/me/photo-link")
    Call<PhotoLinkModel> postAccountPhotoReturningLink(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Part MultipartBody.Part photo
    );

    /**
     * start, end and search are plain strings sent as query parameters, so the date format is
     * whatever the caller writes. Any of them left null is omitted from the URL.
     */
    @GET("v3/applications/{application}/devices/{device}/accounts/{accountId}/bank-statements")
    Call<ExtratoV3ResponseModel> getBankStatements(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Query("start") String start,
            @Query("end") String end,
            @Query("search") String search
    );

    /**
     * getComprovanteVoucher uses this same path plus /voucher, so both take the same payment
     * value.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/bank-statements/payment-receipts/{payment}")
    Call<ComprovanteModel> getComprovante(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("payment") String payment
    );

    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/bank-statements/payment-receipts/{payment}/voucher")
    Call<ComprovanteVoucherModel> getComprovanteVoucher(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("payment") String payment
    );

    @GET("v1/applications/{application}/devices/{device}/accounts-closure/{accountId}")
    Call<FechamentoContaInfoModel> getInfoCloseAccount(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId
    );

    /**
     * Closure is read with GET and executed with POST on the same path. The POST adds the X-IV-Key
     * header and a RequestSenhaModel body.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts-closure/{accountId}")
    Call<FechamentoContaInfoModel> executeCloseAccount(
            @Header("X-IV-Key") String ivKey,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body RequestSenhaModel data
    );
}
