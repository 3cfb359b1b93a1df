/*
 * Lists the account terms. The layout is inflated, checked by hand and wrapped in AvisoBinding,
 * and fetchTerms is observed with the view lifecycle. On success with non-null data, the
 * RecyclerView gets a vertical LinearLayoutManager and a TermsAdapter over data.items. A null
 * result or null data leaves the list empty. An Unauthorized failure shows an error dialog whose
 * UnauthorizedAction restarts the app from SplashScreenActivity. Other failures go to
 * handleCallbackResponse, and loading states drive showProgress.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.AvisoBinding
import android.content.Intent
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SplashScreenActivity
import br.com.altelio.contadigital.enums.CDCallbackResponseEnum
import br.com.altelio.contadigital.model.CDBaseModel
import app.options.OnboardingViewModel
import app.options.StatefulViewModel
import app.pinentry.ErrorDialogFragment
import app.terms.TermsAdapter

class OnboardingTermsFragment : ErrorDialogFragment() {

    /**
     * Built from the activity's store, so this screen reads the same OnboardingViewModel instance
     * as other fragments of the hosting activity.
     */
    private val viewModel: OnboardingViewModel by createViewModelLazy(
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

    private lateinit var binding: AvisoBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_onboarding_terms, container, false)
        val rvListaTermos = ViewBindings.findChildViewById<RecyclerView?>(root, R.id.rvListaTermos)
        val tvSubtitle = ViewBindings.findChildViewById<AppCompatTextView?>(root, R.id.tvSubtitle)
        // The first missing view is named in the exception, with rvListaTermos checked before
        // tvSubtitle.
        if (rvListaTermos == null || tvSubtitle == null) {
            val missingId: String = root.resources.getResourceName(
                if (rvListaTermos == null) R.id.rvListaTermos else R.id.tvSubtitle
            )
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // An unchecked cast, so a root that is not a ConstraintLayout throws ClassCastException.
        val rootView = root as ConstraintLayout
        binding = AvisoBinding(rootView, rvListaTermos, tvSubtitle, 2)
        setTitle(requireActivity().getString(R.string.menu_nav_termos_conta))
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed, and each
        // newly created view starts its own fetch.
        viewModel
            .fetchTerms()
            .observe(viewLifecycleOwner) { state ->
                when (state) {
                    is StatefulViewModel.RequestState.Success -> {
                        // The cast is to the nullable CDBaseModel?, so a null result is skipped,
                        // but a non-null result of another type throws ClassCastException.
                        if ((state.apiResult as CDBaseModel?)?.data != null){
                            // binding.container (the list, rvListaTermos) is cast to
                            // RecyclerView, and the cast throws if it holds another view type.
                            with(binding.container as RecyclerView){
                                layoutManager = LinearLayoutManager(requireContext())
                                adapter = TermsAdapter(
                                    requireActivity() as AppCompatActivity,
                                    (state.apiResult as CDBaseModel).data!!.items
                                )
                            }
                        }
                    }

                    is StatefulViewModel.RequestState.Failure -> {
                        // Only Unauthorized gets the dialog with an action that ends the session.
                        // Every other failure type is passed on with its message.
                        if (state.type == CDCallbackResponseEnum.Unauthorized)
                            showErrorDialog(R.string.falha_chamada_dialog_txt1, false,
                                UnauthorizedAction(this))
                        else
                            handleCallbackResponse(state.type, state.message)
                    }
                    is StatefulViewModel.RequestState.Loading -> showProgress(state.loading)
                }

            }
        return binding.rootLayout
    }

    /** Dismissal of the unauthorized dialog: the session is over, the app starts again. */
    class UnauthorizedAction(private val fragment: OnboardingTermsFragment) : () -> Unit {
        override fun invoke() {
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity, so back cannot return to the ended session.
            fragment.startActivity(Intent(fragment.requireContext(), SplashScreenActivity::class.java))
            fragment.requireActivity().finishAffinity()
        }
    }
}
