/*
 * Declares Retrofit endpoints for the Pix favorites of one account under a favorites-pix prefix.
 * There is one list call and one delete call. Two add calls differ in their target sub-path and
 * body model: bank account data or a Pix key. Each write call returns Call<Void>.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.FavoritosPixCadChaveRequestModel;
import br.com.altelio.contadigital.model.request.FavoritosRequestModel;
import br.com.altelio.contadigital.model.response.FavoritosPixResponseModel;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FavoritosPixContract {

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/favorites-pix/favorites")
    Call<ArrayList<FavoritosPixResponseModel>> getFavoritos(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account
    );

    /**
     * It uses the same FavoritosRequestModel as the bank-account call of FavoritosContract, and
     * only the path prefix differs.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/favorites-pix/bank-account")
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

    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/favorites-pix/pix-key")
    Call<Void> saveFavoritoChavePix(
            @Path("application")
                    String application,
            @Path("device")
                    UUID device,
            @Path("account")
                    String account,
            @Body
                    FavoritosPixCadChaveRequestModel requestModel
    );



    /**
     * The entry to remove is identified only by the sequencial query value. Because it is an int,
     * it is always written to the URL, for example ?sequencial=3, and no body is sent.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/favorites-pix/delete")
    Call<Void> deleteFavoritoPix(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Query("sequencial") int sequencial
            );
}
