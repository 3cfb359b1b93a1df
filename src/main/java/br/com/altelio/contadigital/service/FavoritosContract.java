/*
 * Declares Retrofit endpoints for the favorites of one account. getFavoritos lists them, two POSTs
 * add a favorite under the bank-account or semear-account sub-path using the same request model,
 * and deleteFavoritos removes one. All four share the application, device and account path prefix.
 * The write calls return Call<Void>, so the caller sees only the status and headers.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.FavoritosRequestModel;
import br.com.altelio.contadigital.model.response.FavoritosResponseModel;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FavoritosContract {

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/favorites")
    Call<ArrayList<FavoritosResponseModel>> getFavoritos(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account
    );

    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/favorites/bank-account")
    Call<Void> saveFavorito(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Body
                    FavoritosRequestModel requestModel
    );

    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/favorites/semear-account")
    Call<Void> saveFavoritoSemear(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Body
                    FavoritosRequestModel requestModel
    );

    /**
     * Deletion is a POST to a /delete sub-path, and the entry is selected by query parameters
     * rather than by a body. Retrofit omits a query parameter whose value is null, so a null
     * agency or account number is left out of the URL. The id is a primitive int, so it is always
     * sent.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/favorites/delete")
    Call<Void> deleteFavoritos(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Query("id") int id,
            @Query("agency") String bankAgency,
            @Query("accountNumber") String bankAccount
            );
}
