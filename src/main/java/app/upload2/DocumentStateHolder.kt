package app.upload2

import androidx.lifecycle.MutableLiveData
import app.document.DocumentType

/**
 * The document selector's choice between RG and CNH.
 */
interface DocumentStateHolder {
    val state: MutableLiveData<DocumentState>
    val documentCode: Int
    val documentStep: DocumentType?

    fun selectRg()

    fun selectCnh()
}
