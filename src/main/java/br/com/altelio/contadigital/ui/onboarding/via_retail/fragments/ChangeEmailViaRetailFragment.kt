package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.binding.StepBinding
import app.listeners.ChangeEmailClickListener
import app.options.OnboardingViewModel
import app.pinentry.ErrorDialogFragment
import br.com.altelio.contadigital.R

/**
 * Retail onboarding: the customer types another e-mail instead of the one on file. Once
 * confirmed it is kept like the checked one and the access password comes next.
 */
class ChangeEmailViaRetailFragment : ErrorDialogFragment() {

    val viewModel: OnboardingViewModel by activityViewModels()

    lateinit var binding: Binding

    /** The views of fragment_change_email_via_retail; stepButton is the e-mail field. */
    class Binding(val root: View, val header: StepBinding, val stepButton: AppCompatEditText, val btAction: AppCompatButton)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_change_email_via_retail, container, false)
        binding = Binding(
            view,
            StepBinding.bindHeader(view.findViewById(R.id.layItensCabecalho)),
            view.findViewById(R.id.etEmail),
            view.findViewById(R.id.btAction)
        )
        binding.header.titleView.setText(R.string.input_forms_outer_title_email)
        binding.header.imageView.setOnClickListener(ChangeEmailClickListener(this, 0))
        binding.btAction.setOnClickListener(ChangeEmailClickListener(this, 1))
        return binding.root
    }

    /** Confirm button of the dialog: keeps [email] and goes on to the access password. */
    class ChangeEmailConfirmListener(private val fragment: ChangeEmailViaRetailFragment, private val email: String) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.pendingPassword = email
            NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_changeEmailViaRetailFragment_to_accessPasswordInfoFragment)
        }
    }
}
