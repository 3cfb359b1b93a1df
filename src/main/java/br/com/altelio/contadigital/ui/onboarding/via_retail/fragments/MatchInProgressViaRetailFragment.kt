/*
 * Shows a loading notification while a match runs and moves its progress from ONE through THREE to
 * COMPLETED or ERROR. The continue callback resets the state to ONE. It then starts a one-thread
 * scheduler that runs a setup task at once and every 7.5 seconds after that. advanceStep works out
 * the next state and passes it, with a progress value, to a delay coroutine on the IO dispatcher.
 * The scheduler is shut down in onDestroy.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import androidx.fragment.app.activityViewModels
import app.clicks.BaseNotificationFragment
import app.listeners.NextStateDelayCoroutine
import app.listeners2.ActivityViewSetupTask
import app.options.OnboardingViewModel
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.NotificationStepsEnum
import br.com.altelio.contadigital.model.request.onboarding_request.FaceMatchInfo
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class MatchInProgressViaRetailFragment : BaseNotificationFragment() {

    companion object {
        // Moves to the next notification step and refreshes the progress shown.
        @JvmStatic
        fun advanceStep(fragment: MatchInProgressViaRetailFragment, isError : Boolean) {
            // ONE to THREE always move forward whatever isError says. Only from any other state
            // does isError choose ERROR over COMPLETED. currentState is lateinit, so calling this
            // before onContinueCallback throws.
            val nextStep = when (fragment.currentState) {
                NotificationStepsEnum.ONE -> NotificationStepsEnum.TWO
                NotificationStepsEnum.TWO -> NotificationStepsEnum.THREE
                NotificationStepsEnum.THREE -> NotificationStepsEnum.COMPLETED
                else -> if (isError) NotificationStepsEnum.ERROR else NotificationStepsEnum.COMPLETED
            }

            // Middle steps report the current state's progress, not the next one's: going from ONE
            // to TWO still reports ONE.
            val progress = when (nextStep) {
                NotificationStepsEnum.COMPLETED -> fragment.updateProgress(nextStep)
                NotificationStepsEnum.ERROR -> fragment.updateProgress(nextStep)
                else -> fragment.updateProgress(fragment.currentState)
            }

            CoroutineScope(Dispatchers.IO).launch { NextStateDelayCoroutine(progress, fragment, nextStep)() }
        }
    }

    val executor = Executors.newScheduledThreadPool(1)
    var faceMatchInfo : FaceMatchInfo? = null

    val viewModel : OnboardingViewModel by activityViewModels()

    var lastState : NotificationStepsEnum? = null
    lateinit var currentState : NotificationStepsEnum

    override fun onDestroy() {
        super.onDestroy()
        // Shutting down stops further periodic runs, and any error it raises is swallowed so that
        // destruction carries on.
        try {
            with(executor) {
                if (!this.isTerminated && !this.isShutdown)
                    this.shutdown()
            }
        } catch (_: Throwable) { }
    }

    override val titleRes: Int
        get() = R.string.via_retail_match_in_progress_title

    override val subtitleRes: Int
        get() = R.string.via_retail_match_in_progress_subtitle

    override val imageRes: Int
        get() = R.drawable.loading_gif

    override val onButtonClick: () -> Any
        get() = { Unit }

    override val onContinueCallback: () -> Any
        get() = {
            currentState = NotificationStepsEnum.ONE
            updateProgress(currentState)

            executor.scheduleAtFixedRate(
                ActivityViewSetupTask(this, 3), 0, 7500L, TimeUnit.MILLISECONDS)
        }
}
