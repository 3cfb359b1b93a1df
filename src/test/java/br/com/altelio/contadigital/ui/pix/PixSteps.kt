package br.com.altelio.contadigital.ui.pix

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.pix.chave.PixChave4ListaActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChavePrimeiroAcessoActivity
import br.com.altelio.contadigital.ui.waitFor
import host.Device
import host.click
import host.login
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

/** Maria's PIX home, past its intro, then her keys, past theirs. */
internal fun Device.openKeys(): PixChave4ListaActivity {
    login()
    click(R.id.ivPix)
    waitFor<PixPrimeiroAcessoActivity>()
    while (screen is PixPrimeiroAcessoActivity) { click(R.id.btAvancar); runUntil(1) { screen is BrinoRoActivity } }
    waitFor<BrinoRoActivity>()
    click(R.id.tvMinhasChaves)
    waitFor<PixChavePrimeiroAcessoActivity>()
    click(R.id.tvPular)
    return waitFor<PixChave4ListaActivity>()
}
