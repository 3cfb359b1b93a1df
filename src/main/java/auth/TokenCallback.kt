/*
 * Turns a Retrofit response into either a token or an error message for the optional AuthCallback.
 * Network failures, non-200 or bodiless responses, and unparsable bodies each produce a distinct
 * error string.
 */
package auth

import android.util.Log
import app.doctype.AuthCallback
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Reads the token from the response and passes it to the listener
 */
class TokenCallback(private val listener: AuthCallback?) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

        t.message?.let { Log.d("RetrofitDs", it) }

        listener?.onError("Empty response - error: " + t.message)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            // Both conditions must hold. A 200 with no body, or any other status, goes to the
            // error branch along with the code.
            if (response.body() != null && response.code() == 200) {
                // string() reads the body stream. A missing "token" key throws JSONException,
                // which is caught below.
                val json = JSONObject(response.body()?.string())
                val token = json.getString("token")
                listener?.onToken(token)

            } else {
                listener?.onError("Empty response - status code " + response.code())
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            listener?.onError("Can't parse json")
        } catch (e: IOException) {
            e.printStackTrace()
            listener?.onError("Can't read response")
        }
    }
}
