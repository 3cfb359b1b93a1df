/*
 * Collects the CPF and birth date for the first onboarding step and checks each as it is typed.
 * The start button is enabled only when both fields are complete and show no error, and the terms
 * box is ticked. The field validators are built once per view in onCreateView, while the masks and
 * the check-box listener are attached in onResume and removed in onPause. A click on start asks
 * the activity-scoped view model to validate the CPF, and StateObserver handles the result: it
 * shows progress, routes failures to dialogs, or on success fills the shared opening request and
 * moves to step two.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import util.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import api.client.MaskTextWatcher
import app.accesscontrol.FormField
import app.binding.ScreenBinding
import app.options.OnboardingViewModel
import app.options.StatefulViewModel.RequestState
import app.pinentry.ErrorDialogFragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.CDCallbackResponseEnum
import br.com.altelio.contadigital.model.request.OnbOpeningTermsRequestModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class OnboardingPasso1Fragment : ErrorDialogFragment() {

    private lateinit var cpfTextWatcher: MaskTextWatcher

    private lateinit var birthDateTextWatcher: MaskTextWatcher

    private lateinit var binding: ScreenBinding

    /**
     * Scoped to the host activity, so the opening request filled here is still there for the
     * fragments of the later steps.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    private lateinit var cpf: FormField

    private lateinit var birthDate: FormField

    private fun updateConfirmButton() {
        // The lengths are those of fully typed masks. "###.###.###-##" is 11 digits plus 3
        // separators, 14 in all, and "##/##/####" is 8 digits plus 2 slashes, 10 in all, so a
        // partly typed field keeps the button off even when no error is shown.
        val shouldButtonBeEnabled = binding.cbTerm.isChecked && !cpf.errorShown && cpf.text.length == 14 && !birthDate.errorShown && birthDate.text.length == 10
        setButtonEnabled(shouldButtonBeEnabled, binding.btStart)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = ScreenBinding.bindOnboardingPasso1(inflater.inflate(R.layout.fragment_onboarding_passo1, container, false))

        setTitle(this@OnboardingPasso1Fragment.requireActivity().getString(R.string.new_onboarding_fragment_1))
        cpf = FormField(this@OnboardingPasso1Fragment.requireContext(), binding.tilCpf, binding.tietCpf, binding.tvErrorCpf, { s, _, _, _ ->
            cpf.validateMinLength(s, 14)
            // Only a complete CPF goes to the validity check, and the message is set first so the
            // error view shows the invalid-CPF text rather than the text last placed there.
            if(s.length == 14) {
                cpf.errorView?.text = getString(R.string.new_onboarding_fragment_1_invalid_CPF)
                cpf.setErrorVisible(AppUtils.isValidCpf(binding.tietCpf.text.toString()).not())
            }
            updateConfirmButton()
        })

        birthDate = FormField(this@OnboardingPasso1Fragment.requireContext(), binding.tilBirthdate, binding.tietBirthdate, binding.tvErrorBirthdate, { s, _, _, _ ->
            birthDate.validateMinLength(s, 10)
            if(s.length == 10) {
                val isValidDate = try {
                    val format: DateFormat = SimpleDateFormat("dd/MM/yyyy")
                    // Strict parsing makes an impossible day such as 31/02 throw instead of
                    // rolling over into the next month, so it ends up in the invalid-date branch.
                    format.isLenient = false
                    format.parse(s.toString())
                    true
                } catch (e: Exception) {
                    false
                }
                if (isValidDate.not()) {
                    birthDate.errorView?.text = getString(R.string.new_onboarding_fragment_1_invalid_birthdate)
                    birthDate.setErrorVisible(true)
                } else {
                    // Stays false if parsing throws, so any failure in this block shows the
                    // under-age message.
                    var isOfAge = false
                    val format: DateFormat = SimpleDateFormat("dd/MM/yyyy")
                    val birthCalendar: Calendar = GregorianCalendar()
                    val todayCalendar: Calendar = GregorianCalendar()
                    try {
                        birthCalendar.time = format.parse(s.toString())
                        todayCalendar.time = Date()
                        // Of age once the 18th birthday, by calendar, has been reached
                        birthCalendar.add(Calendar.YEAR, 18)
                        if (!birthCalendar.after(todayCalendar)) {
                            isOfAge = true
                        }
                    } catch (e: Exception) {
                    }
                    if (isOfAge.not()) {
                        birthDate.errorView?.text = getString(R.string.new_onboarding_fragment_1_under_age)
                        birthDate.setErrorVisible(true)
                    }
                }
            }
            updateConfirmButton()

        })
        // Each click replaces the observer with one that captures the CPF text as it reads at that
        // moment (the event goes to its first observer only, so an older one would keep its CPF).
        binding.btStart.setOnClickListener {
            viewModel.cpfValidationResult.removeObservers(viewLifecycleOwner)
            // validateCpf returns the live data observed here, and StateObserver receives the CPF
            // string as it reads at click time.
            viewModel.validateCpf(cpf.text).observe(viewLifecycleOwner, Observer(StateObserver(this, cpf.text)))
        }

        // A tap on the terms' text (the check box takes its own) opens the terms it accepts.
        binding.clTerms.setOnClickListener {
            AppUtils.hideKeyboard(requireActivity())
            findNavController().navigate(R.id.passo1_termos)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Watchers are rebuilt on every resume, so removing them here keeps one mask per field;
        // otherwise each pause and resume would add another watcher to the same text.
        binding.tietCpf.removeTextChangedListener(cpfTextWatcher)
        binding.tietBirthdate.removeTextChangedListener(birthDateTextWatcher)

        binding.cbTerm.setOnCheckedChangeListener(null)
    }

    override fun onResume() {
        super.onResume()

        // Brings the button in line with the current check box and fields, since the check-box
        // listener was detached while paused.
        updateConfirmButton()
        cpfTextWatcher = MaskTextWatcher("###.###.###-##", binding.tietCpf, null)
        binding.tietCpf.addTextChangedListener(cpfTextWatcher)
        birthDateTextWatcher = MaskTextWatcher("##/##/####", binding.tietBirthdate, null)
        binding.tietBirthdate.addTextChangedListener(birthDateTextWatcher)

        binding.cbTerm.setOnCheckedChangeListener { buttonView, isChecked ->

            updateConfirmButton()
            AppUtils.hideKeyboard(requireActivity())
        }

    }

    /**
     * A plain function wrapped in an Observer that holds the fragment and the CPF fixed at click
     * time, so later edits to the field don't change what is saved on success.
     */
    private class StateObserver(
        private val fragment: OnboardingPasso1Fragment,
        private val cpf: String
    ) : (RequestState<*>) -> Unit {

        override fun invoke(requestState: RequestState<*>) {
            when (requestState) {
                is RequestState.Loading -> {
                    val loading = requestState.loading
                    fragment.showProgress(loading)
                }

                is RequestState.Failure -> {
                    val cdCallbackResponseEnum = requestState.type
                    val result = requestState.message

                    // Identity comparison on the enum constant: only CDResponse failures look at
                    // the action code, and every other type goes straight to
                    // handleCallbackResponse.
                    if (cdCallbackResponseEnum === CDCallbackResponseEnum.CDResponse) {
                            // Codes 1 and 2 show the message in a warning dialog with
                            // NavigateToAccessAccountAction or NavigateBackAction as its
                            // follow-up, and any other code is handled like a non-CDResponse
                            // failure.
                            when (requestState.action) {
                                1 -> {
                                    fragment.showWarningDialog(result.toString(), false, NavigateToAccessAccountAction(fragment))
                                }
                                2 -> {
                                    fragment.showWarningDialog(result.toString(), false, NavigateBackAction(fragment))
                                }
                                else -> {
                                    fragment.handleCallbackResponse(cdCallbackResponseEnum, result)
                                }
                            }
                    } else {
                        fragment.handleCallbackResponse(cdCallbackResponseEnum, result)
                    }
                }

                is RequestState.Success<*> -> {
                    // Saves the CPF captured at click time rather than re-reading the field.
                    fragment.viewModel.openingRequest.cpf = cpf

                    val tempBirthDate = fragment.binding.tietBirthdate.text.toString()
                    // Turns the "dd/MM/yyyy" text into "yyyy-MM-dd": characters 6 to 9 are the
                    // year, 3 to 4 the month and 0 to 1 the day. This relies on the field holding
                    // all 10 characters, which the button's enable check requires.
                    fragment.viewModel.openingRequest.birthDate = tempBirthDate.substring(6, 10) + "-" + tempBirthDate.substring(3, 5) + "-" + tempBirthDate.substring(
                        0,
                        2
                    )

                    // A new terms object replaces any previous one on each success.
                    val terms = OnbOpeningTermsRequestModel()
                    fragment.viewModel.openingRequest.terms = terms

                    // Navigation runs last, after the request fields are set, so step two reads a
                    // filled request.
                    fragment.findNavController().navigate(R.id.passo1_passo2)
                }
            }
        }
    }

}
