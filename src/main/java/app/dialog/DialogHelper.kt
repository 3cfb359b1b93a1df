/*
 * Builds the app's two-button warning bottom sheets and formats styled string resources. Both
 * dialog builders inflate the same dialog layout, fill in a warning icon, title, message and two
 * buttons, put a ButtonClickListener on each button and show the sheet. They differ in which
 * button runs the caller's callback and in whether the sheet can be cancelled. formatHtml
 * round-trips a styled resource through HTML so format arguments can be inserted while its spans
 * are kept. getCheckedOption reads the selected radio option that BindingClickListener passes on.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannedString
import android.view.LayoutInflater
import android.widget.RadioGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import app.binding.DialogBinding
import app.binding.ScreenBinding
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import com.google.android.material.bottomsheet.BottomSheetDialog

object DialogHelper {

    /**
     * Returns the resource text with its styling kept and its placeholders filled. Example: a
     * resource holding a bold %1$d, called with the argument 3, comes back as a bold 3.
     */
    @SuppressLint("WrongConstant")
    fun formatHtml(context: Context, resId: Int, vararg args: Any?): CharSequence {
        val text = SpannedString(context.getText(resId))
        val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.toHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            Html.toHtml(text)
        }

        // Arguments are inserted into the HTML unescaped, so any markup or entities in them are
        // parsed as formatting. A literal percent sign in the resource must be written as %% or
        // format throws. Newlines that toHtml writes between tags are removed before the text is
        // parsed again.
        val htmlFinal = String.format(html, *args)
            .replace("\n", "")
        val charSequence: CharSequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val t = HtmlCompat.fromHtml(htmlFinal, HtmlCompat.FROM_HTML_MODE_COMPACT)
            t
        } else {
            Html.fromHtml(htmlFinal)
        }
        // cut the result to the length of the trimmed text
        var endCut = charSequence.toString().trim().length
        return charSequence.subSequence(0, endCut)
    }

    /**
     * Cancelable warning sheet. The primary button runs leftButtonOnClick and the logoView button
     * only dismisses. Back or an outside tap closes the sheet without running either.
     */
    fun showCancelableDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        leftButtonOnClick: () -> Unit,
        negativeButtonText: String
    ) {
        val layoutBinding = DialogBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context, R.style.BottomDialogWithOptionsTheme)
        // Each cast assumes the layout declares that widget type. A different widget there throws
        // ClassCastException.
        val containerView = layoutBinding.containerView as AppCompatImageView
        containerView.setImageResource(R.mipmap.ic_aviso_amarelo)
        val messageText = layoutBinding.messageText as AppCompatTextView
        messageText.text = message
        val titleText = layoutBinding.titleText as AppCompatTextView
        titleText.text = title
        val primaryButton = layoutBinding.primaryButton as AppCompatButton
        primaryButton.text = positiveButtonText
        primaryButton.setOnClickListener(ButtonClickListener(
            leftButtonOnClick,
            true,
            dialog = dialog,
            kind = 0
        ))
        val logoView = layoutBinding.logoView as AppCompatButton
        logoView.text = negativeButtonText
        logoView.setOnClickListener(ButtonClickListener(
            NoOpAction,
            true,
            dialog = dialog,
            kind = 1
        ))
        dialog.setCancelable(true)
        dialog.setContentView(layoutBinding.rootLayout)
        dialog.show()
    }

    /**
     * Non-cancelable variant that takes the message as a string resource. The primary button,
     * labelled positive, only dismisses. The logoView button, labelled negative, runs
     * rightButtonOnClick and then dismisses.
     */
    fun showModalDialog(
        activity: BaseActivity,
        title: String,
        @StringRes message: Int,
        positive: String,
        negative: String,
        rightButtonOnClick: () -> Unit
    ) {
        val layoutBinding = DialogBinding.inflate(LayoutInflater.from(activity))
        val dialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
        val containerView = layoutBinding.containerView as AppCompatImageView
        containerView.setImageResource(R.mipmap.ic_aviso_amarelo)
        val messageText = layoutBinding.messageText as AppCompatTextView
        messageText.setText(message)
        val titleText = layoutBinding.titleText as AppCompatTextView
        titleText.text = title
        val primaryButton = layoutBinding.primaryButton as AppCompatButton
        primaryButton.text = positive
        primaryButton.setOnClickListener(ButtonClickListener(
            NoOpCallback,
            true,
            dialog = dialog,
            kind = 2
        ))
        val logoView = layoutBinding.logoView as AppCompatButton
        logoView.text = negative
        logoView.setOnClickListener(ButtonClickListener(
            rightButtonOnClick,
            true,
            dialog = dialog,
            kind = 3
        ))
        // With cancelling off, back and outside taps are ignored, so tapping one of the two
        // buttons is the only way to close the sheet.
        dialog.setCancelable(false)
        dialog.setContentView(layoutBinding.rootLayout)
        dialog.show()
    }

    /**
     * Returns the checked option's position among the group's children and its label. Example:
     * checking the third child gives index 2 and that child's text.
     */
    fun getCheckedOption(binding: ScreenBinding): Pair<Int, String> {
        val radioGroup = binding.contentA as RadioGroup
        val id = radioGroup.checkedRadioButtonId
        if (id == -1) {
            return Pair(-1, "")
        }
        // indexOfChild counts every child view, so non-radio children placed before an option
        // shift its index. The checked child must be an AppCompatRadioButton or the cast throws.
        val child = radioGroup.findViewById(id) as AppCompatRadioButton
        val selected = radioGroup.indexOfChild(child)
        return Pair(selected, child.text.toString())
    }

}
