/*
 * Runs a two-step capture screen for the front and then the back of a document photo. It reads the
 * document step from the "DOC" extra and builds a DocumentViewModel for it. It then redraws the
 * two side options whenever the view model's state LiveData changes. The continue button launches
 * a capture for the side that the current state calls for. A RESULT_OK in onActivityResult moves
 * the state from INITIAL to FRONT_PICTURE_TAKEN to BOTH_PICTURES_TAKEN and also stores it in the
 * handle under "STATE_KEY". The observer then updates the views or finishes the screen.
 */
package co.galtalor.sdk.presentation.flow.views

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.base.TrackedActivity
import br.com.altelio.contadigital.R
import co.galtalor.toolkit.core.DocType as DocumentType2
import app.document.DocumentType as IdwallDocumentStep
import app.document4.DocumentCaptureRequest
import exceptions.DocumentSaveException
import app.document4.DocumentLauncher
import app.upload2.DocumentSideState
import app.upload2.DocumentViewModel

internal class DocumentSideSelectorActivity: TrackedActivity() {

    private val galtalorSideSelectorToolbar by lazy { findViewById<Toolbar>(R.id.galtalorSideSelectorToolbar) }
    private val galtalorSideDocSelectorFrontContainer by lazy { findViewById<DocumentSideOptionView>(R.id.galtalorSideDocSelectorFrontContainer) }
    private val galtalorSideDocSelectorBackContainer by lazy { findViewById<DocumentSideOptionView>(R.id.galtalorSideDocSelectorBackContainer) }
    private val galtalorSideSelectorLine by lazy { findViewById<ImageView>(R.id.galtalorSideSelectorLine) }
    private val galtalorSideDocSelectorContinueButton by lazy { findViewById<Button>(R.id.galtalorSideDocSelectorContinueButton) }
    private val galtalorSideDocSelectorFrontCheckedIcon by lazy { findViewById<ImageView>(R.id.galtalorSideDocSelectorFrontCheckedIcon) }

    /**
     * Null until onCreate assigns it; every later use goes through ?. so calls before then do
     * nothing.
     */
    private var viewModel: DocumentViewModel? = null

