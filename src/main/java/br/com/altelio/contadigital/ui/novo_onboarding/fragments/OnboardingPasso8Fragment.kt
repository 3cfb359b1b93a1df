/*
 * Collects a cell-phone number for an onboarding step. The layout is inflated and its views are
 * checked by hand, then wrapped in an InputBinding whose action button is enabled only when the
 * masked entry reaches full length. The view model comes from the hosting activity's store, so it
 * is the same instance that other fragments of that activity get for OnboardingViewModel.
 * onCreateView assigns binding and wires the click listener, and onResume runs after it and reads
 * binding.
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
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBindings
import app.binding.InputBinding
import br.com.altelio.contadigital.R
import app.listeners2.ActionClickListener
import api.client.MaskTextWatcher
import app.options.OnboardingViewModel
import app.pinentry.ErrorDialogFragment

class OnboardingPasso8Fragment : ErrorDialogFragment() {

    /**
     * Built from the activity's ViewModelStore, factory and creation extras, so it outlives this
     * fragment and keeps data entered in other steps hosted by the same activity.
     */
    val viewModel: OnboardingViewModel by createViewModelLazy(
        OnboardingViewModel::class,
        storeProducer = {
            requireActivity().viewModelStore
        },
        factoryProducer = {
            requireActivity().defaultViewModelProviderFactory
        },
        extrasProducer = {
            requireActivity().defaultViewModelCreationExtras
        }
    )

    companion object {

        const val DEFAULT_ARG: Int = 0
    }

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InputBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_onboarding_passo8, container, false)
        val btContinue = ViewBindings.findChildViewById<AppCompatButton?>(root, R.id.btContinue)
        val etCellPhone = ViewBindings.findChildViewById<AppCompatEditText?>(root, R.id.etCellPhone)
        val tvSubtitle_1 = ViewBindings.findChildViewById<AppCompatTextView?>(root, R.id.tvSubtitle_1)
        val tvSubtitle_2 = ViewBindings.findChildViewById<AppCompatTextView?>(root, R.id.tvSubtitle_2)
        // A lookup returns null when the layout lacks that id. The first missing view, checked in
        // the order below, is named in the exception.
        if (btContinue == null || etCellPhone == null || tvSubtitle_1 == null || tvSubtitle_2 == null) {
            val missingId: String =
                root.resources.getResourceName(
                    when {
                        btContinue == null -> {
                            R.id.btContinue
                        }

                        etCellPhone == null -> {
                            R.id.etCellPhone
                        }

                        tvSubtitle_1 == null -> {
                            R.id.tvSubtitle_1
                        }

                        else -> {
                            R.id.tvSubtitle_2
                        }
                    }
                )
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // An unchecked cast, so a layout whose root is not a ConstraintLayout throws
        // ClassCastException here.
        val rootView = root as ConstraintLayout
        binding = InputBinding(rootView, btContinue, etCellPhone, 2)

        setTitle(requireActivity().getString(R.string.new_onboarding_fragment_8))
        binding.actionButton.setOnClickListener(
            ActionClickListener(
                this,
                11
            )
        )
        return binding.layout
    }

    /**
     * Called on resume and after every masked edit, so the button always matches the current text.
     */
    private fun refreshContinueEnabled() {
        // A complete number in the "(##) #####-####" mask has 15 characters
        val isPhoneValid = binding.etCellPhone.text.toString().length == 15
        setButtonEnabled(isPhoneValid, binding.actionButton)
    }

    /**
     * The button state is refreshed before the watcher is attached, so text already present, such
     * as restored state, sets the button at once.
     */
    override fun onResume() {
        super.onResume()
        refreshContinueEnabled()
        // When the mask is full, 11 digits plus the parentheses, space and hyphen give 15
        // characters, for example (11) 91234-5678, which enables the button.
        binding.etCellPhone.apply {
            addTextChangedListener(
                MaskTextWatcher("(##) #####-####", this) {
                    refreshContinueEnabled()
                })
        }
    }
}
