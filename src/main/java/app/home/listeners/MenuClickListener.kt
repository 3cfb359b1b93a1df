/*
 * Turns a menu item's fixed action code into its effect when the item is clicked. Each listener
 * keeps the single code it was built with, and onClick runs the matching branch. A branch either
 * closes the menu, builds a share text from the static ApiClient account data, starts a screen,
 * starts the chat or shows a bottom dialog. In that dialog the exit choice runs LogoutAction and
 * the stay choice runs NoOpAction.
 */
package app.home.listeners

import android.content.Intent
import android.view.View
import api.ApiClient
import api.client.AccountHelper
import api.client.DialogFactory
import api.client.FormatUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.AtendimentoActivity
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.home.MenuActivity
import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity
import br.com.altelio.contadigital.ui.home.perfil.informe_rendimentos.InformeRendimentosScreenActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.SelecionarTipoSenhaActivity
import br.com.altelio.contadigital.ui.mensagem.MensagensActivity
import br.com.altelio.contadigital.ui.settings.ConfiguracaoActivity
import br.com.altelio.contadigital.ui.tarifas.TarifasActivity
import br.com.altelio.contadigital.ui.termos_de_uso.ListaTermosActivity

/**
 * Dispatches by actionType: 0 closes the menu, 1 shares account data, 2 to 9 open screens or chat,
 * 11 and 12 the settings and the messages, and any other value asks to confirm logout.
 */
class MenuClickListener(
    private val menuActivity: MenuActivity,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Code 10 has no branch of its own, so it also reaches the logout dialog.
        when (actionType) {
            0 -> {
                // Finishing the menu activity returns the user to the screen that started it.
                menuActivity.finish()
            }
            1 -> {
                val conta = ApiClient.accountData?.number
                val totalStringNome = ApiClient.accountData?.name.toString()
                // The full name is split on single spaces, and each part goes through
                // MenuActivity.NamePartFormatter before the parts are joined back with spaces.
                val listaNome = totalStringNome.split(" ")
                val nomeCompartilhar =
                    listaNome.joinToString(" ", transform = MenuActivity.NamePartFormatter)
                // The CPF shown is the device id, formatted as a document by FormatUtils.
                val cpf = FormatUtils.formatDocument(ApiClient.deviceId)
                val banco = ApiClient.accountData?.bank
                val agencia = ApiClient.accountData?.agency
                // Separa o número da conta do dígito verificador
                val contaSliced1 = conta?.let { it.take(it.length - 1) }
                val contaSliced2 = conta?.let { it.takeLast(1) }
                val textoCompartilhar =
                    "Esta é minha conta SEMEAR \n\nNome: $nomeCompartilhar\nCPF: $cpf\nBanco: $banco (Banco SEMEAR)\nAgência: $agencia\nConta corrente: $contaSliced1-$contaSliced2"

                // ACTION_SEND with the text/plain type, wrapped in a chooser, lets the user pick
                // any app that accepts plain text.
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, textoCompartilhar)
                menuActivity.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        "Compartilhar minha conta"
                    )
                )
            }
            2 -> {
                menuActivity.startActivity(Intent(menuActivity, HomePerfilActivity::class.java))
            }
            3 -> {
                menuActivity.startActivity(Intent(menuActivity, SelecionarTipoSenhaActivity::class.java))
            }
            4 -> {
                menuActivity.startActivity(Intent(menuActivity, InformeRendimentosScreenActivity::class.java))
            }
            5 -> {
                menuActivity.startActivity(Intent(menuActivity, PTRCalendarioActivity::class.java))
            }
            6 -> {
                menuActivity.startActivity(Intent(menuActivity, ListaTermosActivity::class.java))
            }
            7 -> {
                menuActivity.startActivity(Intent(menuActivity, TarifasActivity::class.java))
            }
            8 -> {
                menuActivity.startActivity(Intent(menuActivity, AtendimentoActivity::class.java))
            }
            9 -> {
                // Starts the chat with a fixed argument string instead of opening a screen.
                AccountHelper(menuActivity).startChat("dGVzdGVib3QxODY6YmY2N2IzOWEtY2U3NS00ZWY4LTg3ZTMtMDE3YjQzMzkwNzdl")
            }
            11 -> {
                menuActivity.startActivity(Intent(menuActivity, ConfiguracaoActivity::class.java))
            }
            12 -> {
                menuActivity.startActivity(Intent(menuActivity, MensagensActivity::class.java))
            }
            else -> {
                // The title, message and button labels come from string resources. The stay label
                // is paired with NoOpAction, and the exit label is paired with LogoutAction built
                // for this menu activity.
                DialogFactory.showBottomOptionsDialog(
                    menuActivity,
                    menuActivity.getString(R.string.btnSair),
                    menuActivity.getString(R.string.tvSair2),
                    menuActivity.getString(R.string.btnPermanencerApp2),
                    NoOpAction,
                    menuActivity.getString(R.string.btnSair), false,
                    LogoutAction(menuActivity),
                    true
                )
            }
        }
    }
}
