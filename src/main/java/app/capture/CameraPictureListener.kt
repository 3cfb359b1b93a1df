/*
 * Converts each photo the camera delivers into a bitmap at its full reported size and passes it to
 * the capture activity's view model. If the conversion yields no bitmap, the status is set to
 * CHECKING_QUALITY with a null payload instead.
 */
package app.capture

import android.graphics.Bitmap
import app.document.capture.CaptureStatus
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult

class CameraPictureListener(val activity: DocumentCaptureActivity) : CameraListener() {

    override fun onPictureTaken(result: PictureResult) {
        
        // Ignora resultados sem dimensões válidas:
        if (result.size.width <= 0 || result.size.height <= 0) return 
         
        // The bitmap comes back through the callback rather than as a return value, so the view
        // model is updated from inside onBitmapReady.
        result.toBitmap( result.size.width, result.size.height, object : BitmapCallback {                    
            override fun onBitmapReady(bitmap: Bitmap?) {
                if (bitmap != null) {
                    activity.viewModel.setPicture(bitmap)
                } else {
                    activity.viewModel.setStatus(CaptureStatus(CaptureStatus.Status.CHECKING_QUALITY, null))                            
                }
            }
        }) 
        
    } // </onPictureTaken>
}
