/*
 * Declares one Retrofit GET that reads the fee table for an application, keyed only by application
 * and not by device or account.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.response.TarifaResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TarifaContract {

    @GET("v1/applications/{application}/fees")
    Call<TarifaResponseModel> getTarifas(
            @Path("application") String application
    );

}
