/*
 * Declares the Retrofit calls that list a device's contracts, list a contract's items within a
 * date range, and fetch an item's billet share data. Each path extends the previous one, from
 * device to contract to item.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.response.ContratoItemResponseModel;
import br.com.altelio.contadigital.model.response.ContratoResponseModel;
import br.com.altelio.contadigital.model.response.ContratoShareModel;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ContratosContract {

    @GET("v1/applications/{application}/devices/{device}/contracts")
    Call<List<ContratoResponseModel>> get(
            @Path("application") String application,
            @Path("device") UUID device
    );

    /**
     * The dates go out under the query names start_date and end_date, not the Java parameter
     * names. Null values are omitted.
     */
    @GET("v1/applications/{application}/devices/{device}/contracts/{contractId}/items")
    Call<List<ContratoItemResponseModel>> getItems(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("contractId") String contractId,
            @Query("start_date") String start,
            @Query("end_date") String end
    );

    /**
     * barCode is a query parameter, so Retrofit URL-encodes it rather than placing it in the path.
     */
    @GET("v1/applications/{application}/devices/{device}/contracts/{contractId}/items/{item}/billet")
    Call<ContratoShareModel> getUrlPDF(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("contractId") String contractId,
            @Path("item") String item,
            @Query("barCode") String barCode
    );
}
