/*
 * Declares one Retrofit call that posts a device registration wrapped in CDBaseModel to
 * api/v1/device-control. The fixed Content-Type header marks the body with the JSON:API media
 * type. The Void result means Retrofit discards any response body.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.CDBaseModel;
import br.com.altelio.contadigital.model.request.RegisterNewDeviceRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DigitalAccountDeviceControlContract {

    @Headers("Content-Type: application/vnd.api+json")
    @POST("api/v1/device-control")
    Call<Void> registerNewDevice(
            @Body CDBaseModel<RegisterNewDeviceRequestModel> request
    );

}
