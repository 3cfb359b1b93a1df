/*
 * Asks the PIX statement service to render a receipt, then turns the file it returns into a PNG
 * the user can share or view. shareReport takes the service from the ApiClient's per-class cache.
 * On first use it builds or reuses the Retrofit instance, creates the service and stores both. It
 * then enqueues the request asynchronously, and open runs from PostReportCallback's success
 * lambda. open writes the Base64 body to one PNG under the storage directory, exposes it through
 * the FileProvider and starts a share chooser or a viewer.
 */
package app.pix

import android.content.Intent
import android.util.Base64
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import api.ApiClient
import api.PostReportCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import app.storage.FileStorageUtil
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.CompartilharPixEnum
import br.com.altelio.contadigital.model.request.PostReportRequest
import br.com.altelio.contadigital.model.response.PostReportResponseModel
import br.com.altelio.contadigital.service.PixStatementManagerContract
import java.io.File
import java.io.FileOutputStream
import retrofit2.Call

/**
 * The PIX receipts' "share": the server renders the receipt (reports/recept) and the file it
 * returns is shared, or opened when the action is VISUALIZAR.
 */
object PixReceiptReport {

    fun shareReport(activity: AppCompatActivity, action: Int, postReportRequest: PostReportRequest) {
        val apiClient = ApiClient(ApiConfig.current.pixStatementManagerUrl, ApiConfig.current.accept)
        // Reuse the cached service or create it from the shared Retrofit instance
        val serviceCache = apiClient.serviceCache
        val service = if (serviceCache.containsKey(PixStatementManagerContract::class.java)) {
            serviceCache[PixStatementManagerContract::class.java] as PixStatementManagerContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            // A null from create becomes NullResponseException(0) before anything is cached, so
            // the cache never holds a null service.
            val created = retrofit.create(PixStatementManagerContract::class.java) ?: throw NullResponseException(0)
            serviceCache[PixStatementManagerContract::class.java] = created
            created
        }
        // The client id is sent twice in the request. The refresh token and the account id are
        // forced with !!, so with no refresh token or no account data the call throws before any
        // request goes out.
        val clientId = ApiConfig.current.applicationClientId
        // The report callback is typed on Any, as its base reads the body.
        @Suppress("UNCHECKED_CAST")
        (service.postNotification(clientId, ApiClient.refreshToken!!, clientId, ApiClient.sessionId,
            ApiClient.accountData?.id!!, postReportRequest) as Call<Any>)
            .enqueue(PostReportCallback(activity, {}, { report -> open(activity, action, report) }))
    }

    private fun open(activity: AppCompatActivity, action: Int, report: PostReportResponseModel) {
        // Any exception while writing the file, decoding the Base64 content or building the
        // content URI ends in the toast, and no intent is started. One example is a directory the
        // FileProvider does not serve.
        val uri = try {
            val dir = File(FileStorageUtil.storageDir(), "images").also { it.mkdirs() }
            // The name is fixed, so each receipt overwrites the previous one.
            val file = File(dir, "comprovante_pix.png")
            FileOutputStream(file).use { it.write(Base64.decode(report.fileContent, Base64.DEFAULT)) }
            FileProvider.getUriForFile(activity, "br.com.altelio.contadigital.fileprovider", file)
        } catch (e: Exception) {
            Toast.makeText(activity, activity.getString(R.string.pix_comprovante_erro_1), Toast.LENGTH_LONG).show()
            return
        }
        // Only the share action's value picks the chooser; every other action value opens the
        // image in a viewer.
        val intent = if (action == CompartilharPixEnum.COMPARTILHAR_PIX_ACTION_COMPARTILHAR.value) {
            // The read-URI grant lets the receiving app read the content URI; the chooser is given
            // no title.
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null)
        } else {
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/png").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // This runs outside the try, so an error starting the activity is not turned into the
        // toast.
        activity.startActivity(intent)
    }
}
