package br.com.altelio.contadigital.ui.novo_onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * The account opening is complete and under review. The button starts the app again from the
 * splash (ActionClickListener 4).
 */
class OnboardingFimProcessoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showEndScreen(this, R.string.onboarding_fim_processo_title, R.string.onboarding_fim_processo_message,
            R.mipmap.img_sucesso, ActionClickListener(this, 4))
    }
}

/** Fills activity_onboarding_fim (image, title, message and one button) for the account-opening end screens. */
fun showEndScreen(activity: BaseActivity, title: Int, message: Int, image: Int, onButton: View.OnClickListener) {
    val view = activity.layoutInflater.inflate(R.layout.activity_onboarding_fim, null, false)
    activity.setContentView(view)
    view.findViewById<AppCompatImageView>(R.id.ivImagem).setImageResource(image)
    view.findViewById<AppCompatTextView>(R.id.tvTitle).setText(title)
    view.findViewById<AppCompatTextView>(R.id.tvSubtitle).setText(message)
    view.findViewById<AppCompatButton>(R.id.btAction).setOnClickListener(onButton)
}
