/*
 * Builds a non-dismissable bottom sheet that offers a questionnaire's alternatives as four
 * radio-button reasons. The layout is inflated and its views are looked up one by one, then
 * wrapped in a ScreenBinding that both button listeners receive together with the dialog. The
 * confirm button hands its result to ReasonConfirmLambda, built with the same questionnaire, while
 * the exit button gets NoOpIndexedAction.
 */
package app.retail.dialog

import android.view.LayoutInflater
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.ScreenBinding
import app.dialog.BindingClickListener
import app.dialog.NoOpIndexedAction
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.QuestionnaireModel
import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractDetailActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import util.CommonUtils

/**
 * Shows the bottom sheet with the questionnaire's alternatives as reasons.
 */
class ShowReasonDialogLambda(
    private val activity: RetailContractDetailActivity
) : (QuestionnaireModel) -> Unit {

    override fun invoke(
        questionnaireModel: QuestionnaireModel
    ) {
        val subTitle: String = questionnaireModel.description
        // Alternatives keep their order, so listString[0] fills rbReason1 and so on. At least four
        // are needed, since indexing [3] with fewer throws IndexOutOfBoundsException, and any
        // beyond four are not shown.
        val listString = questionnaireModel.alternatives.map { it.description }
        val textCancel: String = activity.getString(R.string.btnSair)
        val textConfirm: String = activity.getString(R.string.btnConcluir)
        val onConfirmClick: (Int, String) -> Unit = ReasonConfirmLambda(questionnaireModel, activity)
        val buttonCancelClick: (Int, String) -> Unit = NoOpIndexedAction

        val dialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
        // The layout is inflated without a parent; the dialog becomes its container at
        // setContentView(binding.root).
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.bottom_dialog_with_radio_group, null, false)

        // Same failure as a generated view binding when a required view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

        // When a view is absent, its lookup aborts with missingView's NullPointerException naming
        // the resource; a view of another type fails the cast with ClassCastException instead.
        val btOption1 = CommonUtils.findChildViewById(R.id.btOption1, view) as AppCompatButton?
            ?: missingView(R.id.btOption1)
        val btOption2 = CommonUtils.findChildViewById(R.id.btOption2, view) as AppCompatButton?
            ?: missingView(R.id.btOption2)
        // The inflated view is the ConstraintLayout root and is passed to ScreenBinding in both
        // the first and fourth positions.
        val root = view as ConstraintLayout
        val guideline = CommonUtils.findChildViewById(
            R.id.guideline,
            view
        ) as Guideline? ?: missingView(R.id.guideline)
        val rbReason1 = CommonUtils.findChildViewById(R.id.rbReason1, view) as AppCompatRadioButton?
            ?: missingView(R.id.rbReason1)
        val rbReason2 = CommonUtils.findChildViewById(R.id.rbReason2, view) as AppCompatRadioButton?
            ?: missingView(R.id.rbReason2)
        val rbReason3 = CommonUtils.findChildViewById(R.id.rbReason3, view) as AppCompatRadioButton?
            ?: missingView(R.id.rbReason3)
        val rbReason4 = CommonUtils.findChildViewById(R.id.rbReason4, view) as AppCompatRadioButton?
            ?: missingView(R.id.rbReason4)
        val rgReasons = CommonUtils.findChildViewById(R.id.rgReasons, view) as RadioGroup?
            ?: missingView(R.id.rgReasons)
        val tvSubtitle = CommonUtils.findChildViewById(R.id.tvSubtitle, view) as AppCompatTextView?
            ?: missingView(R.id.tvSubtitle)
        val tvTitle = CommonUtils.findChildViewById(R.id.tvTitle, view) as AppCompatTextView?
            ?: missingView(R.id.tvTitle)

        val binding = ScreenBinding(
            root, btOption1, btOption2, root, guideline, rbReason1,
            rbReason2, rbReason3, rbReason4, rgReasons, tvSubtitle, tvTitle, 5
        )
        tvTitle.setText(R.string.bottom_sheet_cancel_credit_reason_title)
        tvSubtitle.text = subTitle
        rbReason1.text = listString[0]
        rbReason2.text = listString[1]
        rbReason3.text = listString[2]
        rbReason4.text = listString[3]
        btOption1.text = textCancel
        btOption1.setOnClickListener(BindingClickListener(buttonCancelClick, true, dialog, binding, 0))
        btOption2.text = textConfirm
        btOption2.setOnClickListener(BindingClickListener(onConfirmClick, true, dialog, binding, 1))
        // skipCollapsed together with the expanded state opens the sheet at full height, without
        // stopping at the collapsed peek height.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Back press and outside touches don't dismiss the sheet; in BottomSheetDialog this also
        // makes it non-hideable, so dragging down can't close it either.
        dialog.setCancelable(false)
        dialog.setContentView(binding.root)
        dialog.show()
    }
}
