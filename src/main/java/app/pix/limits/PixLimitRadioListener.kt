package app.pix.limits

import android.widget.RadioGroup
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimiteNoturnoEditarActivity

class PixLimitRadioListener(private val activity: PixMeusLimiteNoturnoEditarActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The button is enabled only when the picked option differs from selectedHours. Other
        // ids, such as a cleared group, leave the button unchanged.
        when (checkedId) {
            activity.binding.rb20Horas.id -> {
                if (activity.selectedHours == "22") {
                    activity.setButtonEnabled(true)
                } else {
                    activity.setButtonEnabled(false)
                }
            }
            activity.binding.rb22Horas.id -> {
                if (activity.selectedHours == "20") {
                    activity.setButtonEnabled(true)
                } else {
                    activity.setButtonEnabled(false)
                }
            }
        }
    }

}
