package app.api

import co.galtalor.sdk.data.api.FilesEndpoints
import retrofit2.Retrofit

/** The SDK backend's client, for the files it sends. */
object CoroutineResults {
    private const val BASE_URL = "https://sdk-backend.galtalor.co/"

    private val retrofit: Retrofit by lazy { Retrofit.Builder().baseUrl(BASE_URL).build() }

    @JvmStatic
    fun getApiClient(): CoroutineResults = this

    fun filesEndpoints(): FilesEndpoints = retrofit.create(FilesEndpoints::class.java)
}
