package ui.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import android.content.DialogInterface
import android.net.Uri
import api.AccountApiClient
import api.ApiClient
import api.PhotoLinkCallback
import api.client.ApiConfig
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.service.ContaContract
import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.perfil.AccountDataBinder

/**
 * Profile photo choice: from the gallery or a new picture with the camera. The chosen picture is
 * sent to the bank and handed to the profile screen, which shows it when the dialog closes
 * (onDismissCallback).
 */
class TrocarFotoDialog : DialogFragment() {
    var initials: String = ""
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_trocar_foto, container, false)
        view.findViewById<TextView>(R.id.tvIniciais).text = initials
        view.findViewById<View>(R.id.ivFechar).setOnClickListener(ProfilePhotoClickListener(this, 0))
        view.findViewById<View>(R.id.btGaleria).setOnClickListener(ProfilePhotoClickListener(this, 1))
        view.findViewById<View>(R.id.btCamera).setOnClickListener(ProfilePhotoClickListener(this, 2))
        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val host = activity as? HomePerfilActivity ?: return
        // 2: a picture from the gallery; 1: the camera screen, which keeps its picture.jpg.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data?.data != null) {
            host.selectedPhoto = data.data
            send(host, data.data!!)
            dismiss()
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val picture = File(host.getExternalFilesDir(null), "picture.jpg")
            if (picture.exists()) {
                host.selectedPhoto = picture
                send(host, Uri.fromFile(picture))
                dismiss()
            }
        }
    }

    /** Sends the picture to the bank as the account's photo; then the profile shows it from there. */
    private fun send(host: HomePerfilActivity, photo: Uri) {
        val bytes = host.contentResolver.openInputStream(photo)!!.use { it.readBytes() }
        val part = MultipartBody.Part.createFormData("file", "picture.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
        ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept).buildRetrofit().create(ContaContract::class.java)
            .postAccountPhotoReturningLink(ApiConfig.current.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id.toString(), part)
            .enqueue(PhotoLinkCallback({ AccountApiClient(host).fetchAccountData(null, AccountDataBinder(host)) }, {}, host))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
}
