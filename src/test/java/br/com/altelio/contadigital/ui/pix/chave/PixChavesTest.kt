package br.com.altelio.contadigital.ui.pix.chave

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.deleteKey
import br.com.altelio.contadigital.ui.pix.newKey
import br.com.altelio.contadigital.ui.pix.openKeys
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixChavesTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun aRandomKeyIsRegisteredListedAndDeleted() {
        val device = Device()
        val first = device.openKeys()
        device.newKey(R.id.tvOpcAle).binding.previewView.performClick()
        device.waitFor<PixChave3Senha>()
        device.typeTransactionPassword()
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.btOption2) != null })
        topDialog()!!.findViewById<View>(R.id.btOption2).performClick()

        assertTrue(device.runUntil { device.screen is PixChave4ListaActivity && device.screen !== first })
        val second = device.screen!!
        var lista = second.findViewById<RecyclerView>(R.id.rvChavesAleatoria)
        assertTrue(device.runUntil { lista.childCount == 1 })
        assertEquals(View.VISIBLE, lista.visibility)
        device.deleteKey(lista.getChildAt(0))
        assertTrue(device.runUntil { device.screen is PixChave4ListaActivity && device.screen !== second })
        lista = device.screen!!.findViewById(R.id.rvChavesAleatoria)
        assertEquals(View.GONE, lista.visibility)
        assertTrue(device.screen!!.findViewById<RecyclerView>(R.id.rvChavesCpf).childCount == 1)
    }
}
