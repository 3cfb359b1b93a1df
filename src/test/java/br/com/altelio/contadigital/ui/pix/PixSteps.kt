package br.com.altelio.contadigital.ui.pix

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.pix.chave.PixChave4ListaActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChavePrimeiroAcessoActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesHomeActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComprovanteActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirConferenciaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirSenhaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.Device
import host.click
import host.login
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

/** Maria's PIX home, past its intro, then her keys, past theirs. */
internal fun Device.openKeys(): PixChave4ListaActivity {
    openPixPastIntro()
    click(R.id.tvMinhasChaves)
    waitFor<PixChavePrimeiroAcessoActivity>()
    click(R.id.tvPular)
    return waitFor<PixChave4ListaActivity>()
}

/** From the PIX home, sends [digits] (cents) now to the CPF key [cpf], confirmed with the transaction [password]. */
internal fun Device.payToCpfKey(cpf: String, digits: String, password: String) {
    val acoes = screen!!.findViewById<RecyclerView>(R.id.rvPixHome)
    assertTrue(runUntil { acoes.childCount > 1 })
    acoes.getChildAt(1).findViewById<View>(R.id.ivLogo).performClick()
    waitFor<PixTransferirComActivity>()
    click(R.id.clChavePix)
    val chave = waitFor<PixTransferirComChaveParaQuemActivity>()
    click(R.id.tvTipoChave)
    chave.tintHelper!!.listView!!.let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
    type(R.id.etChave, cpf)
    click(R.id.btContinuar)
    assertTrue(runUntil { chave.binding.clParaQuem.visibility == View.VISIBLE })
    click(R.id.btContinuar)
    val valor = waitFor<PixTransferirValorActivity>()
    type(valor.binding.inputView.id, digits)
    valor.binding.nextButton.performClick()
    waitFor<PixTransferirValorDataActivity>()
    click(R.id.btContinuar)
    waitFor<PixTransferirConferenciaActivity>()
    click(R.id.btContinuar)
    waitFor<PixTransferirSenhaActivity>()
    typeTransactionPassword(password)
    waitFor<PixTransferirComprovanteActivity>()
}
