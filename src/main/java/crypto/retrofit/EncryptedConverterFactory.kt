/*
 * Supplies Retrofit with body converters: every request type gets a JweRequestBodyConverter tied
 * to the ApiClient, whose accept header picks the encoding. Every response type gets a
 * JweResponseBodyConverter, which picks the decoding from the response's own content type. Neither
 * method ever returns null, so this factory handles every body type it is asked about.
 */
package crypto.retrofit

import api.ApiClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class EncryptedConverterFactory(
    messagesContainer: ConcurrentHashMap<UUID, String>,
    private val serviceFactory: ApiClient,
) : Converter.Factory() {

    private val gson = Gson()

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        val typeToken = TypeToken.get(type)
        return JweRequestBodyConverter(
            gson,
            typeToken,
            serviceFactory,
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        val typeToken = TypeToken.get(type)
        return JweResponseBodyConverter(
            gson,
            typeToken,
        )
    }
}
