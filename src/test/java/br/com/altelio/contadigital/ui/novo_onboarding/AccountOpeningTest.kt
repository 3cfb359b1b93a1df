/*
 * Drives one account opening end to end on a Robolectric device backed by the BankRule fake bank.
 * host() finds the NavHostFragment of the activity on screen, and step() and destination() read
 * the fragment and destination name inside it. The test checks progress by polling destination()
 * through device.runUntil, so every wait depends on these helpers returning null, not throwing,
 * between screens. Each refused case (a minor, an existing CPF, a wrong e-mail code) is asserted
 * on the screen it leaves unchanged before the next input is typed. The flow then hands over to
 * the document SDK's activities, which are followed by type with waitFor.
 */
package br.com.altelio.contadigital.ui.novo_onboarding

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso2Fragment
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso3Fragment
import br.com.altelio.contadigital.ui.waitFor
import co.galtalor.sdk.presentation.document.manual.views.ManualDocumentCaptureActivity
import co.galtalor.sdk.presentation.flow.manager.views.FlowManagerActivity
import co.galtalor.sdk.presentation.flow.views.DocumentSelectorActivity
import co.galtalor.sdk.presentation.flow.views.DocumentSideSelectorActivity
import co.galtalor.sdk.presentation.tutorial.TutorialActivity
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.ShadowLaidOutWebView
import host.click
import host.home
import host.reach
import host.received
import host.tap
import host.type
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account opening from the pre-login home: CPF and birth date (and the terms they accept),
 * personal data, profession and income, e-mail and its code, then the documents up to the
 * manual capture, where Robolectric's camera gives no picture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class, ShadowLaidOutWebView::class])
class AccountOpeningTest {

