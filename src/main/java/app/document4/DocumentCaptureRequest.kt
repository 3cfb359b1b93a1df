package app.document4

import co.galtalor.toolkit.core.DocType

/**
 * What [DocumentLauncher.launchDocumentCapture] is asked to capture.
 */
class DocumentCaptureRequest(val documentType: DocType)
