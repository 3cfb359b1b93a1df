/*
 * Adds another customer's PIX key as a trusted contact, filters the list by name and removes the
 * contact, in Robolectric. The key type is picked from a dropdown, and the key is looked up until
 * the owner's name appears. confirmTrustedChange then has to arrive at a new list with one row.
 * The search shows the empty-state text when nothing matches, and clearing the search brings the
 * row back. Deleting the contact, after its own confirmation, leads to a list with no rows and the
 * empty-state text visible.
 */
package br.com.altelio.contadigital.ui.pix.confiaveis

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity
import br.com.altelio.contadigital.ui.favoritos.FavoritoChaveContaActivity
import br.com.altelio.contadigital.ui.pix.confirmTrustedChange
import br.com.altelio.contadigital.ui.pix.openTrusted
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.reach
import host.tap
import host.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class ContasConfiaveisTest {

    companion object {

        /**
         * Static for JUnit's class-rule contract; the class's test runs against this bank.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun aKeyOfAnotherCustomerBecomesATrustedContactAndIsRemoved() {
        val device = Device()
        val first = device.openTrusted()
        device.click(R.id.btCadastrar)
        device.waitFor<FavoritoChaveContaActivity>()
        device.click(R.id.clFavChavePix)
        val cadastro = device.waitFor<FavoritoCadastrarComChaveActivity>()
        device.click(R.id.tvTipoChave)
        // The key-type dropdown fills asynchronously, and a missing helper or list view counts as
        // zero rows.
        assertTrue(device.runUntil { (cadastro.mTextHelper?.listView?.childCount ?: 0) > 0 })
        // Selects the first key type offered, under which the CPF-shaped key below is entered.
        cadastro.mTextHelper!!.listView!!.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        device.type(R.id.etChave, "11144477735")
        device.click(R.id.btContinuar)
        // The first Continuar looks up the key, and the second is tapped only once the owner's
        // name has appeared.
        assertTrue(device.runUntil { cadastro.findViewById<TextView>(R.id.tvNome).text.contains("João", ignoreCase = true) })
        device.click(R.id.btContinuar)
        // Must arrive at a list other than first; the lookups that follow read from that new
        // screen.
        device.confirmTrustedChange(first)
        val lista = device.screen!!.findViewById<RecyclerView>(R.id.rvContas)
        assertTrue(device.runUntil { lista.childCount == 1 })
        assertTrue(lista.getChildAt(0).findViewById<TextView>(R.id.tvNome).text.contains("João", ignoreCase = true))
        val second = device.screen!!
        // With one contact, the empty-state text is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, second.findViewById<View>(R.id.tvSemFavoritos).visibility)
        // The search keeps the contacts whose names hold what is typed.
        device.type(R.id.etPesquisaFav, "jo")
        assertEquals(1, lista.adapter!!.itemCount)
        // The search text now matches no contact, so the adapter is empty and the empty-state text
        // shows.
        device.type(R.id.etPesquisaFav, "x")
        assertEquals(0, lista.adapter!!.itemCount)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.tvSemFavoritos).visibility)
        // The search is cleared through the field itself, and the row count is polled because the
        // rows are laid out again asynchronously.
        device.reach(second.findViewById<EditText>(R.id.etPesquisaFav)).setText("")
        assertTrue(device.runUntil { lista.childCount == 1 })
        // ivExcluir is a TextView labelled "Excluir", not an image.
        assertEquals("Excluir", lista.getChildAt(0).findViewById<TextView>(R.id.ivExcluir).text.toString())
        device.tap(lista.getChildAt(0).findViewById<View>(R.id.ivExcluir))
        device.clickInDialog(device.screen!!.getString(R.string.sim))
        // The delete then goes through the same confirmation as the add, and must leave a list
        // other than second.
        device.confirmTrustedChange(second)
        val vazia = device.screen!!
        assertTrue(device.runUntil { vazia.findViewById<View>(R.id.tvSemFavoritos).visibility == View.VISIBLE })
        // Row count is read after the empty-state text is visible, which comes only once the list
        // has updated.
        assertEquals(0, vazia.findViewById<RecyclerView>(R.id.rvContas).childCount)
    }
}
