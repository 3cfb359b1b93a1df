/*
 * Retrofit interface that posts a remote-config request payload to the remote-configs path and
 * returns the parsed response payload.
 */
package co.galtalor.sdk.configs.data;

import co.galtalor.sdk.configs.data.request.RemoteConfigRequestPayload;
import co.galtalor.sdk.configs.data.response.RemoteConfigResponsePayload;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RemoteConfigEndpoints {
    /**
     * The Continuation parameter makes this a coroutine call, so the result arrives through it
     * rather than through the returned Object.
     */
    @POST("remote-configs")
    public Object downloadConfigs(@Body RemoteConfigRequestPayload payload, Continuation<? super RemoteConfigResponsePayload> continuation);
}
