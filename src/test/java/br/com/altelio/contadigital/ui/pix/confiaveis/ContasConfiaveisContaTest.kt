package br.com.altelio.contadigital.ui.pix.confiaveis

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.favoritos.CadastroContaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.ConferenciaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.FavoritoChaveContaActivity
import br.com.altelio.contadigital.ui.favoritos.ParaQuemFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.TipoContaFavoritosActivity
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.PixPrimeiroAcessoActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesHomeActivity
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.type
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

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun anotherBanksAccountBecomesATrustedContact() {
        val device = Device()
        device.login()
        device.click(R.id.ivPix)
        device.waitFor<PixPrimeiroAcessoActivity>()
        while (device.screen is PixPrimeiroAcessoActivity) { device.click(R.id.btAvancar); device.runUntil(1) { device.screen is BrinoRoActivity } }
        device.waitFor<BrinoRoActivity>()
        device.click(R.id.tvMeusLimites)
        device.waitFor<PixMeusLimitesHomeActivity>()
        device.click(R.id.btConfiaveis)
        val first = device.waitFor<ContasConfiaveisListaActivity>()
        device.click(R.id.btCadastrar)
        device.waitFor<FavoritoChaveContaActivity>()
        device.click(R.id.clFavAgenciaConta)
        device.waitFor<ParaQuemFavoritoActivity>()
        device.click(R.id.tvParaQuemPessoa)

        val conta = device.waitFor<CadastroContaFavoritoActivity>()
        assertTrue(device.runUntil { runCatching { conta.mListaBancos.isNotEmpty() }.getOrDefault(false) })
        device.type(R.id.etBancoPesquisa, "202")
        assertTrue(device.runUntil { (conta.bancoDropdown?.listView?.childCount ?: 0) > 0 })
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
        device.waitFor<PixConfiaveisCadastrarSenhaActivity>()
        device.typeTransactionPassword()
        device.clickInDialog(device.screen!!.getString(R.string.confiaveis_dialog_button_entendi))

        assertTrue(device.runUntil { device.screen is ContasConfiaveisListaActivity && device.screen !== first })
        val lista = device.screen!!.findViewById<RecyclerView>(R.id.rvContas)
        assertTrue(device.runUntil { lista.childCount == 1 })
        assertTrue(lista.getChildAt(0).findViewById<TextView>(R.id.tvNome).text == "Carlos Alberto Nunes")
    }
}