    /**
     * Set in onContinueButtonTapped and cleared in onActivityResult, so repeated taps cannot start
     * a second capture while one is open.
     */
    private var processing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.galtalor_activity_side_doc_selector)

        // Starting layout before any state arrives: the front can be chosen and the back stays
        // locked until a front photo exists.
        galtalorSideDocSelectorFrontContainer.state = DocumentSideOptionView.State.ENABLED
        galtalorSideDocSelectorBackContainer.state = DocumentSideOptionView.State.DISABLED

        val bundle = intent
        // Without the document step the screen cannot pick a capture type, so it stops with an
        // exception instead of going on.
        if (bundle.extras == null || !this.intent.hasExtra("DOC")) {
            throw RuntimeException("No document passed!")
        }
        val doc = this.intent.getSerializableExtra("DOC") as IdwallDocumentStep

        // The factory gets the step and this activity; ViewModelProvider keeps the same instance
        // for this activity across configuration changes.
        viewModel = ViewModelProvider(this, DocumentViewModel.DocumentViewModelFactory(
            doc,
            this
        ))[DocumentViewModel::class.java]
        // This observer is the only place the views react to state; onActivityResult and the
        // bitmap load below only write state.
        viewModel?.state?.observe(this, { sideState ->
            when(sideState) {
                DocumentSideState.INITIAL -> {
                    galtalorSideDocSelectorFrontContainer.state = DocumentSideOptionView.State.ENABLED
                    galtalorSideDocSelectorBackContainer.state = DocumentSideOptionView.State.DISABLED
                }
                DocumentSideState.FRONT_PICTURE_TAKEN -> {
                    // Loads the saved front image for the preview. On DocumentSaveException the
                    // state becomes ERROR and is stored, which runs this observer again to show
                    // the dialog. Null is then returned, so the front is still marked complete but
                    // has no image.
                    val bitmap: Bitmap? = viewModel?.let { documentViewModel ->
                        val state = documentViewModel.state
                        val useCase = documentViewModel.bitmapUseCase
                        // Front capture type for the current document step
                        val documentType = when (documentViewModel.documentStep.ordinal) {
                            2, 3 -> DocumentType2.TYPIFIED_FRONT
                            4, 5 -> DocumentType2.PROOF_OF_ADDRESS_FRONT
                            6 -> DocumentType2.RG_FRONT
                            else -> DocumentType2.GENERIC_FRONT
                        }
                        try {
                            documentViewModel.cachedBitmap = useCase.loadBitmap(documentType)
                        } catch (exception: DocumentSaveException) {
                            state.value = DocumentSideState.ERROR
                            documentViewModel.handle["STATE_KEY"] = state.value
                        }
                        if (state.value != DocumentSideState.ERROR) {
                            return@let documentViewModel.cachedBitmap
                        }
                        return@let null
                    }

                    // After a front photo, the front shows its preview, the connector line becomes
                    // fully opaque, the back is unlocked and the button label switches to the
                    // back-photo text.
                    galtalorSideDocSelectorFrontContainer.showComplete(bitmap)
                    galtalorSideSelectorLine?.alpha = 1f
                    galtalorSideDocSelectorBackContainer.state = DocumentSideOptionView.State.ENABLED
                    galtalorSideDocSelectorContinueButton.setText(R.string.btn_photo_rg_back)
                    galtalorSideDocSelectorFrontCheckedIcon?.visibility = View.VISIBLE
                }
                DocumentSideState.BOTH_PICTURES_TAKEN -> {
                    // With both sides captured, the caller gets RESULT_OK and the screen closes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                DocumentSideState.ERROR -> {
                    Log.d("SideDocSelectorActivity", "Erro ao receber/salvar foto do documento")
                    // The dialog only closes when tapped; the state stays ERROR.
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(R.string.error_taking_document_photo)
                        .setTitle(R.string.error_taking_document_photo)
                        .setPositiveButton(R.string.galtalor_ok_button, null)
                    builder.create().show()
                }
            }
        })

        // The toolbar becomes the action bar with an up arrow, which onOptionsItemSelected
        // handles.
        setSupportActionBar(galtalorSideSelectorToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like back; true is returned for every item, so every menu item counts
        // as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Chooses a front capture in INITIAL, a back capture in FRONT_PICTURE_TAKEN, and none in any
     * other state; the View argument is not read.
     */
    fun onContinueButtonTapped(view: View) {
        if (processing) {
            return
        }
        processing = true
        val nextActivityRequest: DocumentCaptureRequest? = this.viewModel?.let {
            when {
                it.state.value == DocumentSideState.INITIAL -> {
                    // Front capture type for the current document step
                    val type = when (it.documentStep.ordinal) {
                        2, 3 -> DocumentType2.TYPIFIED_FRONT
                        4, 5 -> DocumentType2.PROOF_OF_ADDRESS_FRONT
                        6 -> DocumentType2.RG_FRONT
                        else -> DocumentType2.GENERIC_FRONT
                    }
                    DocumentCaptureRequest(type)
                }
                it.state.value == DocumentSideState.FRONT_PICTURE_TAKEN -> {
                    // Back capture type for the current document step
                    val type = when (it.documentStep.ordinal) {
                        2, 3 -> DocumentType2.TYPIFIED_BACK
                        4, 5 -> DocumentType2.PROOF_OF_ADDRESS_BACK
                        6 -> DocumentType2.RG_BACK
                        else -> DocumentType2.GENERIC_BACK
                    }
                    DocumentCaptureRequest(type)
                }
                else -> null
            }
        }
        // The capture's outcome comes back through onActivityResult, which advances the state.
        nextActivityRequest?.let {
            DocumentLauncher.launchDocumentCapture(this, it)
        }
    }

    /**
     * Clears processing first, whatever the result, so the button works again after a cancelled
     * capture. The request code is not checked, and only RESULT_OK advances the state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        processing = false
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            viewModel?.let {
                val state = it.state
                val handle = it.handle
                if (state.value == DocumentSideState.INITIAL) {
                    state.value = DocumentSideState.FRONT_PICTURE_TAKEN
                    // Setting state.value triggers the observer, and the same value is written to
                    // the handle under "STATE_KEY".
                    handle["STATE_KEY"] = state.value
                } else if (state.value == DocumentSideState.FRONT_PICTURE_TAKEN) {
                    state.value = DocumentSideState.BOTH_PICTURES_TAKEN
                    handle["STATE_KEY"] = state.value
                }
            }

        }
    }

    companion object
}
