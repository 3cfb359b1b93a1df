/*
 * Declares the Retrofit calls for mobile top-ups: listing operators and their products, keeping
 * favorites, and creating, filling, completing and reading a top-up. None of these methods
 * declares a header. iniciaRecarga is the only call that creates a top-up and returns a String;
 * patchRecarga, realizaRecarga and getComprovanteRecarga each address one top-up by a code in the
 * path.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.RecargaModel;
import br.com.altelio.contadigital.model.request.RequestSenhaModel;
import br.com.altelio.contadigital.model.response.RecargaComprovanteResponseModel;
import br.com.altelio.contadigital.model.response.SelviRaModel;
import br.com.altelio.contadigital.model.response.RecargaOperadoraResponseModel;
import br.com.altelio.contadigital.model.response.RecargaOperadoraValorResponseModel;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RecargaContract {

    /**
     * Favorites are addressed by an int code in the path. The same URL with DELETE is
     * excluirFavoritoRecarga, so only the verb separates update from removal.
     */
    @PUT("v1/applications/{application}/devices/{device}/accounts/{account}/top-ups/favorites/{favoriteCode}")
    Call<Void> atualizaFavoritoRecarga(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("favoriteCode") int favoriteCode,
            @Body SelviRaModel data
    );

    /**
     * Removes the favorite with no body; the Void response leaves the outcome to the HTTP status.
     */
    @DELETE("v1/applications/{application}/devices/{device}/accounts/{account}/top-ups/favorites/{favoriteCode}")
    Call<Void> excluirFavoritoRecarga(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("favoriteCode") int favoriteCode
    );

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/top-ups/{codeTopUp}")
    Call<RecargaComprovanteResponseModel> getComprovanteRecarga(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("codeTopUp") String codeTopUp
    );

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/top-ups/favorites")
    Call<ArrayList<SelviRaModel>> getFavoritas(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account
    );

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/operators")
    Call<ArrayList<RecargaOperadoraResponseModel>> getOperadoras(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account
    );

    /**
     * The operator string chosen from getOperadoras' results goes into the path to list that
     * operator's purchasable values.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/operators/{operator}/products")
    Call<ArrayList<RecargaOperadoraValorResponseModel>> getValoresOperadora(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("operator") String operator
    );

    /**
     * A POST with no body at all. The server's whole response body is returned as a String.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/top-ups")
    Call<String> iniciaRecarga(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account
    );

    /**
     * The {top_up} placeholder is bound to the parameter codeTopUp. The same RecargaModel type is
     * both sent and received, so the server's copy of the top-up comes back after the change.
     */
    @PATCH("v1/applications/{application}/devices/{device}/accounts/{account}/top-ups/{top_up}")
    Call<RecargaModel> patchRecarga(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("top_up") String codeTopUp,
            @Body RecargaModel data
    );

    /**
     * The only v2 path in this interface. It finishes the top-up by sending a RequestSenhaModel
     * body for the given code.
     */
    @POST("v2/applications/{application}/devices/{device}/accounts/{account}/top-ups/{top_up}")
    Call<String> realizaRecarga(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Path("top_up") String codeTopUp,
            @Body RequestSenhaModel senha
    );

}
