/*
 * Handles the actions on the screen that shows the generated Pix QR code. Code 0 calls
 * TransitionUtils.animateConstraints and then runs GoToBrinoRoAction. Code 1 saves the bitmap held
 * in qrCodeBitmap as a PNG and offers it through the system share sheet. Any other code copies
 * mModelo.qrCodeValue to the clipboard. PixCobrar4Runnable fills qrCodeBitmap, and sharing does
 * nothing while it is still null.
 */
package app.pix.cobrar

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar4CodigoPixActivity
import api.client.TransitionUtils
import app.storage.FileStorageUtil
import util.CommonUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PixCobrar4ClickListener(
    private val activity: PixCobrar4CodigoPixActivity,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0 animates out with GoToBrinoRoAction, 1 shares the QR image, and any other value
        // copies the QR code text.
        when (clickAction) {

            0 -> {

                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.scrollView.id,
                    activity.binding.footerLayout.id,
                    PixCobrar4CodigoPixActivity.GoToBrinoRoAction(activity),
                    false
                )
            }

            1 -> {

                activity.qrCodeBitmap?.let {

                    try {
                        // The file has a fixed name under the images folder of the storage dir, so
                        // each share overwrites the previous image.
                        val imgDir = File(FileStorageUtil.storageDir(), "images")
                        val imagePath: Uri? = try {
                            imgDir.mkdirs()
                            val file = File(imgDir, "qrcode_pix.png")
                            val fOut = FileOutputStream(file)
                            // PNG is lossless, so Android ignores the quality argument of 85 here.
                            it.compress(Bitmap.CompressFormat.PNG, 85, fOut)
                            fOut.flush()
                            fOut.close()
                            // The authority must match a FileProvider the app declares, and the
                            // file must sit in a path that provider exposes. Otherwise
                            // getUriForFile throws IllegalArgumentException, which the outer catch
                            // turns into the short failure toast.
                            FileProvider.getUriForFile(
                                activity,
                                "br.com.altelio.contadigital.fileprovider",
                                file
                            )
                        } catch (e: IOException) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.pix_comprovante_erro_1),
                                Toast.LENGTH_LONG
                            ).show()
                            // Returning null on an IOException leaves only the long error toast
                            // and skips the share intent.
                            null
                        }
                        if (imagePath != null) Intent(Intent.ACTION_SEND).let { intent ->
                            intent.type = "image/png"
                            intent.putExtra(Intent.EXTRA_STREAM, imagePath)
                            // Without this flag the receiving app could not read the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            activity.startActivity(
                                Intent.createChooser(
                                    intent,
                                    "Compartilhar Pix QRCode"
                                )
                            )
                        }
                    } catch (ex: Exception) {
                        Toast.makeText(
                            activity,
                            "Falha ao compartilhar o QRCode",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                // qrCodeValue must already be set; a null here throws NullPointerException.
                CommonUtils.copyToClipboard(activity, activity, activity.mModelo.qrCodeValue!!)
            }
        }
    }
}
