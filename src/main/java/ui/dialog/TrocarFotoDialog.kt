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
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity
import java.io.File

/**
 * Profile photo choice: from the gallery or a new picture with the camera. The chosen picture is
 * handed to the profile screen, which shows it when the dialog closes (onDismissCallback).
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
            dismiss()
        } else if (requestCode == 1) {
            val picture = File(host.getExternalFilesDir(null), "picture.jpg")
            if (picture.exists()) {
                host.selectedPhoto = picture
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
}
