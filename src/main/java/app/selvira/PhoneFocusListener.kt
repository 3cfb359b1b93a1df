package app.selvira

import android.view.View
import android.widget.EditText

class PhoneFocusListener(private val adapter: RechargePagerAdapter, private val name: EditText, private val toDdd: EditText, private val phone: EditText, private val etNumero2: EditText): View.OnFocusChangeListener {

    /**
     * On blur, all four fields are copied into the model before phonesMatch runs. Dashes are
     * stripped from ddd and confirmation, not from phone.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            adapter.model.setNome(name.text.toString())
            adapter.model.setDdd(toDdd.text.toString().replace("-", ""))
            adapter.model.setTelefone(phone.text.toString())
            adapter.model.setConfirmaTelefone(etNumero2.text.toString().replace("-", ""))
            adapter.phonesMatch()
        }
    }

}
