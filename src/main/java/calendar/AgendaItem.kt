package calendar

/**
 * One row of the scheduled-operations calendar: a payment (itemType 1, the payment fields filled)
 * or a transfer (itemType 2, the transfer fields filled). The other kind's fields stay empty.
 */
data class AgendaItem(
    val itemType: Int,
    val id: String?,
    val transferNsu: String?,
    val transferDate: String?,
    val purposeCode: Int?,
    val transferValue: Double?,
    val favoredAccountType: Int?,
    val favoredAccountNumber: String?,
    val transferBeneficiary: String?,
    val favoredDocument: String?,
    val favoredBankCode: String?,
    val favoredBankName: String?,
    val favoredAgencyNumber: String?,
    val transferType: Int?,
    val favorite: Boolean,
    val transferStatus: String?,
    val transferObservation: String?,
    val isCancelable: Boolean?,
    val paymentDate: String?,
    val paymentBeneficiary: String?,
    val paymentValue: String?,
    val paymentObservation: String?,
    val typeAccount: Int?,
    val codePayment: String?,
    val paymentType: String?,
    val paymentStatus: String?
) {
    /** The payment's code: its receipt and its cancelling go by it. */
    fun nsu(): String? = codePayment

    /** The transfer's id: its receipt and its cancelling go by it. */
    fun transactionId(): String? = id

    /** The payment's type (TIT, CNV, REC, ...). */
    fun type(): String? = paymentType
}
