package app.pix.limits

import android.widget.RadioGroup
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimiteNoturnoEditarActivity

class PixLimitRadioListener(private val activity: PixMeusLimiteNoturnoEditarActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The button is enabled only when the picked option differs from mEscolhaInicial. Other
        // ids, such as a cleared group, leave the button unchanged.
        when (checkedId) {
            activity.binding.radioOption1.id -> {
                if (activity.mEscolhaInicial == "22") {
                    activity.setButtonEnabled(true)
                } else {
                    activity.setButtonEnabled(false)
                }
            }
            activity.binding.radioOption2.id -> {
                if (activity.mEscolhaInicial == "20") {
                    activity.setButtonEnabled(true)
                } else {
                    activity.setButtonEnabled(false)
                }
            }
        }
    }

}
