package br.com.altelio.contadigital.ui.pix

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.pix.chave.PixChave2DadosActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChave4ListaActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChave5SenhaExcluirActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChavePrimeiroAcessoActivity
import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver4Senha
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver5ComprovanteActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesHomeActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComprovanteActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirConferenciaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirSenhaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.Device
import host.click
import host.login
import host.tap
import host.type
import java.io.File
import org.junit.Assert.assertTrue

/** Opens the PIX home from the logged home, the intro seen before. */
internal fun Device.openPix() {
    app.getSharedPreferences(app.getString(R.string.storage_arquivo), Context.MODE_PRIVATE).edit()
        .putString(app.getString(R.string.storage_primeiro_acesso_pix), "false").commit()
    click(R.id.ivPix)
    waitFor<BrinoRoActivity>()
}

/** The user clears the app's storage, as the system settings do, so that another customer can log in. */
internal fun Device.clearAppData() {
    File(app.dataDir, "shared_prefs").listFiles()!!.forEach {
        app.getSharedPreferences(it.nameWithoutExtension, Context.MODE_PRIVATE).edit().clear().commit()
    }
}

/** Back on the logged home, the balance loaded on the eye's tap (hidden first if shown) is [value]. */
internal fun Device.assertBalance(value: String) {
    backToHome()
    val saldo = screen!!.findViewById<TextView>(R.id.tvSaldoContaValue)
    if (saldo.text.toString() != app.getString(R.string.home_saldo_escondido)) click(R.id.tvSaldoContaValue)
    click(R.id.tvSaldoContaValue)
    assertTrue(saldo.text.toString(), runUntil { saldo.text.contains(value) })
}

