/*
 * Follows one upload batch. UploadProgressTracker turns the bytes sent into a percentage for
 * FileUploadViewModel. TokenCallback then turns the server's answer into COMPLETE with a token, or
 * into ERROR. Updates reach the model through the main looper, so each step idles it before
 * reading.
 */
package app.upload2

import android.os.Looper
import app.api.CoroutineResults
import app.upload3.UploadProgressTracker
import auth.TokenCallback
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class UploadTest {

    @Test
    fun theBatchReportsItsShareSentThenTheTokenOrTheFailure() {
        val model = FileUploadViewModel()
        val endpoints = CoroutineResults.getApiClient().filesEndpoints()
        val tracker = UploadProgressTracker("key", endpoints).apply { listener = model; totalBytes = 1000 }
        // 300 of 1000 bytes reports 30. After 700 more the value is 100, so reports add up rather
        // than replace each other.
        tracker.onProgress(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30, model.progress.value)
        tracker.onProgress(700)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(100, model.progress.value)

        // This call is only handed to the callback; the test builds each response itself.
        val call = endpoints.uploadFiles("key", "", "{}".toRequestBody(), emptyList())
        TokenCallback(tracker.listener).onResponse(call, Response.success("""{"token":"t1"}""".toResponseBody()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SendState.COMPLETE, model.state.value)
        assertEquals("t1", model.token())

        // A body without a token field counts as an error.
        TokenCallback(model).onResponse(call, Response.success("""{"other":1}""".toResponseBody()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SendState.ERROR, model.state.value)
        // The state is reset to SENDING, so the 500 response is seen to set ERROR on its own.
        model.state.value = SendState.SENDING
        TokenCallback(model).onResponse(call, Response.error(500, "".toResponseBody()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SendState.ERROR, model.state.value)
    }
}
