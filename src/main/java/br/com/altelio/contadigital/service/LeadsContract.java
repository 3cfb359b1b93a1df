/*
 * Declares Retrofit endpoints for account-opening leads keyed by application and device. They
 * cover a lookup of marital statuses, reading, creating and updating the device's temporary lead
 * record, and a photo upload. None of these calls takes an account segment, and the lead is
 * addressed by the device UUID.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.LeadModel;
import br.com.altelio.contadigital.model.MaritalStatusModel;
import br.com.altelio.contadigital.model.request.XkeyRequestModel;

import java.util.ArrayList;
import java.util.UUID;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface LeadsContract {

    /**
     * It takes only the application segment, so the same list is requested whatever the device.
     */
    @GET("v1/applications/{application}/maritalstatus")
    Call<ArrayList<MaritalStatusModel>> getMaritalStatus(
            @Path("application")
                    String application
    );

    @GET("v1/applications/{application}/leads/devices/{device}")
    Call<LeadModel> getTemporaryAccount(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device
    );

    @POST("v1/applications/{application}/leads/devices/{device}")
    Call<XkeyRequestModel> requestOpeningAccount(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device
    );

    @PATCH("v1/applications/{application}/leads/devices/{device}")
    Call<LeadModel> saveAndGetTemporaryAccount(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Body
                    LeadModel leadModel
    );

    @Multipart
    @POST("v1/applications/{application}/leads/devices/{device}/photos/{photoType}")
    Call<LeadModel> uploadPhoto(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("photoType")
                    int photoType,
            @Part
            MultipartBody.Part part
    );
}
