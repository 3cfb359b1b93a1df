package app.upload2

import androidx.lifecycle.MutableLiveData
import app.document.DocumentType
import app.verify.VerificationStep

/**
 * The send screen's side of the upload: its state, its progress in percent and the token the
 * server answered with.
 */
internal interface SendPresenter {
    val state: MutableLiveData<SendState>
    val progress: MutableLiveData<Int>
    var response: String?

    fun clearLocalFiles()

    fun sendFiles(verificationStep: VerificationStep?, documentType: DocumentType?)

    fun token(): String? = response

    /** Once the flow is done, the pictures it took are no longer kept. */
    fun clear() = clearLocalFiles()
}

/** The send screen branches on these positions: sending, done, failed. */
internal enum class SendState { SENDING, COMPLETE, ERROR }
