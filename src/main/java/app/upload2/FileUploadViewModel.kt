/*
 * Gathers captured files from local storage for a verification step, builds JSON metadata and
 * multipart parts for them, and enqueues one upload request. The view model registers itself as
 * the remote data source's listener, so progress, completion and errors come back through its
 * callbacks and are posted to the LiveData that observers read. The remote data source's byte
 * counters are reset and totalled before the request is enqueued. clearLocalFiles empties the same
 * storage directory.
 */
package app.upload2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.CoroutineResults
import app.document.DocumentType
import app.capture.UploadItem
import app.doctype.AuthCallback
import co.galtalor.toolkit.core.DocType as DocumentType2
import app.document4.DocumentLauncher
import app.upload.UploadFile
import app.verify.VerificationStep
import auth.TokenCallback
import co.galtalor.sdk.domain.usecases.DeleteLocalFileUseCase
import co.galtalor.sdk.domain.usecases.SendFilesUseCase
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import app.upload.UploadNames
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class FileUploadViewModel : ViewModel(), SendPresenter, AuthCallback {
    /**
     * sendFiles sets this with value, so it must run on the main thread; the callbacks use
     * postValue so they can run on any thread.
     */
    override val state: MutableLiveData<SendState> = MutableLiveData(SendState.SENDING)
    override val progress: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Set only by onUploadComplete and not cleared when a new send starts.
     */
    override var response: String? = null

    private val sendFilesUseCase = SendFilesUseCase()
    private val deleteFileUseCase = DeleteLocalFileUseCase(DocumentLauncher)

    // Stops at the first file that cannot be deleted
    override fun clearLocalFiles() {
        // listFiles has no fixed order, so which files remain after a failed delete can vary.
        for (file in DocumentLauncher.localDataSource.storageDir.listFiles()) {
            if (!file.delete()) {
                break
            }
        }
    }

    override fun sendFiles(verificationStep: VerificationStep?, documentType: DocumentType?) {
        state.value = SendState.SENDING
        val documentTypes = ArrayList<DocumentType2>()

        // Upload types for each captured document kind, by declaration order of the kind
        if ((verificationStep === VerificationStep.COMPLETE || verificationStep === VerificationStep.DOC) && documentType != null) {
            // For example ordinal 1 adds GENERIC_FRONT then GENERIC_BACK; an ordinal above 8 adds
            // nothing.
            when (documentType.ordinal) {
                0 -> documentTypes.add(DocumentType2.GENERIC)
                1 -> {
                    documentTypes.add(DocumentType2.GENERIC_FRONT)
                    documentTypes.add(DocumentType2.GENERIC_BACK)
                }
                2 -> documentTypes.add(DocumentType2.TYPIFIED)
                3 -> {
                    documentTypes.add(DocumentType2.TYPIFIED_BACK)
                    documentTypes.add(DocumentType2.TYPIFIED_FRONT)
                }
                4 -> documentTypes.add(DocumentType2.PROOF_OF_ADDRESS)
                5 -> {
                    documentTypes.add(DocumentType2.PROOF_OF_ADDRESS_BACK)
                    documentTypes.add(DocumentType2.PROOF_OF_ADDRESS_FRONT)
                }
                6 -> {
                    documentTypes.add(DocumentType2.RG_FRONT)
                    documentTypes.add(DocumentType2.RG_BACK)
                }
                7 -> documentTypes.add(DocumentType2.CNH)
                8 -> documentTypes.add(DocumentType2.CRLV)
            }
        }

        // COMPLETE collects both document and liveness types, LIVENESS only the two frames; any
        // other step, or a null one, leaves the list empty so nothing is sent and state stays
        // SENDING.
        if (verificationStep === VerificationStep.COMPLETE || verificationStep === VerificationStep.LIVENESS) {
            documentTypes.add(DocumentType2.LIVENESS_FRAME_SERIOUS)
            documentTypes.add(DocumentType2.LIVENESS_FRAME_SMILE)
        }

        val uploadItems = ArrayList<UploadItem>()

        if (!documentTypes.isEmpty()) {
            for (documentType2 in documentTypes) {
                // Matches every file whose name contains the type's docName, so one type can yield
                // several files and a file matching two docNames is added once under each.
                for (file in DocumentLauncher.localDataSource.storageDir.listFiles() {file -> file.name.contains(documentType2.docName) }) {
                    var step = 0

                    val name = file.name

                    // Tag code by declaration order of the upload type
                    when (documentType2.ordinal) {
                        // For example ordinal 2 gives step 1 and ordinal 13 gives step 5; an
                        // ordinal above 14 throws.
                        0, 1, 4, 7, 10 -> step = 3
                        2, 5, 8, 11 -> step = 1
                        3, 6, 9, 12 -> step = 2
                        13 -> step = 5
                        14 -> step = 4
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // Type 2 marks the two liveness frames and type 1 everything else.
                    var type = 1

                    if (documentType2 === DocumentType2.LIVENESS_FRAME_SERIOUS || documentType2 === DocumentType2.LIVENESS_FRAME_SMILE) {
                        type = 2
                    }

                    // Sub-category code by declaration order of the upload type
                    var subcategory = 4
                    when (documentType2.ordinal) {
                        0 -> subcategory = 2
                        1 -> subcategory = 1
                        2, 3 -> subcategory = 3
                        4, 5, 6 -> subcategory = 4
                        7, 8, 9 -> subcategory = 5
                        10, 11, 12 -> subcategory = 6
                        13, 14 -> subcategory = 7
                        else -> throw NoWhenBranchMatchedException()
                    }

                    val uploadFile = UploadFile(name, step, type, subcategory, file)
                    val item = UploadItem(uploadFile)
                    uploadItems.add(item)
                }
            }

            val dataSource = DocumentLauncher.remoteDataSource

            // Routes progress, completion and error to this view model's overrides; the same
            // listener is handed to TokenCallback below.
            dataSource.listener = this

            val uploadFiles: MutableList<UploadFile> = java.util.ArrayList<UploadFile>(uploadItems.size)

            for (item in uploadItems) {
                uploadFiles.add(item.uploadFile)
            }

            val filesArray = JSONArray()

            for (i in uploadFiles) {
                // Only files that still exist at this point get a metadata entry.
                if (i.file.exists()) {
                    val fileName = "file_" + i.name
                    val categoryName = UploadNames.category(i.category)
                    val subCategoryName = UploadNames.subCategory(i.subCategory)
                    val tagName = UploadNames.tag(i.tag)

                    val jsonObject = JSONObject()
                    try {
                        // The name always carries the file_ prefix; the other keys are left out
                        // when UploadNames returns an empty string.
                        if (fileName.isNotEmpty()) jsonObject.put("name", fileName)
                        jsonObject.put("type", "file")
                        if (categoryName.isNotEmpty()) jsonObject.put("category", categoryName)
                        if (subCategoryName.isNotEmpty()) jsonObject.put("sub_category", subCategoryName)
                        if (tagName.isNotEmpty()) jsonObject.put("tag", tagName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    filesArray.put(jsonObject)
                }
            }

            val rootJson = JSONObject()

            try {
                rootJson.put("files", filesArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val endpoints = CoroutineResults.getApiClient().filesEndpoints()
            // All metadata travels as one serialized JSON body next to the file parts.
            val body = rootJson.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())

            val listBody = java.util.ArrayList<MultipartBody.Part>()

            // Summing each part's contentLength before resetting uploadedBytes gives the data
            // source both counters, fresh for this upload, before any byte is sent.
            dataSource.totalBytes = 0L

            for (i in uploadFiles.indices) {
                val file = uploadFiles[i].file
                val progressFileBody: RequestBody = app.upload.ProgressFileBody(file, dataSource)
                dataSource.totalBytes = dataSource.totalBytes + progressFileBody.contentLength()

                val fileName = "file_" + file.name

                // The form field is file_ plus the file's name, and the filename appends .jpg to
                // that field name.
                val part: MultipartBody.Part = MultipartBody.Part.createFormData(fileName, "$fileName.jpg", progressFileBody)
                listBody.add(part)
            }

            dataSource.uploadedBytes = 0L

            val configMetricsAndJson = GaltalorEventsManager.getMetricsAndConfigsJson()

            // Enqueue is asynchronous; the outcome arrives through TokenCallback and the listener
            // callbacks.
            endpoints!!.uploadFiles(dataSource.token, configMetricsAndJson, body!!, listBody)
                    .enqueue(TokenCallback(dataSource.listener))
        }
    }

    override fun onProgress(progress: Float) {
        // A fraction is posted as a truncated whole percent, so 0.456 posts 45.
        this.progress.postValue((progress * 100).toInt())
    }

    override fun onUploadComplete(response: String) {
        this.response = response
        state.postValue(SendState.COMPLETE)
    }

    override fun onUploadError(message: String) {
        // The message is not kept; observers see only the ERROR state.
        state.postValue(SendState.ERROR)
    }
}
