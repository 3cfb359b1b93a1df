package headers

import okhttp3.Request

/**
 * Headers every request to the SDK's backend carries.
 */
object RequestHeaders {
    @JvmStatic
    fun addDefaultHeaders(builder: Request.Builder) {
        builder.header("Accept", "application/json")
    }
}
