/*
 * Runs the selfie step of the retail onboarding: the button starts liveness through
 * LivenessStarter, and the token comes back in onActivityResult. A token is submitted directly the
 * first time. Once one has been accepted, the backend account is checked first, so a match already
 * under way is not resubmitted. Success navigates to the match-in-progress screen. pendingKey
 * lives on the activity-scoped view model, so it outlasts this fragment's view.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import br.com.altelio.contadigital.R
import app.clicks.BaseNotificationFragment
import co.galtalor.sdk.configs.RemoteConfigsProvider
import app.document.SdkInitializer
import app.document.ConfigCallback
import app.options.OnboardingViewModel
import app.options.StatefulViewModel
import app.verify.VerificationStep

/**
 * Selfie info step of the retail onboarding.
 *
 * Launches the liveness SDK on button press.
 */
class SelfieInfoViaRetailFragment : BaseNotificationFragment() {

    /**
     * Activity-scoped through the Selfie suppliers at the end, so it is the same instance as in
     * other fragments of this activity that use the activity store.
     */
    val viewModel: OnboardingViewModel by createViewModelLazy(
        OnboardingViewModel::class,
        SelfieInfoViewModelStoreSupplier(this),
        SelfieInfoCreationExtrasSupplier(this),
        SelfieInfoViewModelFactorySupplier(this)
    )

    override val titleRes: Int
        get() = R.string.via_retail_selfie_info_title

    override val subtitleRes: Int
        get() = R.string.via_retail_selfie_info_subtitle

    override val imageRes: Int
        get() = R.mipmap.phone_smile_hand

    /**
     * A new LivenessStarter per read, so each click starts the flow again.
     */
    override val onButtonClick: () -> Any
        get() = LivenessStarter(this)

    /**
     * Receives the galtalor token after the liveness SDK returns.
     *
     * Only handles request code 110 while this fragment is the current destination.
     * An empty token shows an error dialog that restarts the SDK.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            // The destination check keeps a late result from being handled after navigation has
            // moved away from this screen.
            NavHostFragment.findNavController(this).currentDestination?.let { navEntry ->
                if (navEntry.id == R.id.selfieInfoViaRetailFragment) {
                    val token = data?.getStringExtra("galtalor_token")
                    if (token.isNullOrEmpty()) {
                        showErrorDialog(R.string.falha_chamada_dialog_txt1, false, {
                            LivenessStarter(this).invoke()
                        })
                    } else {
                        handleGaltalorToken(token)
                    }
                }
            }
        }
    }

    fun handleGaltalorToken(token: String) {
        // A null pendingKey means no token has been accepted yet for this view model.
        if (viewModel.pendingKey == null) {
            submitSelfieToken(token)
        } else {
            // A token was already accepted before: if the backend reports
            // facematchInfo.status == 1 the match is in progress, otherwise submit again.
            viewModel.fetchRetailAccount(viewModel.loginAttributes.cpf)
                .observe(viewLifecycleOwner) { result ->
                    when {
                        // A failed account check retries by submitting the token directly, not by
                        // fetching the account again.
                        result is StatefulViewModel.RequestState.Failure -> showErrorDialog(R.string.falha_chamada_dialog_txt1, false, {
                            submitSelfieToken(token)
                        })

                        result is StatefulViewModel.RequestState.Loading ->
                            showProgress(result.loading)

                        result is StatefulViewModel.RequestState.Success -> {
                            val apiResult = result.apiResult
                            // A null apiResult counts as not processed, so the token is
                            // resubmitted.
                            val alreadyProcessed = apiResult != null &&
                                apiResult.data.data.facematchInfo?.status == 1

                            if (alreadyProcessed) {
                                NavHostFragment.findNavController(this)
                                    .navigate(R.id.action_selfieInfoViaRetailFragment_to_matchInProgressViaRetailFragment)
                            } else {
                                submitSelfieToken(token)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Each call, including each retry from the error dialog, creates a new request and a new
     * observer tied to the view lifecycle.
     */
    fun submitSelfieToken(token: String) {
        viewModel
            .requestTokenGaltaLor(viewModel.loginAttributes.cpf, token)
            .observe(viewLifecycleOwner) { result ->
                when {
                    result is StatefulViewModel.RequestState.Failure -> showErrorDialog(R.string.falha_chamada_dialog_txt1, false, {
                        submitSelfieToken(token)
                    })

                    result is StatefulViewModel.RequestState.Loading ->
                        showProgress(result.loading)

                    result is StatefulViewModel.RequestState.Success -> {
                        // Storing the token before navigating routes a later SDK result through
                        // the account check in handleGaltalorToken.
                        viewModel.pendingKey = token
                        NavHostFragment.findNavController(this)
                            .navigate(R.id.action_selfieInfoViaRetailFragment_to_matchInProgressViaRetailFragment)
                    }
                }
            }
    }

    /**
     * Starts liveness by initializing remote configs with a ConfigCallback that carries the SDK
     * initializer, this fragment, the LIVENESS step and 0. It returns Unit to fit the () -> Any
     * button contract.
     */
    class LivenessStarter(private val fragment: SelfieInfoViaRetailFragment) : () -> Any {
        override fun invoke(): Any {
            val sdkInitializer = SdkInitializer.getInstance()
            RemoteConfigsProvider.initRemoteConfigs(
                ConfigCallback(sdkInitializer, fragment, VerificationStep.LIVENESS, 0)
            )
            return Unit
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }


    /**
     * These suppliers give the activity's store, extras and factory, so viewModel is scoped to the
     * activity and not to this fragment.
     */
    class SelfieInfoViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore =
            fragment.requireActivity().viewModelStore
    }

    class SelfieInfoCreationExtrasSupplier(private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras =
            fragment.requireActivity().defaultViewModelCreationExtras
    }

    class SelfieInfoViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
    }
}
