package app.home2

import android.content.Intent
import android.view.View
import app.coroutine.ViewPagerUtils
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.acesso.ComoCriarSenhaActivity

/**
 * Click handlers compartilhados pelos botões do AlterarSenhaPagerAdapter:
 *   - mode 0: voltar — nas páginas 0 e 2 fecha a activity; nas demais volta
 *             uma página
 *   - mode 1: "Como criar senha" — abre ComoCriarSenhaActivity; para senha de
 *             transação passa `senhaAcesso = false`
 *   - mode 2: fechar activity (botão OK do passo final)
 */
class PasswordPagerClickListener(
    private val owner: AlterarSenhaPagerAdapter,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val vp = owner.viewPager
                // Back button: when not on the first or last step, go to the previous page
                // instead of closing the activity.
                if (vp.getCurrentItem() == 0 || vp.getCurrentItem() == 2) {
                    owner.activity.finish()
                } else {
                    // With three pages only page 1 reaches this branch, so it returns to page 0.
                    ViewPagerUtils.moveBy(vp, -1)
                }
            }
            1 -> {
                val c = owner.activity
                val intent = Intent(c, ComoCriarSenhaActivity::class.java)
                // Only the transaction type sets the extra; for every other type no senhaAcesso
                // extra is sent.
                val transactionSentinel = PasswordTypeEnum.TRANSACTION.value
                if (owner.passwordType == transactionSentinel) {
                    intent.putExtra("senhaAcesso", false)
                }
                c.startActivity(intent)
            }
            else -> owner.activity.finish()
        }
    }
}
