/*
 * Checks both document validators: a number passes, formatted or bare, only when both its check
 * digits hold.
 */
package util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    @Test
    fun cpfKeysNeedBothCheckDigits() {
        assertTrue(AppUtils.isValidCpf("123.456.789-09"))
        assertTrue(AppUtils.isValidCpf("52998224725"))
        assertFalse(AppUtils.isValidCpf("123.456.789-08"))
        assertFalse(AppUtils.isValidCpf("123.456.789-19"))
        // Its check digits do hold, so repeated digits are refused as such, as is the all-zero
        // CNPJ below.
        assertFalse(AppUtils.isValidCpf("111.111.111-11"))
        // Nine digits only, with no check digits.
        assertFalse(AppUtils.isValidCpf("123.456.789"))
    }

    @Test
    fun cnpjKeysNeedBothCheckDigits() {
        assertTrue(AppUtils.isValidCnpj("12.345.678/0001-95"))
        assertFalse(AppUtils.isValidCnpj("12.345.678/0001-96"))
        assertFalse(AppUtils.isValidCnpj("00.000.000/0000-00"))
        assertTrue(CommonUtils.isValidCnpj("11.222.333/0001-81"))
    }
}
