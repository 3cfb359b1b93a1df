package br.com.altelio.contadigital.ui.home.perfil

import android.widget.EditText
import android.widget.TextView
import br.com.altelio.contadigital.ui.home.MenuActivity
import br.com.altelio.contadigital.ui.home.perfil.apelido.PerfilEditApelidoActivity
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class HomePerfilTest {

    @get:Rule val bank = BankRule()

    @Test
    fun nicknameEditShowsOnTheProfile() {
        val device = Device()
        device.login()
        device.click(R.id.ivImageProfile)
        assertTrue(device.runUntil { device.screen is MenuActivity })
        device.click(R.id.btPerfil)
        val nick = { (device.screen as? HomePerfilActivity)?.findViewById<TextView>(R.id.tvApelido)?.text?.toString() }
        assertTrue(device.runUntil { nick()?.contains("Maria") == true })
        device.click(R.id.btEditarApelido)
        assertTrue(device.runUntil { device.screen is PerfilEditApelidoActivity })
        device.screen!!.findViewById<EditText>(R.id.etApelido).setText("Mariazinha")
        device.click(R.id.btConfirmar)
        assertTrue(device.runUntil { nick()?.contains("Mariazinha") == true })
    }
}
