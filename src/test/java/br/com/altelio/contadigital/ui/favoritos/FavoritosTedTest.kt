/*
 * Drives the app under Robolectric through adding a favourite account of the same bank and then
 * deleting it, checking the empty state before and after. All the class's tests share one BankRule
 * through the class rule. Each step waits through waitFor or runUntil before it reads views,
 * because the app answers through the looper.
 */
package br.com.altelio.contadigital.ui.favoritos

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.transferencias.TransferenciaActivity
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.reach
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class FavoritosTedTest {

    companion object {

        /**
         * JUnit 4 takes a class rule only from a static member, so the getter is annotated and
         * made static on the class.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun accountOfTheBankIsAddedToTheFavouritesAndDeleted() {
        val device = Device()
        device.login()
        device.click(R.id.ivTransferencias)
        device.waitFor<TransferenciaActivity>()
        device.click(R.id.btMeusFavoritos)
        device.waitFor<MeusFavoritosActivity>()
        // The list starts empty, so its empty-state text must be visible before anything is added.
        assertTrue(device.runUntil { device.screen!!.findViewById<View>(R.id.tvSemFavoritos).visibility == View.VISIBLE })
        device.click(R.id.btCadastrarFavorito)
        device.waitFor<TipoBancoFavoritoActivity>()
        device.click(R.id.tvTpAlteLio)
        // The document goes into the form that the bank-type choice opened; reach hands back the
        // field it is given, so setText can be called on it.
        device.reach(device.waitFor<CadastroContaSemearFavoritoActivity>().findViewById<EditText>(R.id.etDocumento)).setText("11144477735")
        device.click(R.id.btContinuar)
        val conferencia = device.waitFor<ConferenciaFavoritoActivity>()
        assertEquals("Cancelar", conferencia.findViewById<TextView>(R.id.btCancConfCadFav).text.toString())
        assertEquals("Cadastrar", conferencia.findViewById<TextView>(R.id.btCadastrarConfCadFav).text.toString())
        device.click(R.id.btCadastrarConfCadFav)
        // The success dialog is closed by the button labelled with the btnSair string, which leads
        // back to the favourites list.
        device.clickInDialog(device.screen!!.getString(R.string.btnSair))

        val lista = device.waitFor<MeusFavoritosActivity>().findViewById<RecyclerView>(R.id.rvContatos)
        assertTrue(device.runUntil { lista.childCount == 1 })
        assertTrue(lista.getChildAt(0).findViewById<TextView>(R.id.tvNome).text.contains("João", ignoreCase = true))
        assertEquals("Excluir", lista.getChildAt(0).findViewById<TextView>(R.id.ivExcluir).text.toString())
        device.tap(lista.getChildAt(0).findViewById<View>(R.id.ivExcluir))
        device.clickInDialog(device.screen!!.getString(R.string.sim))
        // Either count at zero means the deleted row is gone, whichever one the RecyclerView
        // updates first.
        assertTrue(device.runUntil { lista.childCount == 0 || (lista.adapter?.itemCount ?: 0) == 0 })
        assertEquals(View.VISIBLE, device.screen!!.findViewById<View>(R.id.tvSemFavoritos).visibility)
    }
}
