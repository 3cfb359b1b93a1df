/*
 * Builds a full-screen notification whose image, title, subtitle and button label come from
 * resource ids supplied by subclasses, and drives a state progress bar that is shown only for
 * MatchInProgressViaRetailFragment. onCreateView inflates the layout, resolves each required child
 * view into the shared binding, fills in the texts, picks which widgets to hide, adjusts margins
 * and schedules onContinueCallback. updateProgress reads that same binding, so it must not be
 * called before onCreateView has assigned it. Subclasses shape spacing by overriding
 * currentImageMargins, and onCreateView may widen the subtitle's top margin based on how many
 * lines the title has.
 */
package app.clicks

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams
import app.accesscontrol.MarginParams
import app.binding.ProfileBinding
import app.pinentry.ErrorDialogFragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.NotificationStepsEnum
import br.com.altelio.contadigital.ui.onboarding.via_retail.fragments.MatchInProgressViaRetailFragment
import com.kofigyan.stateprogressbar.StateProgressBar

abstract class BaseNotificationFragment : ErrorDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier, for example through updateProgress, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileBinding

    @get:DrawableRes
    abstract val imageRes: Int

    val defaultMargins = MarginParams()

    val titleMargins = MarginParams(leftMargin = 12, rightMargin = 12)

    val subtitleMargins = MarginParams(leftMargin = 48, rightMargin = 48)

    /**
     * When a subclass overrides this with a value that differs from defaultMargins, onCreateView
     * applies it to the image view.
     */
    open val currentImageMargins = defaultMargins

    val currentTitleMargins = titleMargins

    /**
     * Is a var because onCreateView replaces it with a copy that has a larger top margin when the
     * title is taller than two lines.
     */
    var currentSubtitleMargins = subtitleMargins

    /**
     * Supplies the step descriptions and is read only in the MatchInProgressViaRetailFragment
     * branch.
     */
    val descriptionArrayRes = R.array.via_retail_match_in_progress_description_data

    /**
     * Sets the title text and also fixes its maxLines, one line per newline plus one.
     */
    @get:StringRes
    abstract val titleRes: Int

    @get:StringRes
    abstract val subtitleRes: Int

    // Runs once the fragment's lifecycle scope launches its block
    open val onContinueCallback: () -> Any = {}

    @get:StringRes
    open val buttonLabel: Int =
        R.string.btnContinuar

    /**
     * Called on each press of the action button.
     */
    abstract val onButtonClick: () -> Any


    /**
     * Moves the progress bar to the given step and returns its animation duration, which the
     * caller can use to wait for the animation to finish.
     */
    fun updateProgress(step: NotificationStepsEnum): Int {

        when (step) {
            // COMPLETED and ERROR are handled the same way: every state is marked completed.
            NotificationStepsEnum.COMPLETED -> {
                (binding.apelidoTitleText as StateProgressBar).setAllStatesCompleted(true)
                (binding.apelidoTitleText as StateProgressBar).checkStateCompleted(true)
            }
            // Because this branch matches COMPLETED exactly, the progress bar shows no visual
            // difference for an error.
            NotificationStepsEnum.ERROR -> {
                (binding.apelidoTitleText as StateProgressBar).setAllStatesCompleted(true)
                (binding.apelidoTitleText as StateProgressBar).checkStateCompleted(true)
            }
            else -> {
                (binding.apelidoTitleText as StateProgressBar).setCurrentStateNumber(
                    StateProgressBar.StateNumber.values().firstOrNull { step.number == it.value }
                        ?: StateProgressBar.StateNumber.ONE
                )
                (binding.apelidoTitleText as StateProgressBar).enableAnimationToCurrentState(true)
            }
        }
        // The duration is returned for every step, including COMPLETED and ERROR, where no
        // animation to a state was enabled.
        return (binding.apelidoTitleText as StateProgressBar).animationDuration
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_full_notification, container, false)

        // Looks up a child view and fails when the layout lacks it
        fun <T : View> findRequiredView(id: Int): T {
            // The cast is unchecked, so a view of the wrong class fails later at its first use
            // instead of here.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }

        val button = findRequiredView<AppCompatButton>(R.id.btAction)
        val layout = view as ConstraintLayout
        val guidelineButton = findRequiredView<Guideline>(R.id.guidelineButton)
        val guidelineHorizontalLoading = findRequiredView<Guideline>(R.id.guidelineHorizontalLoading)
        val guidelineHorizontalStateProgress = findRequiredView<Guideline>(R.id.guidelineHorizontalStateProgress)
        val guidelineImageView = findRequiredView<Guideline>(R.id.guidelineImageView)
        val guidelineSubtitle = findRequiredView<Guideline>(R.id.guidelineSubtitle)
        val guidelineTitle = findRequiredView<Guideline>(R.id.guidelineTitle)
        val guidelineV1 = findRequiredView<Guideline>(R.id.guidelineV1)
        val guidelineV2 = findRequiredView<Guideline>(R.id.guidelineV2)
        val guidelineV3 = findRequiredView<Guideline>(R.id.guidelineV3)
        val guidelineV4 = findRequiredView<Guideline>(R.id.guidelineV4)
        val guidelineVerticalEndStateProgress = findRequiredView<Guideline>(R.id.guidelineVerticalEndStateProgress)
        val guidelineVerticalStartStateProgress = findRequiredView<Guideline>(R.id.guidelineVerticalStartStateProgress)
        val ivImagem = findRequiredView<AppCompatImageView>(R.id.ivImagem)
        val pbLoadingRetail = findRequiredView<ProgressBar>(R.id.pbLoadingRetail)
        val spbFaceMatch = findRequiredView<StateProgressBar>(R.id.spbFaceMatch)
        val tvSubtitle = findRequiredView<AppCompatTextView>(R.id.tvSubtitle)
        val tvTitle = findRequiredView<AppCompatTextView>(R.id.tvTitle)

        // Both the root slot and the layout slot get the same ConstraintLayout.
        binding = ProfileBinding(
            layout, button, layout, guidelineButton,
            guidelineHorizontalLoading, guidelineHorizontalStateProgress, guidelineImageView,
            guidelineSubtitle, guidelineTitle, guidelineV1,
            guidelineV2, guidelineV3, guidelineV4,
            guidelineVerticalEndStateProgress, guidelineVerticalStartStateProgress, ivImagem, pbLoadingRetail,
            spbFaceMatch, tvSubtitle, tvTitle
        )
        (binding.phoneTitleText as AppCompatImageView).setImageResource(imageRes)
        (binding.emailText as AppCompatTextView).text = requireContext().getString(titleRes)
        (binding.beneficiaryText as AppCompatTextView).text = requireContext().getString(subtitleRes)
        (binding.editEndResidButton as AppCompatButton).text = requireContext().getString(buttonLabel)
        (binding.editEndResidButton as AppCompatButton).setOnClickListener {
            // onButtonClick is read again on every click, so it yields the subclass's current
            // lambda.
            onButtonClick.invoke()
        }


        // The branch depends on the runtime type, so any subclass of
        // MatchInProgressViaRetailFragment also gets the progress bar setup.
        if (this is MatchInProgressViaRetailFragment) {
            binding.phoneTitleText.visibility = View.INVISIBLE
            binding.editEndResidButton.visibility = View.INVISIBLE
            (binding.apelidoTitleText as StateProgressBar).setStateDescriptionData(resources.getStringArray(descriptionArrayRes))
            (binding.apelidoTitleText as StateProgressBar).setStateDescriptionTypeface("font/opensans_regular.ttf")
            (binding.apelidoTitleText as StateProgressBar).setStateNumberTypeface("font/opensans_bold.ttf")
            (binding.apelidoTitleText as StateProgressBar).setCurrentStateNumber(StateProgressBar.StateNumber.ONE)
        } else {
            // Outside the match-in-progress flow, the progress bar and its companion view are
            // hidden but keep their space, because INVISIBLE is used rather than GONE.
            binding.apelidoText.visibility = View.INVISIBLE
            binding.apelidoTitleText.visibility = View.INVISIBLE
        }


        // Ajusta o espaço/margem por parâmetro
        val numberOfLines = requireContext().getString(titleRes).count { it == '\n' } + 1
        (binding.emailText as AppCompatTextView).maxLines = numberOfLines
        // For example, a title with two newlines counts 3 lines, which triggers this branch; at a
        // density of 2.0 the new top margin is 56 px.
        if (numberOfLines > 2) {
            (28 * Resources.getSystem().displayMetrics.density).toInt().let {
                // copy keeps the 48 left and right values, so this copy always differs from
                // subtitleMargins and the subtitle update below runs.
                currentSubtitleMargins =
                    currentSubtitleMargins.copy(topMargin = it)
            }
        }

        // Null fields in a MarginParams keep the view's current margin through the elvis fallback,
        // and non-null values are passed to setMargins unchanged, as pixels.
        if (currentImageMargins != defaultMargins) {
            binding.phoneTitleText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(currentImageMargins.leftMargin ?: leftMargin, currentImageMargins.topMargin ?: topMargin, currentImageMargins.rightMargin ?: rightMargin, currentImageMargins.bottomMargin ?: bottomMargin)
            }
        }
        if (currentTitleMargins != titleMargins) {
            binding.emailText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(currentTitleMargins.leftMargin ?: leftMargin, currentTitleMargins.topMargin ?: topMargin, currentTitleMargins.rightMargin ?: rightMargin, currentTitleMargins.bottomMargin ?: bottomMargin)
            }
        }
        if (currentSubtitleMargins != subtitleMargins) {
            binding.beneficiaryText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(currentSubtitleMargins.leftMargin ?: leftMargin, currentSubtitleMargins.topMargin ?: topMargin, currentSubtitleMargins.rightMargin ?: rightMargin, currentSubtitleMargins.bottomMargin ?: bottomMargin)
            }
        }

        // The block runs once the lifecycle reaches STARTED and is suspended while it is below
        // that state.
        this.lifecycleScope.launchWhenStarted {
            onContinueCallback.invoke()
        }

        // Returns the same inflated root, so the binding and the fragment's view refer to one view
        // tree.
        return binding.layout
    }

    companion object {
        const val NO_VALUE2 = 0
    }
}
