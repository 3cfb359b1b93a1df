/*
 * Draws a text as a 500 by 500 QR code bitmap, using the app's black and white colour resources.
 */
package api.client

import android.content.Context
import android.graphics.Bitmap
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar4CodigoPixActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

class QrCodeGenerator(activity: PixCobrar4CodigoPixActivity) {

	val context: Context = activity

	fun generateQrCode(content: String): Bitmap? {
		val qrWriter = MultiFormatWriter()

		lateinit var bitMatrix: BitMatrix

		try {
			// Content the writer rejects with IllegalArgumentException gives null, so bitMatrix is
			// always set past this block.
			bitMatrix = qrWriter.encode(content, BarcodeFormat.QR_CODE, 500, 500, null)
		} catch (e: IllegalArgumentException) {
			return null
		}

		val width = bitMatrix.width
		val height = bitMatrix.height
		val pixels = IntArray(width * height)

		for (y in 0 until height) {
			val offset = y * width
			for (x in 0 until width) {
				// Row-major fill: a set module at (x, y) becomes black, every other pixel white.
				pixels[offset + x] = if (bitMatrix.get(x, y)) context.getColor(R.color.colorBlack) else context.getColor(R.color.colorWhite)
			}
		}

		val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
		bitmap.setPixels(pixels, 0, 500, 0, 0, width, height)

		return bitmap
	}
}
