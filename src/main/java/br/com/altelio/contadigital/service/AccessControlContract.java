/*
 * Declares the Retrofit calls that fetch a list of profile access-control entries. One call is
 * scoped to an application, device and account. The other takes only the application and no device
 * or account path segments.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.response.AccessControlResponseModel;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AccessControlContract {

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/profile-access-control")
    Call<ArrayList<AccessControlResponseModel>> profileAccessControl(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account
    );

    @GET("v1/applications/{application}/profile-access-control")
    Call<ArrayList<AccessControlResponseModel>> profileAccessControlNoLogged(
            @Path("application") String application
    );

}
