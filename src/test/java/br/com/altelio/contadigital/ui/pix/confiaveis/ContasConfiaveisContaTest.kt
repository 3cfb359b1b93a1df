/*
 * Registers an account at another bank as a trusted contact, through the favourites screens and in
 * Robolectric. The test waits for the bank list to load and then searches banks by code. It picks
 * the first match in the dropdown, fills agency, account, name and CPF/CNPJ, chooses a current
 * account, and confirms. confirmTrustedChange then has to arrive at a new trusted list, whose only
 * row must show the typed name and the name of the chosen bank.
 */
package br.com.altelio.contadigital.ui.pix.confiaveis

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.favoritos.CadastroContaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.ConferenciaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.FavoritoChaveContaActivity
import br.com.altelio.contadigital.ui.favoritos.ParaQuemFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.TipoContaFavoritosActivity
import br.com.altelio.contadigital.ui.pix.confirmTrustedChange
import br.com.altelio.contadigital.ui.pix.openTrusted
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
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
class ContasConfiaveisContaTest {

    companion object {

        /**
         * Static, as JUnit class rules must be; it holds the bank shared by the class.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun anotherBanksAccountBecomesATrustedContact() {
        val device = Device()
        // Kept so that confirmTrustedChange can tell the new list apart from this one.
        val first = device.openTrusted()
        device.click(R.id.btCadastrar)
        device.waitFor<FavoritoChaveContaActivity>()
        device.click(R.id.clFavAgenciaConta)
        device.waitFor<ParaQuemFavoritoActivity>()
        device.click(R.id.tvParaQuemPessoa)

        val conta = device.waitFor<CadastroContaFavoritoActivity>()
        // runCatching turns any exception from reading the bank list before it is ready into
        // false, so the polling carries on until the list is non-empty.
        assertTrue(device.runUntil { runCatching { conta.mListaBancos.isNotEmpty() }.getOrDefault(false) })
        device.type(R.id.etBancoPesquisa, "202")
        // The dropdown fills asynchronously after the search, and a missing dropdown or list view
        // counts as zero rows.
        assertTrue(device.runUntil { (conta.bancoDropdown?.listView?.childCount ?: 0) > 0 })
        // performItemClick runs the list's item handler on row 0, which selects the first bank
        // that matched the search.
        conta.bancoDropdown!!.listView!!.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        device.type(R.id.etAgenciaSemDigito, "1234")
        device.type(R.id.etContaComDigito, "567890")
        device.type(R.id.etContaNome, "Carlos Alberto Nunes")
        device.type(R.id.etContaCPFCNPJ, "11144477735")
        device.click(R.id.btContCadFav)
        device.waitFor<TipoContaFavoritosActivity>()
        device.click(R.id.tvTpContaCorrente)
        device.waitFor<ConferenciaFavoritoActivity>()
        device.click(R.id.btCadastrarConfCadFav)
        // Confirms the change and brings the screen back to a list activity other than first,
        // which the lookups below read from.
        device.confirmTrustedChange(first)

        val lista = device.screen!!.findViewById<RecyclerView>(R.id.rvContas)
        assertTrue(device.runUntil { lista.childCount == 1 })
        assertTrue(lista.getChildAt(0).findViewById<TextView>(R.id.tvNome).text == "Carlos Alberto Nunes")
        // The second line of the row shows the name of the bank picked by the code search, not the
        // account digits.
        assertEquals("Banco Beta S.A.", lista.getChildAt(0).findViewById<TextView>(R.id.tvIdentificacao).text.toString())
    }
}
