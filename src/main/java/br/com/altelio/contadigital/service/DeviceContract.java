/*
 * Declares two Retrofit calls: one lists devices as untyped objects, and one sends a bodyless PUT
 * to a single device's path.
 */
package br.com.altelio.contadigital.service;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface DeviceContract {

    @GET("v1/devices")
    Call<List<Object>> getDevices();

    @PUT("v1/devices/{device}")
    Call<Object> disableDevice(
            @Path("device") UUID device
    );

}
