/*
 * Runs the onboarding step where the user types an e-mail address. The Continue button is enabled
 * only while the field's text is a complete match for Android's e-mail pattern. onCreateView must
 * run first, because it sets the lateinit binding and text watcher. onResume re-checks the text
 * and attaches the watcher and an editor-action handler. onPause detaches both, so they work only
 * while the fragment is resumed.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import br.com.altelio.contadigital.R
import app.accesscontrol.EditorActionHandler
import app.binding.InputBinding
import app.listeners2.ActionClickListener
import app.options.OnboardingViewModel
import app.pinentry.ErrorDialogFragment

class OnboardingPasso4Fragment: ErrorDialogFragment() {

    /**
     * Scoped to the hosting activity, so this step and its sibling steps share one
     * OnboardingViewModel instance.
     */
    val viewModel: OnboardingViewModel by activityViewModels()

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: InputBinding

    private lateinit var emailTextWatcher: TextWatcher

    private fun validateEmail() {
        val email = binding.inputField.text.toString()
        val isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val button = binding.actionButton
        setButtonEnabled(isValid, button)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_passo4, container, false)
        // Every view of the layout is required; the first missing one is reported
        var missingId = R.id.btContinue
        val button = view.findViewById<AppCompatButton>(R.id.btContinue)
        if (button != null) {
            // The id is moved on only after the previous lookup succeeds. If etEmail is absent,
            // for example, the exception names etEmail.
            missingId = R.id.etEmail
            val field = view.findViewById<AppCompatEditText>(R.id.etEmail)
            if (field != null) {
                missingId = R.id.tvSubtitle
                val subtitle = view.findViewById<AppCompatTextView>(R.id.tvSubtitle)
                if (subtitle != null) {
                    missingId = R.id.tvTitle
                    val title = view.findViewById<AppCompatTextView>(R.id.tvTitle)
                    if (title != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        binding = InputBinding(view as ConstraintLayout, button, field, 0)
                        val context = requireActivity()
                        val title2 = context.getString(R.string.new_onboarding_fragment_4)
                        setTitle(title2)
                        binding.actionButton.setOnClickListener(ActionClickListener(this, 8))
                        // Created here but registered only in onResume, so typing has no effect
                        // until the fragment resumes.
                        emailTextWatcher = object: TextWatcher {
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                val fragment = this@OnboardingPasso4Fragment
                                fragment.validateEmail()
                            }
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun afterTextChanged(s: Editable?) {}
                        }
                        return binding.layout
                    }
                }
            }
        }
        // getResourceName returns the "package:type/name" form, which makes the failing view
        // identifiable in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        val field = binding.inputField
        // Removal is required because onResume adds the same watcher each time. Without it, every
        // pause/resume cycle would stack another copy.
        field.removeTextChangedListener(emailTextWatcher)
        val field1 = binding.inputField
        field1.setOnEditorActionListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Checked before the watcher is attached, so text restored into the field already sets the
        // button state correctly.
        validateEmail()
        binding.inputField.addTextChangedListener(emailTextWatcher)
        val field = binding.inputField
        field.setOnEditorActionListener(EditorActionHandler(this, 9))
    }
}
