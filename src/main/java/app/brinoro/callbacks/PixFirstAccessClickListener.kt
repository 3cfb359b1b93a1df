/*
 * Handles the forward and back buttons of the Pix first-access slides. Forward advances the
 * adapter's ViewPager until the last slide. From there it records in private preferences that the
 * slides were seen, then replaces the screen with BrinoRoActivity. Any code other than 0 delegates
 * to PixFirstAccessAdapter.goBack.
 */
package app.brinoro.callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import animation.PixFirstAccessAdapter
import app.coroutine.ViewPagerUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.PixPrimeiroAcessoActivity

class PixFirstAccessClickListener(private val activity: PixPrimeiroAcessoActivity,
                                  private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> { // botão avançar
                activity.mAdapter.let {
                    // Pages 0 to 5 advance by one. The else branch can only match page 6, since 7
                    // is the only value in 2..7 outside 1..6. For example, on page 6 the flag is
                    // saved and BrinoRoActivity opens, and pages above 6 do nothing.
                    if ( (it.viewPager.currentItem+1) in 1..6) {
                        ViewPagerUtils.moveBy( it.viewPager, 1 )
                    } else if ((it.viewPager.currentItem+1) in 2..7) {
                        // registra que os slides já foram exibidos
                        val s = it.activity
                        val editor = s.getSharedPreferences(s.getString(R.string.storage_arquivo),
                            Context.MODE_PRIVATE).edit()
                        // The flag is stored as the string "false", so readers must compare
                        // strings rather than read a boolean.
                        editor.putString(s.getString(R.string.storage_primeiro_acesso_pix), false.toString())
                        editor.apply()

                        // inicia activity `BrinoRoActivity`
                        it.activity.startActivity(Intent(it.activity, BrinoRoActivity::class.java))
                        it.activity.finish()
                    }
                }
            }
            else -> { //botão voltar
                activity.mAdapter.run {
                    PixFirstAccessAdapter.goBack(this)
                }
            }
        }
    }
}
