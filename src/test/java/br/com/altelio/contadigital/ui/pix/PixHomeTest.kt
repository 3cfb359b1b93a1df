/*
 * Checks that the PIX home shows its intro only on the first visit and that the PIX questions open
 * an answer. The device counts the activity classes it has shown in visited, which is how the test
 * proves the intro was skipped on the second visit.
 */
package br.com.altelio.contadigital.ui.pix

import android.view.View
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.pix.duvidas.PixDuvidas1StartActivity
import br.com.altelio.contadigital.ui.pix.duvidas.PixDuvidas2ConteudoActivity
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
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
class PixHomeTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun theFirstVisitShowsTheIntroThenThePixHome() {
        val device = Device()
        device.login()
        device.click(R.id.ivPix)
        val intro = device.waitFor<PixPrimeiroAcessoActivity>()
        // The pages are 0 to 5 here, and each click must move the pager to page + 1, so after six
        // clicks it is on item 6.
        repeat(6) { page ->
            device.click(R.id.btAvancar)
            assertTrue(device.runUntil { intro.mAdapter.viewPager.currentItem == page + 1 })
        }
        // The seventh click leaves the last intro page for the PIX home.
        device.click(R.id.btAvancar)
        device.waitFor<BrinoRoActivity>()
        device.backToHome()
        device.click(R.id.ivPix)
        device.waitFor<BrinoRoActivity>()
        // The second tap on PIX goes straight to the home; the intro appears exactly once.
        assertEquals(1, device.visited.count { it == "PixPrimeiroAcessoActivity" })

        // The PIX questions: the first one opens its answer.
        device.click(R.id.tvDuvidas)
        val perguntas = device.waitFor<PixDuvidas1StartActivity>().binding.list
        assertTrue(device.runUntil { perguntas.childCount > 0 })
        device.tap(perguntas.getChildAt(0).findViewById<View>(R.id.clOp1))
        val resposta = device.waitFor<PixDuvidas2ConteudoActivity>()
        // The answer's title must be the first entry of the question titles array.
        assertEquals(resposta.resources.getStringArray(R.array.pix_duvidas_titulos)[0], resposta.binding.digit6.text.toString())
    }
}