/** The statement's row at [position], scrolled into view. */
internal fun Device.row(list: RecyclerView, position: Int): View {
    list.scrollToPosition(position)
    assertTrue(runUntil { list.findViewHolderForAdapterPosition(position) != null })
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Maria logs in and opens the PIX home, going through its intro. */
internal fun Device.openPixPastIntro() {
    login()
    click(R.id.ivPix)
    waitFor<PixPrimeiroAcessoActivity>()
    while (screen is PixPrimeiroAcessoActivity) { click(R.id.btAvancar); runUntil(1) { screen is BrinoRoActivity } }
    waitFor<BrinoRoActivity>()
}

/** Maria's PIX limits home, past the PIX intro. */
internal fun Device.openLimits(): PixMeusLimitesHomeActivity {
    openPixPastIntro()
    click(R.id.tvMeusLimites)
    return waitFor<PixMeusLimitesHomeActivity>()
}

/** Maria's trusted contacts, from the PIX limits home, past the PIX intro. */
internal fun Device.openTrusted(): ContasConfiaveisListaActivity {
    openLimits()
    click(R.id.btConfiaveis)
    return waitFor<ContasConfiaveisListaActivity>()
}

/** A change of the trusted contacts confirmed with the transaction password: their list comes anew, another than [before]. */
internal fun Device.confirmTrustedChange(before: Activity) {
    waitFor<PixConfiaveisCadastrarSenhaActivity>()
    typeTransactionPassword()
    clickInDialog(screen!!.getString(R.string.confiaveis_dialog_button_entendi))
    assertTrue(runUntil { screen is ContasConfiaveisListaActivity && screen !== before })
}

/** Maria's PIX home, past its intro, then her keys, past theirs. */
internal fun Device.openKeys(): PixChave4ListaActivity {
    openPixPastIntro()
    click(R.id.tvMinhasChaves)
    waitFor<PixChavePrimeiroAcessoActivity>()
    click(R.id.tvPular)
    return waitFor<PixChave4ListaActivity>()
}

/** From the keys list, a new key of the type whose view in the types' dialog is [option]: answers its data screen. */
internal fun Device.newKey(option: Int): PixChave2DadosActivity {
    click(R.id.btNovaChave)
    assertTrue(runUntil { topDialog()?.findViewById<View>(option) != null })
    tap(topDialog()!!.findViewById<View>(option))
    return waitFor<PixChave2DadosActivity>()
}

/** From the keys list, the key of its [row] deleted, confirmed with the transaction password. */
internal fun Device.deleteKey(row: View) {
    tap(row)
    assertTrue(runUntil { topDialog()?.findViewById<View>(R.id.ivExcluir) != null })
    tap(topDialog()!!.findViewById<View>(R.id.ivExcluir))
    assertTrue(runUntil { topDialog()?.findViewById<View>(R.id.btOption2) != null })
    tap(topDialog()!!.findViewById<View>(R.id.btOption2))
    waitFor<PixChave5SenhaExcluirActivity>()
    typeTransactionPassword()
    clickInDialog(screen!!.getString(R.string.btnEntendi))
}

/** From the PIX home, the transfer's first screen: to a key, an account or a favourite. */
internal fun Device.openPixTransfer() {
    val acoes = screen!!.findViewById<RecyclerView>(R.id.rvPixHome)
    assertTrue(runUntil { acoes.childCount > 1 })
    tap(acoes.getChildAt(1).findViewById<View>(R.id.ivLogo))
    waitFor<PixTransferirComActivity>()
}

/** From the transfer's first screen, the key screen with the CPF key type picked. */
internal fun Device.pickCpfKey(): PixTransferirComChaveParaQuemActivity {
    click(R.id.clChavePix)
    val chave = waitFor<PixTransferirComChaveParaQuemActivity>()
    click(R.id.tvTipoChave)
    chave.tintHelper!!.listView!!.let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
    return chave
}

/** On the key screen [chave], the CPF key [cpf] typed and its receiver shown. */
internal fun Device.findReceiver(chave: PixTransferirComChaveParaQuemActivity, cpf: String) {
    type(R.id.etChave, cpf)
    click(R.id.btContinuar)
    assertTrue(runUntil { chave.binding.clParaQuem.visibility == View.VISIBLE })
}

/** From the amount screen, [digits] (cents) typed and sent: answers the date screen. */
internal fun Device.typeAmount(digits: String): PixTransferirValorDataActivity {
    val valor = waitFor<PixTransferirValorActivity>()
    type(valor.binding.inputView.id, digits)
    tap(valor.binding.nextButton)
    return waitFor<PixTransferirValorDataActivity>()
}

/** From the date screen, the check screen confirmed ([favorite] stars the receiver there) up to the password screen. */
internal fun Device.confirmToPassword(favorite: Boolean = false) {
    click(R.id.btContinuar)
    waitFor<PixTransferirConferenciaActivity>()
    if (favorite) click(R.id.tvAdicionarFavoritosPix)
    click(R.id.btContinuar)
    waitFor<PixTransferirSenhaActivity>()
}

/** From the PIX home, [digits] (cents) to the CPF key [cpf]: answers the date screen. */
internal fun Device.amountToCpfKey(cpf: String, digits: String): PixTransferirValorDataActivity {
    openPixTransfer()
    val chave = pickCpfKey()
    findReceiver(chave, cpf)
    click(R.id.btContinuar)
    return typeAmount(digits)
}

/** From the PIX home, sends [digits] (cents) now to the CPF key [cpf], confirmed with the transaction [password]. */
internal fun Device.payToCpfKey(cpf: String, digits: String, password: String) {
    amountToCpfKey(cpf, digits)
    confirmToPassword()
    typeTransactionPassword(password)
    waitFor<PixTransferirComprovanteActivity>()
}

/** Ana sends R$ 100,00 to Maria's CPF key by PIX; then Maria logs in on the app cleared of Ana's data. */
internal fun Device.receiveFromAna() {
    login("0010003-3", "39053344705", "112358")
    openPix()
    payToCpfKey("52998224725", "10000", "314159")
    clearAppData()
    login()
}

/** From the refund screen, the amount given back, confirmed with the transaction password: answers its receipt. */
internal fun Device.giveBack(): PixDevolver5ComprovanteActivity {
    click(R.id.btDevolver)
    waitFor<PixDevolver4Senha>()
    typeTransactionPassword()
    return waitFor<PixDevolver5ComprovanteActivity>()
}
