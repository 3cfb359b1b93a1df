/*
 * Shows the email stored in the activity-scoped onboarding view model so the user can check it,
 * and wires the header image, the change-email text and the action button to one click listener
 * type, told apart by an index. The nested listener ends the whole host activity, not just this
 * screen.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.listeners.CheckEmailClickListener
import app.options.OnboardingViewModel
import app.pinentry.ErrorDialogFragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.databinding.FragmentCheckEmailViaRetailBinding

class CheckEmailViaRetailFragment() : ErrorDialogFragment() {

    val viewModel : OnboardingViewModel by activityViewModels()

    private lateinit var binding: FragmentCheckEmailViaRetailBinding
    lateinit var currentEmail: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_check_email_via_retail, container, false)

        binding = FragmentCheckEmailViaRetailBinding.bind(view)

        // Any null along this chain gives an empty string, so the lateinit field is always set
        // before it is read.
        currentEmail =
            viewModel.retailOnboardingData?.additionalsInfos?.email.orEmpty()

        // The text is only set once the lifecycle reaches resumed, and this waits if the fragment
        // is paused first.
        this.lifecycleScope.launchWhenResumed {
            binding.etEmailRead.setText(currentEmail)
        }

        binding.layItensCabecalho.imageView.setOnClickListener(CheckEmailClickListener(this, 0))

        binding.layItensCabecalho.titleView.setText(R.string.input_forms_outer_title_email)

        binding.tvChangeEmail.setOnClickListener(CheckEmailClickListener(this, 1))

        binding.btAction.setOnClickListener(CheckEmailClickListener(this, 2))

        // Empties the shared pending list each time this view is created.
        viewModel.pendingList.clear()
        return binding.root
    }

    /** Confirm button of the leave dialog: the data typed so far is disregarded. */
    class CheckEmailDisregardListener(private val fragment: CheckEmailViaRetailFragment) : () -> Unit {
        override fun invoke() {
            fragment.requireActivity().finish()
        }
    }
}
