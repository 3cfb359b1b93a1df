package br.com.altelio.contadigital.ui.pix.chave

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.pix.openKeys
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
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
        device.click(R.id.btNovaChave)
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.tvOpcAle) != null })
        topDialog()!!.findViewById<View>(R.id.tvOpcAle).performClick()
        device.waitFor<PixChave2DadosActivity>().binding.previewView.performClick()
        device.waitFor<PixChave3Senha>()
        device.typeTransactionPassword()
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.btOption2) != null })
        topDialog()!!.findViewById<View>(R.id.btOption2).performClick()

        assertTrue(device.runUntil { device.screen is PixChave4ListaActivity && device.screen !== first })
        val second = device.screen!!
        var lista = second.findViewById<RecyclerView>(R.id.rvChavesAleatoria)
        assertTrue(device.runUntil { lista.childCount == 1 })
        assertEquals(View.VISIBLE, lista.visibility)
        lista.getChildAt(0).performClick()
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.ivExcluir) != null })
        topDialog()!!.findViewById<View>(R.id.ivExcluir).performClick()
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.btOption2) != null })
        topDialog()!!.findViewById<View>(R.id.btOption2).performClick()
        device.waitFor<PixChave5SenhaExcluirActivity>()
        device.typeTransactionPassword()
        device.clickInDialog(device.screen!!.getString(R.string.btnEntendi))
        assertTrue(device.runUntil { device.screen is PixChave4ListaActivity && device.screen !== second })
        lista = device.screen!!.findViewById(R.id.rvChavesAleatoria)
        assertEquals(View.GONE, lista.visibility)
        assertTrue(device.screen!!.findViewById<RecyclerView>(R.id.rvChavesCpf).childCount == 1)
    }
}
