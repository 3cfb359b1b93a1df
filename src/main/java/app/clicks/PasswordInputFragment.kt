package app.clicks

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
import app.security2.ViewFinder
import br.com.altelio.contadigital.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

abstract class PasswordInputFragment : ErrorDialogFragment() {

    lateinit var binding: FormBinding2

    lateinit var password: FormField
    lateinit var retypePassword: FormField

    /**
     * Final so every subclass shares this layout and wiring. A required view missing from the
     * inflated layout throws NullPointerException naming its resource, so layout edits fail here.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_input_password, container, false)

        // Reports the first required child view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val actionButton = ViewFinder.findChildViewById(R.id.btAction, view) as AppCompatButton?
            ?: missingView(R.id.btAction)
        val mainCardBody = ViewFinder.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView?
            ?: missingView(R.id.clMainCardBody)
        // The root is passed twice because FormBinding2 takes it in two positions. Argument order
        // must match its constructor.
        val rootLayout = view as ConstraintLayout
        val guidelineH1 = ViewFinder.findChildViewById(R.id.guidelineH1, view) as Guideline?
            ?: missingView(R.id.guidelineH1)
        val guidelineV1 = ViewFinder.findChildViewById(R.id.guidelineV1, view) as Guideline?
            ?: missingView(R.id.guidelineV1)
        val guidelineV2 = ViewFinder.findChildViewById(R.id.guidelineV2, view) as Guideline?
            ?: missingView(R.id.guidelineV2)
        val headerView = ViewFinder.findChildViewById(R.id.layCabecalho, view) as View?
            ?: missingView(R.id.layCabecalho)
        BackgroundBinding.bind(headerView)
        val headerItemsView = ViewFinder.findChildViewById(R.id.layItensCabecalho, view) as View?
            ?: missingView(R.id.layItensCabecalho)
        val headerBinding = StepBinding.bind(headerItemsView)
        val passwordInput = ViewFinder.findChildViewById(R.id.tietPassword, view) as TextInputEditText?
            ?: missingView(R.id.tietPassword)
        val retypePasswordInput = ViewFinder.findChildViewById(R.id.tietRetypePassword, view) as TextInputEditText?
            ?: missingView(R.id.tietRetypePassword)
        val passwordLayout = ViewFinder.findChildViewById(R.id.tilPassword, view) as TextInputLayout?
            ?: missingView(R.id.tilPassword)
        val retypePasswordLayout = ViewFinder.findChildViewById(R.id.tilRetypePassword, view) as TextInputLayout?
            ?: missingView(R.id.tilRetypePassword)
        val errorMessage = ViewFinder.findChildViewById(R.id.tvErrorMessage, view) as AppCompatTextView?
            ?: missingView(R.id.tvErrorMessage)
        val passwordLabel = ViewFinder.findChildViewById(R.id.tvPasswordLabel, view) as AppCompatTextView?
            ?: missingView(R.id.tvPasswordLabel)
        val retypePasswordLabel = ViewFinder.findChildViewById(R.id.tvRetypePasswordLabel, view) as AppCompatTextView?
            ?: missingView(R.id.tvRetypePasswordLabel)
        val subtitle = ViewFinder.findChildViewById(R.id.tvSubtitle, view) as AppCompatTextView?
            ?: missingView(R.id.tvSubtitle)
        binding = FormBinding2(
            rootLayout, actionButton, mainCardBody, rootLayout, guidelineH1, guidelineV1, guidelineV2, headerBinding,
            passwordInput, retypePasswordInput, passwordLayout, retypePasswordLayout, errorMessage, passwordLabel,
            retypePasswordLabel, subtitle
        )

        // Subclasses customise these texts by overriding the resource properties. They are read
        // here, after construction.
        headerBinding.titleView.text = requireContext().getText(titleRes)
        binding.contentBinding.imageView.setOnClickListener(OtpFragmentClickListener(this, 0))
        binding.footerView.text = requireContext().getText(messageRes)
        binding.labelSix.text = requireContext().getText(passwordLabelRes)
        binding.labelOne.setHint(requireContext().getText(passwordHintRes))
        binding.mainView.text = requireContext().getText(retypeLabelRes)
        binding.labelTwo.setHint(requireContext().getText(retypeHintRes))
        binding.actionButton.text = requireContext().getText(continueTextRes)

        // Each field's callback reads the other field, so both must be assigned before any text
        // change arrives. The button counts as ready only when both texts are exactly 6 characters
        // long: 6 and 6 gives true, while 6 and 5, or 7 and 6, gives false.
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
            onImeAction = {
                binding.actionButton.performClick()
            }
        )
        // Unlike the password field, this one also takes labelFive and has no keyboard action.
        retypePassword = FormField(
            requireContext(),
            binding.labelFour,
            binding.labelTwo,
            binding.labelFive,
            { text, _, _, _ ->
                retypePassword.validateMinLength(text, 6, password)

                val context = requireContext()
                val cond2 = if (text.length == 6) password.text.length == 6 else false
                FormField.ButtonStyler.styleButton(context, cond2, binding.actionButton)
            }
        )
        binding.actionButton.setOnClickListener(OtpFragmentClickListener(this, 1))

        // The button starts styled as not ready, because both fields are empty at this point.
        val cond3 = false
        FormField.ButtonStyler.styleButton(requireContext(), cond3, binding.actionButton)

        return binding.root
    }

    open val messageRes: Int = R.string.no_tp_access_pwd_create_message

    val passwordHintRes: Int = R.string.no_tp_type_password_hint

    val retypeHintRes: Int = R.string.no_tp_retype_password_hint

    /**
     * Each subclass supplies its own validation for the entered password.
     */
    abstract fun getPasswordValidator(): (String) -> Any

    /**
     * The activity is finished only when m() returns false. The lambda always returns Unit.
     */
    open val finishAction: () -> Any = {
        if (!ViewFinder.findNavController(this).m()) {
            requireActivity().finish()
        }
        Unit
    }

    val passwordLabelRes: Int = R.string.no_tp_label_new_password

    val retypeLabelRes: Int = R.string.no_tp_label_retype_new_password

    val continueTextRes: Int = R.string.btnContinuar

    open val titleRes: Int = R.string.no_tp_title_access_pwd
}