    companion object {
        @get:ClassRule @JvmStatic val bank = BankRule()
    }
    private val device = Device()
    /**
     * Null whenever the screen is not a FragmentActivity or has no primary NavHostFragment, so the
     * polling helpers below can run during screen changes.
     */
    private fun host() = (device.screen as? FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment as? NavHostFragment

    /**
     * The fragment now shown inside the nav host; casting it gives access to the step's dialogs
     * and lists.
     */
    private fun step(): Fragment? = host()?.childFragmentManager?.primaryNavigationFragment

    /**
     * Turns the current destination's id into its resource entry name, such as "passo1", so the
     * test compares plain names rather than R.id values.
     */
    private fun destination(): String? = host()?.navController?.currentDestination?.let { device.app.resources.getResourceEntryName(it.id) }

    /**
     * Puts one character of code into each of the six digit fields in order; a code shorter than
     * six characters throws on code[i].
     */
    private fun typeCode(code: String) = listOf(R.id.etDigit_1, R.id.etDigit_2, R.id.etDigit_3, R.id.etDigit_4, R.id.etDigit_5, R.id.etDigit_6)
        .forEachIndexed { i, id -> device.reach(device.screen!!.findViewById<EditText>(id)).setText(code[i].toString()) }

    @Test fun openingRefusesAMinorAnExistingCpfAndAWrongCodeAndGoesOnToTheDocuments() {
        device.home()
        device.click(R.id.btAbrirConta)
        // runUntil keeps the device running until the condition holds and reports whether it ever
        // did, so a screen that never appears fails here.
        assertTrue(device.runUntil { destination() == "passo1" })
        device.click(R.id.clTerms)
        // Polls for both the terms destination and at least one laid-out row, since the first row
        // is tapped next.
        assertTrue(device.runUntil { destination() == "termos" && (device.screen!!.findViewById<RecyclerView>(R.id.rvListaTermos)?.childCount ?: 0) > 0 })
        // A term opens as the HTML page the app writes it to and shows in its WebView.
        device.tap(device.screen!!.findViewById<RecyclerView>(R.id.rvListaTermos).getChildAt(0))
        // The tap has already written the term's HTML into the cache file that the WebView loads.
        assertTrue(File(device.app.cacheDir, "images/document_file.html").readText().startsWith("<!DOCTYPE html>"))
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.ivFechar) != null })
        // The term's page shows: its WebView has a size inside the dialog's window.
        device.reach(topDialog()!!.findViewById<WebView>(R.id.wvTermos))
        device.tap(topDialog()!!.findViewById(R.id.ivFechar))
        // Leaves the terms screen with the system back action, which the next line expects to
        // return to passo1.
        device.screen!!.onBackPressed()
        assertTrue(device.runUntil { destination() == "passo1" })
        device.type(R.id.tietCpf, "52998224725")
        // Today minus 17 years, written as eight digits in day-month-year order, is always under
        // 18, so the birth date error must show and btStart must not be clickable.
        device.type(R.id.tietBirthdate, LocalDate.now().minusYears(17).format(DateTimeFormatter.ofPattern("ddMMyyyy")))
        device.click(R.id.cbTerm)
        assertEquals(View.VISIBLE, device.screen!!.findViewById<View>(R.id.tvErrorBirthdate).visibility)
        assertFalse(device.screen!!.findViewById<View>(R.id.btStart).isClickable)
        // Emptied before retyping, so the new date does not join the refused one.
        device.reach(device.screen!!.findViewById<EditText>(R.id.tietBirthdate)).setText("")
        device.type(R.id.tietBirthdate, "15041991")
        device.click(R.id.btStart)
        // This CPF already has an account in the fake bank, so Start opens an error dialog and the
        // flow stays on passo1.
        device.clickInDialog("Já existe uma conta para este CPF.")
        assertEquals("passo1", destination())
        device.clickInDialog("OK")
        device.reach(device.screen!!.findViewById<EditText>(R.id.tietCpf)).setText("")
        device.type(R.id.tietCpf, "93541134780")
        device.click(R.id.btStart)
        assertTrue(device.runUntil { destination() == "passo2" })

        device.type(R.id.etName, "Bruno Carvalho Dias")
        val passo2 = step() as OnboardingPasso2Fragment
        // Reading mMaritalStatusList throws until the list has been loaded, so runCatching turns
        // that into a false poll result until it succeeds.
        assertTrue(device.runUntil { runCatching { passo2.mMaritalStatusList }.isSuccess })
        device.click(R.id.tvGender)
        // The dialogs exist only once their fields have been clicked; the items are chosen by
        // position.
        passo2.genderDialog!!.performItemClick(1)
        device.click(R.id.tvMaritalStatus)
        passo2.maritalStatusDialog!!.performItemClick(0)
        device.click(R.id.btContinue)
        assertTrue(device.runUntil { destination() == "passo3" })
        // Lets the step's loading finish before typing, so the typed text is not overwritten.
        device.runUntilQuiet(quietSeconds = 1)
        device.type(R.id.etProfession, "Professor")
        device.type(R.id.etIncome, "350000")
        // A profession picked from the list, not typed in full, fills the field and enables "Continuar".
        device.reach(device.screen!!.findViewById<EditText>(R.id.etProfession)).setText("")
        // Only a prefix is typed, so the dropdown lists matches and the first one is picked from
        // it.
        device.type(R.id.etProfession, "Prof")
        val professions = (step() as OnboardingPasso3Fragment).professionDropdown!!
        // Waits until the dropdown's ListView has rows before clicking one.
        assertTrue(device.runUntil { (professions.listView?.childCount ?: 0) > 0 })
        professions.performItemClick(0)
        assertEquals("Professor", device.screen!!.findViewById<EditText>(R.id.etProfession).text.toString())
        assertTrue(device.screen!!.findViewById<View>(R.id.btContinue).isClickable)
        device.click(R.id.btContinue)
        assertTrue(device.runUntil { destination() == "passo4" })
        device.type(R.id.etEmail, "bruno@example.com")
        // received runs the click and returns the match of the e-mail message that the click made
        // the bank send; group 1 is the six-digit code.
        val code = device.received("your e-mail code is (\\d{6})") { device.click(R.id.btContinue) }.groupValues[1]
        assertTrue(device.runUntil { destination() == "passo5" })
        // Maps each digit d to 9 minus d, so "123456" becomes "876543"; no digit maps to itself,
        // so the typed code always differs from the sent one.
        typeCode(code.map { '0' + ('9' - it) }.joinToString(""))
        device.click(R.id.btContinue)
        device.clickInDialog("Código inválido.")
        device.clickInDialog("OK")
        // "Reenviar código" sends a new code, which is the one typed.
        assertEquals("Reenviar código", device.screen!!.findViewById<TextView>(R.id.tvSendAgain).text.toString())
        // The code captured from this resend is typed, not the first one.
        typeCode(device.received("your e-mail code is (\\d{6})") { device.click(R.id.tvSendAgain) }.groupValues[1])
        device.click(R.id.btContinue)
        assertTrue(device.runUntil { device.screen is OnboardingFimParte1Activity })
        // The CPF reaches the next activity formatted with dots and a dash, unlike the eleven
        // digits typed.
        assertEquals("935.411.347-80", device.screen!!.intent.getStringExtra("cpf"))

        // The documents: the RG, its front side, the tutorial's pages, the manual capture.
        device.click(R.id.btAction)
        device.waitFor<FlowManagerActivity>()
        device.click(R.id.galtalorFlowButton)
        device.waitFor<DocumentSelectorActivity>()
        device.click(R.id.galtalorDocSelectorRgContainer)
        device.click(R.id.galtalorDocSelectorContinueButton)
        device.waitFor<DocumentSideSelectorActivity>()
        device.click(R.id.galtalorSideDocSelectorContinueButton)
        device.waitFor<TutorialActivity>()
        // The tutorial has three pages, each advanced by its continue button, before the manual
        // capture opens.
        repeat(3) { device.click(R.id.galtalor_tutorial_continue_button) }
        device.waitFor<ManualDocumentCaptureActivity>()
    }
}
