/*
 * Retrofit interface that uploads files as a multipart POST to the file path.
 */
package co.galtalor.sdk.data.api;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FilesEndpoints {
    /**
     * Sends the token and technical values as headers, a META_INFOS part, then each file part; the
     * returned Call runs only when executed or enqueued.
     */
    @Multipart
    @POST("file")
    public Call<ResponseBody> uploadFiles(@Header("Authorization") String token, @Header("x-technical-values") String technicalValues, @Part("META_INFOS") RequestBody metaInfos, @Part List<MultipartBody.Part> files);
}
