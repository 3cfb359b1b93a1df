/*
 * Lets the user choose RG or CNH as the document to capture, starts the matching capture flow and
 * hands the choice back to its caller. Taps on an option go to the view model, and its observed
 * state redraws both option cards, their check icons and the continue button. Continue reads the
 * view model's documentStep: RG opens a side selector for a result, while CNH goes straight to the
 * capture launcher. Any later OK result closes this screen and returns the view model's
 * documentCode under "doc_choose".
 */
package co.galtalor.sdk.presentation.flow.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.TrackedActivity
import br.com.altelio.contadigital.R
import co.galtalor.toolkit.core.DocType as CaptureDocumentType
import app.document.DocumentType
import app.document4.DocumentCaptureRequest
import app.document4.DocumentLauncher
import app.upload2.DocumentState
import app.upload2.DocumentStateHolder
import app.upload2.StateViewModel

class DocumentSelectorActivity : TrackedActivity() {

    /**
     * Each view is looked up lazily on first use, so none may be read before setContentView runs
     * in onCreate; each one stays null if its id is missing from the layout.
     */
    private val galtalorDocSelectorRgContainer: DocumentOptionView? by lazy {
        findViewById<DocumentOptionView>(R.id.galtalorDocSelectorRgContainer)
    }

    private val galtalorDocSelectorCnhContainer: DocumentOptionView? by lazy {
        findViewById<DocumentOptionView>(R.id.galtalorDocSelectorCnhContainer)
    }

    private val galtalorDocSelectorRgCheckedIcon: ImageView? by lazy {
        findViewById<ImageView>(R.id.galtalorDocSelectorRgCheckedIcon)
    }

    private val galtalorDocSelectorCnhCheckedIcon: ImageView? by lazy {
        findViewById<ImageView>(R.id.galtalorDocSelectorCnhCheckedIcon)
    }

    private val galtalorDocSelectorContinueButton: Button? by lazy {
        findViewById<Button>(R.id.galtalorDocSelectorContinueButton)
    }

    /**
     * Holds the StateViewModel created in onCreate and is null until then, so every use goes
     * through a safe call.
     */
    private var viewModel: DocumentStateHolder? = null

    /**
     * Only resultCode is checked, not requestCode, so an OK result for any request finishes the
     * screen; a cancelled result leaves it open for another choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            val result = Intent()
            // The code is read from the view model at return time, so it reflects the last
            // selection made.
            result.putExtra("doc_choose", viewModel?.documentCode)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    /**
     * Does nothing when documentStep is null or any value other than RG or CNH.
     */
    fun onClickContinue(v: View?) {
        when (viewModel?.documentStep) {
            DocumentType.RG -> {
                val intent = Intent(this, DocumentSideSelectorActivity::class.java)
                intent.putExtra("DOC", DocumentType.RG)
                // 140 is the request code, which onActivityResult never checks.
                startActivityForResult(intent, 140)
            }
            DocumentType.CNH -> {
                // Unlike RG, CNH skips the side selector and goes straight to capture.
                DocumentLauncher.launchDocumentCapture(
                    this,
                    DocumentCaptureRequest(CaptureDocumentType.CNH)
                )
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.galtalor_activity_doc_selector)
        setSupportActionBar(findViewById<Toolbar>(R.id.galtalorDocSelectorToolbar))
        // The toolbar becomes the action bar with an up arrow and is then hidden at once.
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.hide()
        }
        // The activity is passed to the factory, and ViewModelProvider keeps one instance for this
        // activity's scope, so a recreated activity gets the same state back.
        viewModel = ViewModelProvider(this, StateViewModel.StateViewModelFactory(this))
            .get(
                StateViewModel::class.java
            )
        // With this activity as lifecycle owner, updates stop once it is destroyed. A null state,
        // or any value other than the three handled below, changes nothing.
        viewModel?.state?.observe(this, Observer { state ->
            when (state as DocumentState?) {
                // INCOMPLETE re-enables both cards but leaves the button and check icons as they
                // were.
                DocumentState.INCOMPLETE -> {
                    galtalorDocSelectorRgContainer?.state = DocumentOptionView.OptionState.ENABLED
                    galtalorDocSelectorCnhContainer?.state = DocumentOptionView.OptionState.ENABLED
                }
                DocumentState.RG -> {
                    // Each selected state enables the button, shows only its own check icon and
                    // disables the other card.
                    resetContinueButton()
                    galtalorDocSelectorRgContainer?.state = DocumentOptionView.OptionState.SELECTED
                    galtalorDocSelectorCnhContainer?.state = DocumentOptionView.OptionState.DISABLED
                    galtalorDocSelectorRgCheckedIcon?.visibility = View.VISIBLE
                    galtalorDocSelectorCnhCheckedIcon?.visibility = View.INVISIBLE
                }
                DocumentState.CNH -> {
                    resetContinueButton()
                    galtalorDocSelectorCnhContainer?.state = DocumentOptionView.OptionState.SELECTED
                    galtalorDocSelectorRgContainer?.state = DocumentOptionView.OptionState.DISABLED
                    galtalorDocSelectorRgCheckedIcon?.visibility = View.INVISIBLE
                    galtalorDocSelectorCnhCheckedIcon?.visibility = View.VISIBLE
                }
                else -> {}
            }
        })
    }

    /**
     * Always reports the item as handled, even when it is not home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Enables and restyles the button. contentDescription is read after setText, so screen readers
     * announce the new label.
     */
    private fun resetContinueButton() {
        galtalorDocSelectorContinueButton?.let {
            it.isEnabled = true
            it.background =
                ContextCompat.getDrawable(this, R.drawable.galtalor_sdk_button_default_colored)
            it.setTextColor(ContextCompat.getColor(this, R.color.galtalorTextButton))
            it.setText(R.string.btn_photo_doc)
            it.contentDescription = galtalorDocSelectorContinueButton?.text.toString()
        }
    }

    /**
     * The selection goes through the view model; the cards change only when the observer in
     * onCreate sees the new state.
     */
    fun onClickCnh(v: View?) {
        viewModel?.selectCnh()
    }

    fun onClickRg(v: View?) {
        viewModel?.selectRg()
    }

}
