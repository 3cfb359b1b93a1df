/*
 * Runs the third onboarding step, which collects an income value and a profession before the
 * continue button is enabled. onCreateView binds the layout, prepares the profession watcher and
 * the currency watcher, and starts the profession list request. The response lands in the
 * activity-scoped view model's LiveData, and its observer stores the list. While the fragment is
 * resumed, typing in the profession field filters that list into a popup, and every change
 * re-checks the continue button; onPause detaches these listeners and onDestroyView dismisses the
 * popup.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import androidx.fragment.app.createViewModelLazy
import android.content.res.Resources
import androidx.viewbinding.ViewBindings
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.pinentry.ErrorDialogFragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ProfissaoModel
import br.com.altelio.contadigital.service.ComplementoCadastroContract
import app.listeners2.ActionClickListener
import app.favoritos.listeners.ItemClickDispatcher
import app.binding.ProposalStatusBinding
import app.errors.NullResponseException
import app.accesscontrol.FocusStrokeListener
import app.access.ui.CallbackObserver
import app.options.OnboardingViewModel
import api.client.ApiCallback
import app.options.StatefulViewModel
import api.client.CurrencyTextWatcher
import java.util.Locale

class OnboardingPasso3Fragment : ErrorDialogFragment() {
    /** The step's views, under the names its code and listeners read them by. */
    class Binding(
        val layout: ConstraintLayout,
        val proposalNumberView: AppCompatButton,
        val proposalView: AppCompatEditText,
        val tvStatusProposta: AppCompatEditText,
        val statusView: AppCompatTextView
    )

    /**
     * Assigned in onCreateView; proposalNumberView is the continue button, proposalView the income
     * field, tvStatusProposta the profession field and statusView the subtitle.
     */
    lateinit var binding: Binding
    private lateinit var mIncomeTextWatcher: CurrencyTextWatcher
    lateinit var mProfessionTextWatcher: TextWatcher
    /**
     * Stays empty until a successful response arrives, so filtering before then yields an empty
     * list and an empty popup.
     */
    private var mProfessionsList: ArrayList<ProfissaoModel> = ArrayList()
    /**
     * Set by filterProfessions; with an empty filter it is the same instance as mProfessionsList,
     * not a copy.
     */
    lateinit var mFilteredProfessionsList: ArrayList<ProfissaoModel>

    /**
     * Non-null only when the typed text exactly matches the single filtered profession; any other
     * keystroke clears it.
     */
    var selectedProfession: ProfissaoModel? = null
    private var popup: ListPopupWindow? = null

    /** The profession list popup, as the list's item click reads it. */
    val professionDropdown get() = popup


    /**
     * Scoped to the activity's store, so this fragment shares the instance and its professions
     * LiveData with the activity.
     */
    val viewModel: OnboardingViewModel by createViewModelLazy(OnboardingViewModel::class,
        {requireActivity().viewModelStore}, { requireActivity().defaultViewModelCreationExtras}, {requireActivity().defaultViewModelProviderFactory})
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val rootView = inflater.inflate(R.layout.fragment_onboarding_passo3, container, false)
            // Every view of the layout is required; the first one missing aborts the binding
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            val btContinue = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btContinue)
                ?: throw missingView(R.id.btContinue)
            val etIncome = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.etIncome)
                ?: throw missingView(R.id.etIncome)
            val etProfession = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.etProfession)
                ?: throw missingView(R.id.etProfession)
            val tvSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvSubtitle)
                ?: throw missingView(R.id.tvSubtitle)
            // The layout root must be a ConstraintLayout, or this cast throws.
            binding = Binding(rootView as ConstraintLayout, btContinue, etIncome, etProfession, tvSubtitle)
            setTitle(requireActivity().getString(R.string.new_onboarding_fragment_2))
            binding.apply {
                proposalNumberView.setOnClickListener(ActionClickListener(this@OnboardingPasso3Fragment, 7))
                val dd = ContextCompat.getDrawable(requireContext(), (R.drawable.ic_drop_down))
                // mutate() keeps the blue tint off other drawables loaded from the same resource.
                val wrappedDrawable = dd?.mutate()
                wrappedDrawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.Azul
                        ), PorterDuff.Mode.SRC_IN
                )

                tvStatusProposta.setCompoundDrawablesWithIntrinsicBounds(null,null,wrappedDrawable,null)

                mProfessionTextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    // Each keystroke dismisses any open popup and then either reopens a freshly
                    // filtered one or settles on an exact match.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (popup?.isShowing == true) {
                            popup?.dismiss()
                        }

                        if (filterProfessions()) {
                            showProfessionDropdown()
                            selectedProfession = null
                        } else {
                            // filterProfessions returns false only when the filtered list has
                            // exactly one entry, so index 0 is always present here.
                            selectedProfession = mFilteredProfessionsList[0]
                        }
                        updateContinueButton()
                    }

                    override fun afterTextChanged(s: Editable) {
                    }
                }
                // The income watcher receives updateContinueButton as its callback, so income
                // edits re-check the button like profession edits do.
                mIncomeTextWatcher = CurrencyTextWatcher(proposalView){ updateContinueButton() }

            }
            val onboardingViewModel = viewModel
            val client = onboardingViewModel.firstClient
            // Reuses the cached service or creates it from the client's Retrofit instance
            val service = if (client.services.containsKey(ComplementoCadastroContract::class.java)) {
                client.services[ComplementoCadastroContract::class.java] as ComplementoCadastroContract
            } else {
                // Builds the Retrofit instance lazily and stores it on the client so later
                // services reuse it.
                val retrofit = client.retrofit ?: client.buildRetrofit()
                client.retrofit = retrofit
                val createdService = retrofit.create(ComplementoCadastroContract::class.java)
                    ?: throw NullResponseException(0)
                client.services[ComplementoCadastroContract::class.java] = createdService
                createdService
            }
            val profissoes = service.getProfissoes(onboardingViewModel.baseUrl, "")
            val profissoesLiveData = onboardingViewModel.professions
            // The call runs asynchronously; ApiCallback receives the professions LiveData that the
            // observer below reads.
            profissoes.enqueue(ApiCallback(profissoesLiveData))
            // Observing with viewLifecycleOwner ends the observation when the view is destroyed. A
            // Success with a null apiResult keeps the previous list.
            profissoesLiveData.observe(viewLifecycleOwner, CallbackObserver(4) {
                when (it) {
                    is StatefulViewModel.RequestState.Success -> it.apiResult?.let { profissoesModel ->
                        mProfessionsList = profissoesModel
                    }
                    is StatefulViewModel.RequestState.Failure -> handleCallbackResponse(it.type, it.message)
                    is StatefulViewModel.RequestState.Loading -> showProgress(it.loading)
                }
            })
            return binding.layout
        }

        /**
         * Matches case-insensitively by uppercasing both sides with Locale.ROOT and searching for
         * a substring. It returns true when the dropdown should open. For example, with ADVOGADO
         * and ADMINISTRADOR, "adv" leaves [ADVOGADO], but "ADV" differs from it, so the result is
         * true. Typing "advogado" returns false.
         */
        private fun filterProfessions(): Boolean {
            val filter = binding.tvStatusProposta.text.toString().uppercase(Locale.ROOT)

            mFilteredProfessionsList = if (filter.isEmpty()) {
                mProfessionsList
            } else {
                mProfessionsList.filter {
                    it.descricao.toString().uppercase(Locale.ROOT).indexOf(filter) >= 0
                } as ArrayList<ProfissaoModel>
            }

            return if (mFilteredProfessionsList.size == 1 && filter == mFilteredProfessionsList[0].descricao.toString().uppercase(Locale.ROOT)) {
                false
            } else {
                true
            }
        }

        /** The profession field's focus listener (FocusStrokeListener) names the two steps so. */
        fun shouldShowProfessions() = filterProfessions()
        fun showProfessions() = showProfessionDropdown()

        /**
         * Builds a new popup on every call and replaces the field; the old one must already be
         * dismissed, which onTextChanged does first.
         */
        private fun showProfessionDropdown() {
            val adapter = ArrayAdapter<ProfissaoModel>(requireContext(), R.layout.onboarding_lookup_gender, mFilteredProfessionsList)
            popup = ListPopupWindow(requireContext())
            popup?.setAdapter(adapter)
            popup?.anchorView = binding.tvStatusProposta
            // Non-modal, so the profession field keeps receiving keystrokes while the list is
            // open.
            popup?.isModal = false
            popup?.setOnItemClickListener(ItemClickDispatcher(this, 2))
            val maxVisibleItems = if (mFilteredProfessionsList.size > 2) 3 else mFilteredProfessionsList.size // Limitar a exibição a 3 profissões no pop-up
            // Each row is 45dp, converted with the system display density. At density 2.0 with
            // three visible items, 90px × 3 gives 270px; an empty list gives height 0.
            popup?.height = (45 * Resources.getSystem().displayMetrics.density).toInt() * maxVisibleItems // Definir a altura do pop-up
            popup?.show()
        }

        /** The name the profession list's item click refreshes the button by. */
        fun atualizarBotao() = updateContinueButton()

        private fun updateContinueButton() {
            val incomeText = binding.proposalView.text.toString()
            val income = try {
                incomeText
                    .filter { it.isDigit() }
                    .toDouble() / 100
            } catch (e: Exception) {
                0.0
            }
            // Enabled only when income is positive and a profession has been selected; either
            // missing disables it.
            ErrorDialogFragment.setButtonEnabled(
                income > 0.0 && selectedProfession != null,
                binding.proposalNumberView
            )
        }

        /**
         * Recomputes the button first so restored field text is reflected. Listeners are attached
         * here and removed in onPause, so each resume cycle registers them exactly once.
         */
        override fun onResume() {
            super.onResume()
            updateContinueButton()
            binding.tvStatusProposta.addTextChangedListener(mProfessionTextWatcher)
            binding.tvStatusProposta.onFocusChangeListener = FocusStrokeListener(this, 4)
            binding.proposalView.addTextChangedListener(mIncomeTextWatcher)
        }

        override fun onPause() {
            super.onPause()
            binding.tvStatusProposta.removeTextChangedListener(mProfessionTextWatcher)
            binding.tvStatusProposta.onFocusChangeListener = null
            binding.proposalView.removeTextChangedListener(mIncomeTextWatcher)
        }

        /**
         * Dismisses the popup before the view goes away, since it is anchored to the profession
         * field.
         */
        override fun onDestroyView() {
            popup?.dismiss()
            popup = null
            super.onDestroyView()
        }
}
