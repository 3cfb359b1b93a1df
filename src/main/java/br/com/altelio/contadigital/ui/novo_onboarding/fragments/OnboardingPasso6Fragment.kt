/*
 * Runs the postal-code step of onboarding. onCreateView finds the required views, copies the cpf
 * and galtaLorToken intent extras into the shared view model's patchRequest, and routes the button
 * to ActionClickListener. onResume attaches a masked-input watcher that enables the button only
 * for a complete code, and onPause removes it. UiStateHandler reacts to request states: it stores
 * a returned address and moves to step 7, or it shows a warning, an error or progress.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.pinentry.ErrorDialogFragment
import app.binding.InputBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.EnderecoContaModel
import app.listeners2.ActionClickListener
import api.client.MaskTextWatcher
import app.options.OnboardingViewModel
import app.options.StatefulViewModel

class OnboardingPasso6Fragment: ErrorDialogFragment() {

    val viewModel: OnboardingViewModel by activityViewModels()
    lateinit var binding: InputBinding
    private lateinit var mCepTextWatcher: MaskTextWatcher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_onboarding_passo6, container, false)

        // Localiza as views obrigatórias do layout
        var missingId = R.id.btContinue
        // Each lookup first sets missingId to the id it is about to check. If a view is absent,
        // the exception below names that view: for example, a layout without etCep stops with
        // missingId still R.id.etCep.
        val button = ViewBindings.findChildViewById<AppCompatButton>(v, R.id.btContinue)
        if (button != null) {
            missingId = R.id.etCep
            val cepInput = ViewBindings.findChildViewById<AppCompatEditText>(v, R.id.etCep)
            if (cepInput != null) {
                missingId = R.id.tvSubtitle_1
                if (ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tvSubtitle_1) != null) {
                    missingId = R.id.tvSubtitle_2
                    if (ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tvSubtitle_2) != null) {
                        // The binding is built only once all four views exist. The two subtitles
                        // are checked for presence but not kept.
                        binding = InputBinding(v as ConstraintLayout, button, cepInput, 1)

                        setTitle(requireActivity().getString(R.string.new_onboarding_fragment_6))

                        // getStringExtra gives null when the extra is absent, and Kotlin's
                        // toString() on null yields the text "null", so setCpf always receives a
                        // string.
                        viewModel.patchRequest.setCpf(requireActivity().intent.getStringExtra("cpf").toString())
                        viewModel.patchRequest.setTokenGaltaLor(requireActivity().intent.getStringExtra("galtaLorToken").toString())

                        binding.actionButton.setOnClickListener(ActionClickListener(this, 9))

                        return binding.layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    private fun updateButtonState() {
        // Nine characters is the length of a full masked code such as "12345-678". A partial entry
        // like "12345-6" keeps the button disabled.
        val cepValido = binding.inputField.text.toString().length == 9
        ErrorDialogFragment.setButtonEnabled(cepValido, binding.actionButton)
    }

    override fun onResume() {
        super.onResume()

        // Runs before the watcher is attached, so a value already in the field sets the button
        // state at once.
        updateButtonState()

        // A new watcher is stored on every resume so that onPause removes this same instance and
        // resumes do not stack listeners.
        mCepTextWatcher = MaskTextWatcher("#####-###", binding.inputField) {
            updateButtonState()
        }
        binding.inputField.addTextChangedListener(mCepTextWatcher)
    }

    override fun onPause() {
        super.onPause()

        binding.inputField.removeTextChangedListener(mCepTextWatcher)
    }

    // Observador de estados da viewModel
    class UiStateHandler(
        private val fragment: OnboardingPasso6Fragment
    ): Function1<StatefulViewModel.RequestState<*>, Unit> {
        /**
         * On success, the handler navigates only when the result has a non-empty postalCode, and
         * it saves the address first so step 7 can read it. A null result or an empty code shows
         * the warning instead.
         */
        override fun invoke(state: StatefulViewModel.RequestState<*>) {
            when(state) {
                is StatefulViewModel.RequestState.Success<*> -> {
                    val data = state.apiResult
                    if (data != null && !(data as EnderecoContaModel).postalCode.isNullOrEmpty()) {
                        fragment.viewModel.accountAddress = data
                        fragment.findNavController().navigate(R.id.passo6_passo7)
                        return
                    }
                    fragment.showWarningDialog(fragment.requireActivity().getString(R.string.new_onboarding_fragment_6_message), false, null)
                }
                is StatefulViewModel.RequestState.Failure -> {
                    fragment.handleCallbackResponse(state.type, state.message)
                }
                is StatefulViewModel.RequestState.Loading -> {
                    fragment.showProgress(state.loading)
                }
            }
        }

    }
}
