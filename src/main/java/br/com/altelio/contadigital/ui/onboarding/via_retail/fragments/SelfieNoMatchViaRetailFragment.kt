/*
 * Shown when the selfie does not match. The button restarts liveness capture through a
 * remote-config callback, and the capture returns a token in onActivityResult. checkFaceMatch then
 * decides whether a face match is already underway, using the activity-scoped pendingKey and the
 * retail account's face-match status. Otherwise startFaceMatch submits the token, records it as
 * pending and moves to the match-in-progress screen. Every failure dialog retries through
 * checkFaceMatch, so a token already submitted is checked before it is sent again.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.clicks.BaseNotificationFragment
import app.document.ConfigCallback
import app.document.SdkInitializer
import app.options.OnboardingViewModel
import app.options.StatefulViewModel.RequestState
import app.verify.VerificationStep
import br.com.altelio.contadigital.R
import co.galtalor.sdk.configs.RemoteConfigsProvider

class SelfieNoMatchViaRetailFragment : BaseNotificationFragment() {

    /**
     * Scoped to the activity, so pendingKey and loginAttributes are shared with the other
     * onboarding fragments and outlive this one.
     */
    val viewModel: OnboardingViewModel by activityViewModels()

    override val titleRes: Int
        get() = R.string.via_retail_selfie_no_match_title
    override val subtitleRes: Int
        get() = R.string.via_retail_selfie_no_match_subtitle
    override val imageRes: Int
        get() = R.mipmap.phone_alert_hand
    override val onButtonClick: (() -> Any)
        get() = { retryLiveness() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the liveness capture, which hands back its token
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            // Results that arrive after navigation has left this screen are ignored, because this
            // fragment's navigation actions only work from its own destination.
            val currentDestination = findNavController().currentDestination?.id
            if (currentDestination != R.id.selfieNoMatchViaRetailFragment) return

            val token = data?.getStringExtra("galtalor_token")
            // A missing or empty token restarts liveness capture on retry, since there is nothing
            // to submit.
            if (token.isNullOrEmpty()) {
                showErrorDialog(R.string.falha_chamada_dialog_txt1, false) { retryLiveness() }
                return
            }

            checkFaceMatch(token)
        }
    }

    fun startFaceMatch(token: String) {
        viewModel.requestTokenGaltaLor(viewModel.loginAttributes.cpf, token)
            .observe(viewLifecycleOwner) { faceMatchState ->
                when (faceMatchState) {
                    is RequestState.Failure -> showErrorDialog(R.string.falha_chamada_dialog_txt1, false) {
                        // The retry goes back through checkFaceMatch, so a pending key set in the
                        // meantime causes a status check instead of a blind resubmit.
                        checkFaceMatch(token)
                    }
                    is RequestState.Loading -> showProgress(faceMatchState.loading)
                    is RequestState.Success -> {
                        // pendingKey is set only after a successful submission. From then on,
                        // checkFaceMatch queries the account status before it submits anything.
                        viewModel.pendingKey = token
                        findNavController().navigate(R.id.action_selfieNoMatchViaRetailFragment_to_matchInProgressViaRetailFragment)
                    }
                }
            }
    }

    fun checkFaceMatch(token: String) {
        // A face match was already requested; check its status first
        if (viewModel.pendingKey != null) {
            viewModel.fetchRetailAccount(viewModel.loginAttributes.cpf).observe(viewLifecycleOwner) { state ->
                when (state) {
                    is RequestState.Failure -> showErrorDialog(R.string.falha_chamada_dialog_txt1, false) {
                        checkFaceMatch(token)
                    }
                    is RequestState.Loading -> showProgress(state.loading)
                    is RequestState.Success -> {
                        // A success with no API result is treated as no match underway, and the
                        // token is submitted.
                        val model = state.apiResult
                        if (model == null) {
                            startFaceMatch(token)
                        } else {
                            val responseModel = model.data.content
                            val faceMatchInfo = responseModel.facematchInfo
                            // Only a status equal to 1 skips submission. A null facematchInfo or
                            // any other status falls through to startFaceMatch.
                            if (faceMatchInfo?.status == 1) {
                                findNavController().navigate(R.id.action_selfieNoMatchViaRetailFragment_to_matchInProgressViaRetailFragment)
                            } else {
                                startFaceMatch(token)
                            }
                        }
                    }
                }
            }
            // Without this return, startFaceMatch would also run at once, alongside the status
            // query.
            return
        }

        startFaceMatch(token)
    }

    private fun retryLiveness() {
        val sdk = SdkInitializer.instance
        // Uses the shared SDK instance. The callback receives this fragment and the LIVENESS step,
        // so the capture result comes back to this screen's onActivityResult.
        RemoteConfigsProvider.initRemoteConfigs(ConfigCallback(sdk, this, VerificationStep.LIVENESS, 0))
    }
}
