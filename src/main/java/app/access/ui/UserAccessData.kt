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
     * Set only by updated(); while null, iExtraAccountNumber is shown.
     */
    private var shownAccountNumber: String? = null
    val getShownAccountNumber: String?
        get() = shownAccountNumber ?: iExtraAccountNumber

    private var cpfDigits: String? = null
    /**
     * Digits come from formattedCPF only when it is filled and unmasked, e.g. "123.456.789-09"
     * gives "12345678909"; otherwise iExtraCPF.
     */
    val getCpfDigits: String?
        get() = cpfDigits ?: if (formattedCPF.isFilled() && formattedCPF?.contains("*") == false) formattedCPF?.filter { it.isDigit() } else iExtraCPF

    /**
     * Null or masked input keeps the current digits.
     */
    fun setCpfDigits(cpf: String?) {
        cpf?.let {
            if (!cpf.contains("*"))
                cpfDigits = cpf.filter { it.isDigit() }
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
        // An empty cpf sets formattedCPF to "", overriding the formattedCPF argument.
        val result = UserAccessData(
            hideAccountNumber ?: this.hideAccountNumber,
            hideCPF ?: this.hideCPF,
            iExtraAccountNumber ?: this.iExtraAccountNumber,
            iExtraCPF ?: this.iExtraCPF,
            iExtraNickName ?: this.iExtraNickName,
            if (cpf != null && cpf.isEmpty()) cpf else formattedCPF ?: this.formattedCPF
        )
        val shown = accountNumber ?: getShownAccountNumber
        if (shown != null && !shown.contains("*")) {
            result.shownAccountNumber = shown
        }
        result.setCpfDigits(cpf ?: getCpfDigits)
        // Runs after accountNumber, so a filled, unmasked iExtraAccountNumber takes precedence.
        if (iExtraAccountNumber.isFilled() && iExtraAccountNumber != null &&
            iExtraAccountNumber != result.getShownAccountNumber && !iExtraAccountNumber.contains("*")
        ) {
            result.shownAccountNumber = iExtraAccountNumber
        }
        // A filled iExtraCPF overrides cpf unless it is masked, which setCpfDigits ignores.
        if (iExtraCPF.isFilled() && iExtraCPF != null && iExtraCPF != result.getCpfDigits) {
            result.setCpfDigits(iExtraCPF)
        }
        return result
    }
}
