/*
 * Holds the access data for the login screens and builds updated copies. Masked values, meaning
 * those that contain "*", are kept for display but never become the shown account number or the
 * CPF digits.
 */
package app.access.ui

import util.isFilled

data class UserAccessData(
    val hideAccountNumber: String? = null,
    val hideCPF: String? = null,
    val iExtraAccountNumber: String? = null,
    val iExtraCPF: String? = null,
    val iExtraNickName: String? = null,
    val formattedCPF: String? = null,
) {
    /**
     * This is not a constructor property, so equals, hashCode and copy() ignore it. Only updated()
     * carries it over.
     */
    private var shownAccount: String? = null
    val shownAccountNumber: String?
        get() = shownAccount ?: iExtraAccountNumber

    private var digits: String? = null
    /**
     * The order is: digits that were set, then the digits of an unmasked formattedCPF when
     * isFilled holds, then iExtraCPF. For example, "123.456.789-00" gives "12345678900".
     */
    val cpfDigits: String?
        get() = digits ?: if (formattedCPF.isFilled() && formattedCPF?.contains("*") == false) formattedCPF?.filter { it.isDigit() } else iExtraCPF

    fun setCpfDigits(cpf: String?) {
        cpf?.let {
            // A masked value leaves any earlier digits unchanged.
            if (!cpf.contains("*"))
                digits = cpf.filter { it.isDigit() }
        }
    }

    /**
     * Returns a new instance where every given value replaces the current one.
     * Masked values (containing "*") are not taken as account number or CPF digits.
     */
    fun updated(
        hideAccountNumber: String? = null,
        hideCPF: String? = null,
        accountNumber: String? = null,
        cpf: String? = null,
        iExtraAccountNumber: String? = null,
        iExtraCPF: String? = null,
        iExtraNickName: String? = null,
        formattedCPF: String? = null,
    ): UserAccessData {
        val result = UserAccessData(
            hideAccountNumber ?: this.hideAccountNumber,
            hideCPF ?: this.hideCPF,
            iExtraAccountNumber ?: this.iExtraAccountNumber,
            iExtraCPF ?: this.iExtraCPF,
            iExtraNickName ?: this.iExtraNickName,
            if (cpf != null && cpf.isEmpty()) cpf else formattedCPF ?: this.formattedCPF
        )
        // A masked account number is dropped here, so shownAccountNumber falls back to
        // iExtraAccountNumber.
        val shown = accountNumber ?: shownAccountNumber
        if (shown != null && !shown.contains("*")) {
            result.shownAccount = shown
        }
        result.setCpfDigits(cpf ?: cpfDigits)
        // The iExtraAccountNumber parameter overrides accountNumber. With accountNumber "111" and
        // iExtraAccountNumber "222", the shown account becomes "222".
        if (iExtraAccountNumber.isFilled() && iExtraAccountNumber != null &&
            iExtraAccountNumber != result.shownAccountNumber && !iExtraAccountNumber.contains("*")
        ) {
            result.shownAccount = iExtraAccountNumber
        }
        // There is no "*" check here, because setCpfDigits already ignores masked input.
        if (iExtraCPF.isFilled() && iExtraCPF != null && iExtraCPF != result.cpfDigits) {
            result.setCpfDigits(iExtraCPF)
        }
        return result
    }
}
