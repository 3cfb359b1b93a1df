/*
 * Base for document capture screens: it reads the document type from the launching intent, passes
 * a successful child result back to its caller, and leaves on a refused permission request.
 */
package co.galtalor.sdk.core.base

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import app.base.TrackedActivity
import br.com.altelio.contadigital.R
import co.galtalor.toolkit.core.DocType as DocumentType

abstract class BaseDocumentCaptureActivity : TrackedActivity() {

    var documentType: DocumentType? = null

    /**
     * Set true in onSaveInstanceState and cleared on restore and in onPostResume, so it is true
     * only after state was saved.
     */
    var instanceStateSaved: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 1001 with RESULT_OK forwards success to the caller and finishes; anything else
        // leaves the screen open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        instanceStateSaved = false
    }

    // Leaves the screen when the camera permission was not granted
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Only request code 1 is handled. The bitwise or is 1 for sizes 1 and 1, so the grant
            // is checked; empty arrays give 0 and close the screen.
            1 -> if ((permissions.size or grantResults.size) != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.no_permission_camera), Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        instanceStateSaved = false
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
    }

    open fun loadDocumentType() {
        // The launching intent must carry a DocumentType under "document_type"; a missing extra
        // makes this non-null cast throw.
        documentType = intent?.getSerializableExtra("document_type") as DocumentType
    }
}
