package app.selvira

import android.view.View
import android.widget.EditText

class PhoneFocusListener(private val adapter: RechargePagerAdapter, private val ddd: EditText, private val phone: EditText, private val confirmDdd: EditText, private val etNumero2: EditText): View.OnFocusChangeListener {

    /**
     * On blur, all four fields are copied into the model before phonesMatch runs. Dashes are
     * stripped from the phone and its confirmation.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            adapter.model.setDdd(ddd.text.toString())
            adapter.model.setTelefone(phone.text.toString().replace("-", ""))
            adapter.model.setConfirmDdd(confirmDdd.text.toString())
            adapter.model.setConfirmaTelefone(etNumero2.text.toString().replace("-", ""))
            adapter.phonesMatch()
        }
    }

}
