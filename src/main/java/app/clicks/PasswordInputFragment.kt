/*
 * Builds a screen with two password fields. onCreateView inflates a fixed layout and looks up
 * every required child view. It wraps them in FormBinding2 and fills their texts from resource-id
 * properties, some of which subclasses can override. It then wires two FormField objects whose
 * text callbacks check each field against the other and restyle the action button. Header-image
 * clicks and action-button clicks both go to OtpFragmentClickListener, with codes 0 and 1.
 */
package app.clicks

import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.accesscontrol.FormField
import app.binding.BackgroundBinding
import app.binding.FormBinding2
import app.binding.StepBinding
import app.pinentry.ErrorDialogFragment
import br.com.altelio.contadigital.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

abstract class PasswordInputFragment : ErrorDialogFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormBinding2

    /**
     * Each field's callback reads the other field when it runs, not when it is built, so
     * retypePassword can be assigned after password.
     */
    lateinit var password: FormField
    lateinit var retypePassword: FormField

    /**
     * Final, so subclasses change only the resource-id properties and not the lookup or wiring.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_input_password, container, false)

        // Reports the first required child view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup follows the same pattern: a missing id ends in missingView's
        // NullPointerException, which names the resource. A view of the wrong type throws
        // ClassCastException from the cast.
        val actionButton = ViewBindings.findChildViewById<View>(view, R.id.btAction) as AppCompatButton?
            ?: missingView(R.id.btAction)
        val mainCardBody = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody) as NestedScrollView?
            ?: missingView(R.id.clMainCardBody)
        // The root is cast directly, because it is the inflated view itself rather than a child.
        val rootLayout = view as ConstraintLayout
        val guidelineH1 = ViewBindings.findChildViewById<View>(view, R.id.guidelineH1) as Guideline?
            ?: missingView(R.id.guidelineH1)
        val guidelineV1 = ViewBindings.findChildViewById<View>(view, R.id.guidelineV1) as Guideline?
            ?: missingView(R.id.guidelineV1)
        val guidelineV2 = ViewBindings.findChildViewById<View>(view, R.id.guidelineV2) as Guideline?
            ?: missingView(R.id.guidelineV2)
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho) as View?
            ?: missingView(R.id.layCabecalho)
        BackgroundBinding.bind(headerView)
        val headerItemsView = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho) as View?
            ?: missingView(R.id.layItensCabecalho)
        val headerBinding = StepBinding.bind(headerItemsView)
        val passwordInput = ViewBindings.findChildViewById<View>(view, R.id.tietPassword) as TextInputEditText?
            ?: missingView(R.id.tietPassword)
        val retypePasswordInput = ViewBindings.findChildViewById<View>(view, R.id.tietRetypePassword) as TextInputEditText?
            ?: missingView(R.id.tietRetypePassword)
        val passwordLayout = ViewBindings.findChildViewById<View>(view, R.id.tilPassword) as TextInputLayout?
            ?: missingView(R.id.tilPassword)
        val retypePasswordLayout = ViewBindings.findChildViewById<View>(view, R.id.tilRetypePassword) as TextInputLayout?
            ?: missingView(R.id.tilRetypePassword)
        val errorMessage = ViewBindings.findChildViewById<View>(view, R.id.tvErrorMessage) as AppCompatTextView?
            ?: missingView(R.id.tvErrorMessage)
        val passwordLabel = ViewBindings.findChildViewById<View>(view, R.id.tvPasswordLabel) as AppCompatTextView?
            ?: missingView(R.id.tvPasswordLabel)
        val retypePasswordLabel = ViewBindings.findChildViewById<View>(view, R.id.tvRetypePasswordLabel) as AppCompatTextView?
            ?: missingView(R.id.tvRetypePasswordLabel)
        val subtitle = ViewBindings.findChildViewById<View>(view, R.id.tvSubtitle) as AppCompatTextView?
            ?: missingView(R.id.tvSubtitle)
        // rootLayout fills two constructor slots, the first as the binding's root, which
        // onCreateView returns.
        binding = FormBinding2(
            rootLayout, actionButton, mainCardBody, rootLayout, guidelineH1, guidelineV1, guidelineV2, headerBinding,
            passwordInput, retypePasswordInput, passwordLayout, retypePasswordLayout, errorMessage, passwordLabel,
            retypePasswordLabel, subtitle
        )

        // getText keeps any styling in the string resources, and the property values are read
        // here, after subclass construction, so overrides take effect.
        headerBinding.titleView.text = requireContext().getText(titleRes)
        binding.contentBinding.imageView.setOnClickListener(OtpFragmentClickListener(this, 0))
        subtitle.text = requireContext().getText(messageRes)
        binding.labelSix.text = requireContext().getText(passwordLabelRes)
        binding.labelOne.setHint(requireContext().getText(passwordHintRes))
        binding.mainView.text = requireContext().getText(retypeLabelRes)
        binding.labelTwo.setHint(requireContext().getText(retypeHintRes))
        binding.actionButton.text = requireContext().getText(continueTextRes)

        // The button is styled true only when both texts are exactly 6 characters. For example,
        // "123456" with a retype of "12345" gives false, and the retype's sixth character then
        // gives true. Pressing the keyboard action on this field clicks the action button, which
        // sends code 1.
        password = FormField(
            requireContext(),
            binding.labelThree,
            binding.labelOne,
            onTextChanged = { text, _, _, _ ->
                password.validateMinLength(text, 6, retypePassword)

                val context = requireContext()
                val cond1 = if (text.length == 6) retypePassword.text.length == 6 else false
                FormField.ButtonStyler.styleButton(context, cond1, binding.actionButton)
            },
            onEditorAction = {
                binding.actionButton.performClick()
            }
        )
        // Unlike password, this field also takes labelFive and has no editor-action handler, so
        // the keyboard action here does not submit.
        retypePassword = FormField(
            requireContext(),
            binding.labelFour,
            binding.labelTwo,
            binding.labelFive,
            { text, _, _, _ ->
                retypePassword.validateMinLength(text, 6, password)

                val context = requireContext()
                // This mirrors the check in password's callback, so the button state is correct
                // whichever field changed last.
                val cond2 = if (text.length == 6) password.text.length == 6 else false
                FormField.ButtonStyler.styleButton(context, cond2, binding.actionButton)
            }
        )
        binding.actionButton.setOnClickListener(OtpFragmentClickListener(this, 1))

        // The button is styled false before any text event, so it stays in the false state until
        // both fields reach six characters.
        val cond3 = false
        FormField.ButtonStyler.styleButton(requireContext(), cond3, binding.actionButton)

        return binding.root
    }

    /**
     * Only messageRes and titleRes are open; the other label and hint ids are fixed for every
     * subclass.
     */
    open val messageRes: Int = R.string.no_tp_access_pwd_create_message

    val passwordHintRes: Int = R.string.no_tp_type_password_hint

    val retypeHintRes: Int = R.string.no_tp_retype_password_hint

    /**
     * Each subclass must supply this check on a password string.
     */
    abstract val passwordValidator: (String) -> Any

    /**
     * navigateUp returns false when there is no destination to go back to, and in that case the
     * hosting activity is finished instead. The lambda ends with Unit to match the declared () ->
     * Any.
     */
    open val finishAction: () -> Any = {
        if (!NavHostFragment.findNavController(this).navigateUp()) {
            requireActivity().finish()
        }
        Unit
    }

    val passwordLabelRes: Int = R.string.no_tp_label_new_password

    val retypeLabelRes: Int = R.string.no_tp_label_retype_new_password

    val continueTextRes: Int = R.string.btnContinuar

    open val titleRes: Int = R.string.no_tp_title_access_pwd
}
