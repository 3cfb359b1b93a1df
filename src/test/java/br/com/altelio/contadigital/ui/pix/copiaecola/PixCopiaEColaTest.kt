/*
 * Drives the PIX copy-and-paste payment end to end on a Robolectric device backed by a BankRule
 * bank. paste() walks from the PIX home to the paste screen, optionally through the QR reader, and
 * submits a code, and each test then follows the screen that the code opens. pixCode() builds a
 * static code with a valid checksum, so the first test can pay any key and amount, while the
 * second test pastes fixed withdrawal and change codes. Balances are asserted after each payment
 * as the account's running total, which starts at 2.500,00 in both classes.
 */
package br.com.altelio.contadigital.ui.pix.copiaecola

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.pix.assertBalance
import br.com.altelio.contadigital.ui.pix.confirmToPassword
import br.com.altelio.contadigital.ui.pix.openPix
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueComprovanteActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSenha
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixTrocoActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComprovanteActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.reach
import host.tap
import host.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the logged home, [code] pasted on the PIX home's copy-and-paste screen and looked up; [viaReader], that screen is
 * reached from the QR reader (the camera allowed) by its "Outras formas de pagar".
 */
private fun Device.paste(code: String, viaReader: Boolean = false) {
    openPix()
    val acoes = screen!!.findViewById<RecyclerView>(R.id.rvPixHome)
    // Adapter position 0 is the QR reader's card and position 3 is the copy-and-paste card on
    // rvPixHome; the same index is used for the scroll, the wait and the tap.
    val acao = if (viaReader) 0 else 3
    acoes.scrollToPosition(acao)
    // scrollToPosition only requests a layout, so the view holder stays null until the list has
    // laid that position out; polling here keeps the !! on the tap below from failing.
    assertTrue(runUntil { acoes.findViewHolderForAdapterPosition(acao) != null })
    // The camera is set up and its permission granted before the tap, so the reader opens already
    // allowed to use it.
    if (viaReader) {
        backCamera()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }
    tap(acoes.findViewHolderForAdapterPosition(acao)!!.itemView.findViewById<View>(R.id.ivLogo))
    if (viaReader) {
        val leitor = waitFor<LeitorQrCodeActivity>()
        assertTrue(runUntil { leitor.cameraProviderFuture.isDone }) // the camera on, as a user sees its picture
        click(R.id.tvOutrasOpcoes)
        // Picks the copy option from the reader's dialog of other ways to pay, which leads to the
        // same paste screen that the home card opens.
        clickInDialog(app.getString(R.string.pix_home_copiar))
    }
    // Both paths meet here; the caller then waits for whatever screen the lookup of the code leads
    // to.
    reach(waitFor<PixCola1StartActivity>().binding.inputText).setText(code)
    click(R.id.btContinuar)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixCopiaEColaTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** A static PIX copy-and-paste code (EMV fields, CRC16-CCITT) for [key], [name] and [value]. */
    private fun pixCode(key: String, name: String, value: String): String {
        // Each field is the id, then the value's length as two digits, then the value: tlv("53",
        // "986") gives "5303986". The length counts characters, and it stays two digits only for
        // values under 100 characters.
        val tlv = { id: String, v: String -> id + String.format("%02d", v.length) + v }
        // Fields nest by passing one tlv as another's value: field 26 holds "0014br.gov.bcb.pix"
        // followed by the key field. The trailing "6304" opens the CRC field, id 63 with length 4,
        // and it is itself covered by the checksum that is appended after it.
        val body = tlv("00", "01") + tlv("26", tlv("00", "br.gov.bcb.pix") + tlv("01", key)) + tlv("52", "0000") +
            tlv("53", "986") + tlv("54", value) + tlv("58", "BR") + tlv("59", name) + tlv("60", "BELO HORIZONTE") +
            tlv("62", tlv("05", "***")) + "6304"
        // CRC16-CCITT with initial value 0xFFFF and polynomial 0x1021, fed one byte at a time,
        // most significant bit first.
        var crc = 0xFFFF
        body.toByteArray().forEach { b ->
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            // Left shifts let bits pile up above bit 15, but those bits never flow back into the
            // low 16 bits, so testing bit 15 and masking once at the end gives the same result as
            // masking at every step.
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        }
        // Four upper-case hex digits, zero-padded: a CRC of 0x3A is written as 003A.
        return body + String.format("%04X", crc and 0xFFFF)
    }

    @Test
    fun aPastedCodeIsPaidAndLowersTheBalance() {
        val device = Device()
        device.login()
        // The QR-reader path, with a CPF key and an amount written with a dot as the code's amount
        // field takes it; the value screen shows it as 25,00.
        device.paste(pixCode("39053344705", "Ana Costa Lima", "25.00"), viaReader = true)
        val data = device.waitFor<PixTransferirValorDataActivity>()
        assertTrue(data.binding.tvValor.text.contains("25,00"))
        device.confirmToPassword()
        device.typeTransactionPassword()
        device.waitFor<PixTransferirComprovanteActivity>()

        // 2.500,00 less the 25,00 paid.
        device.assertBalance("2.475,00")
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixCopiaEColaSaqueTrocoTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun aStoresWithdrawalAndChangeCodesArePaid() {
        val device = Device()
        device.login()
        // The partner store's withdrawal code (README): the amount typed, R$ 100,00.
        device.paste("00020101021226540014br.gov.bcb.pix2532pix.acme.example/qr/v2/saque00015204000053039865802BR5920LOJA PARCEIRA CENTRO" +
            "6009SAO PAULO62130509SAQUE0001630423DE")
        val saque = device.waitFor<PixSaqueActivity>()
        // The store name appears in mixed case on screen, while the code carries it in capitals.
        assertEquals("Loja Parceira Centro", saque.binding.nameText.text.toString())
        // Digits are typed as cents: 10000 is R$ 100,00, which takes the balance from 2.500,00 to
        // 2.400,00.
        device.type(R.id.etValor, "10000")
        device.click(R.id.btContinuar)
        device.waitFor<PixSaqueSenha>()
        device.typeTransactionPassword()
        assertTrue(device.waitFor<PixSaqueComprovanteActivity>().binding.valueText.text.contains("100,00"))
        device.assertBalance("2.400,00")

        // Its change code: a purchase of R$ 50,00 with R$ 20,00 change.
        device.paste("00020101021226540014br.gov.bcb.pix2532pix.acme.example/qr/v2/troco00015204000053039865802BR5920LOJA PARCEIRA CENTRO" +
            "6009SAO PAULO62130509TROCO0001630403A4")
        // The total is the 50,00 purchase plus the 20,00 change, and the whole 70,00 leaves the
        // balance: 2.400,00 less 70,00 is 2.330,00.
        assertTrue(device.waitFor<PixTrocoActivity>().binding.totalText.text.contains("70,00"))
        device.click(R.id.btContinuar)
        device.waitFor<PixSaqueSenha>()
        device.typeTransactionPassword()
        assertTrue(device.waitFor<PixSaqueComprovanteActivity>().binding.valueText.text.contains("70,00"))
        device.assertBalance("2.330,00")
    }
}
