package api.client

import br.com.altelio.contadigital.enums.DocumentType
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Provides utility methods for formatting dates, currency values and documents such as CPF and CNPJ.
 *
 */
object FormatUtils {

    /**
     * Formats a document string based on its type (CPF or CNPJ).
     *
     * @param doc The document string to be formatted.
     * @return A formatted string based on the detected document type or the original string in case of an error.
     */
    fun formatDocument(doc: String?): String {
        // Variable to store the formatted document string
        var formattedDoc: String

        // Try-catch block to handle any potential exceptions during formatting
        try {
            // Remove dots, hyphens and slashes from the input document string
            formattedDoc = (doc?.let {
                // Dots, hyphens and slashes are stripped, so "12.345.678/0001-90" becomes
                // "12345678000190" (14 chars). A null doc becomes an empty string.
                it.replace(".", "").replace("-", "").replace("/", "")
            } ?: "")
            // Check the length of the formatted document string
            val length = formattedDoc.length
            // For any length other than 11 or 14 the result is the stripped string, not the
            // original input.
            when (length) {
                // CPF format
                11 -> {
                    // Example: "12345678909" becomes "123.456.789-09".
                    formattedDoc = ""+formattedDoc[0]+formattedDoc[1]+formattedDoc[2]+"."+formattedDoc[3]+formattedDoc[4]+formattedDoc[5]+"."+formattedDoc[6]+formattedDoc[7]+formattedDoc[8]+"-"+formattedDoc[9]+formattedDoc[10]
                }
                // CNPJ format
                14 -> {
                    // Example: "12345678000190" becomes "12.345.678/0001-90".
                    formattedDoc = ""+formattedDoc[0]+formattedDoc[1]+"."+formattedDoc[2]+formattedDoc[3]+formattedDoc[4]+"."+formattedDoc[5]+formattedDoc[6]+formattedDoc[7]+"/"+formattedDoc[8]+formattedDoc[9]+formattedDoc[10]+formattedDoc[11]+"-"+formattedDoc[12]+formattedDoc[13]
                }
            }
        } catch (e: Exception) {
            // If an exception occurs, return the original document string
            formattedDoc = doc.toString()
        }

        // Return the formatted string
        return formattedDoc
    }

    /**
     * Reformats a date string from "yyyy-MM-dd" to a new format.
     *
     * @param date The date string in "yyyy-MM-dd" format.
     * @param format The desired format pattern for the output.
     * @return The formatted date string or an empty string if parsing fails.
     */
    fun reformatDate(date: String, format: String): String {
        // Parse the input date string in "yyyy-MM-dd" format.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd")
        // Create a SimpleDateFormat instance with the desired output format.
        val outputFormatter = SimpleDateFormat(format)

        // Use try-catch to handle potential exceptions during parsing.
        try {
            // Parse the date and format it using the output formatter.
            return outputFormatter.format(inputFormatter.parse(date))
        } catch (e: Exception) {
            // Handle the exception if parsing fails and set formattedDate to an empty string.
            return ""
        }
    }

    /**
     * Reformats a date-time string from "yyyy-MM-dd HH:mm:ss" to a new format.
     *
     * @param date The date-time string in "yyyy-MM-dd HH:mm:ss" format.
     * @param format The desired format pattern for the output.
     * @return The formatted date-time string or an empty string if parsing fails.
     */
    fun reformatDateTime(date: String, format: String): String {
        // Parse the input date-time string in "yyyy-MM-dd HH:mm:ss" format.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Create a SimpleDateFormat instance with the desired output format.
        val outputFormatter = SimpleDateFormat(format)

        // Use try-catch to handle potential exceptions during parsing.
        try {
            // Parse the date-time and format it using the output formatter.
            return outputFormatter.format(inputFormatter.parse(date.replace("T", " ")))
        } catch (e: Exception) {
            // Handle the exception if parsing fails and set formattedDate to an empty string.
            return ""
        }
    }

    /**
     * Formats a date using a specified format pattern.
     *
     * @param format The desired format pattern for the date.
     * @param date The Date object to be formatted.
     * @return The formatted date string or an empty string if formatting fails.
     */
    fun formatDate(format: String, date: Date): String {
        // Create a SimpleDateFormat instance with the desired format.
        val formatter = SimpleDateFormat(format)

        // Use try-catch to handle potential exceptions during formatting.
        try {
            // Format the provided date using the formatter.
            return formatter.format(date)
        } catch (e: Exception) {
            // Handle the exception if formatting fails and return an empty string.
            return ""
        }
    }

    /**
     * Formats a Double value as a currency string.
     *
     * @param value The Double value to be formatted as currency.
     * @return The formatted currency string or a default value if value is null.
     */
    fun formatCurrency(value: Double?): String {
        // If the value is null, return a default currency string.
        if (value == null) {
            // This literal is built by hand, not by the formatter below. parseCurrency on it gives
            // 0.0, since its digits are "000".
            return "R$ 0,00"
        }

        // Use try-catch to handle potential exceptions during currency formatting.
        try {
            // Create a Locale instance for the Brazilian Portuguese locale.
            val locale = Locale("pt", "BR")
            // Get a currency formatter instance with the Brazilian Portuguese locale.
            val currencyFormatter = NumberFormat.getCurrencyInstance(locale)
            // Format the Double value as a currency string.
            return currencyFormatter.format(value)
        } catch (e: Exception) {
            // Handle the exception if formatting fails and return an empty string.
            return ""
        }
    }

    /**
     * Parses a currency-formatted string to a Double value.
     *
     * @param value The currency-formatted string to be parsed.
     * @return The parsed Double value or 0.0 if parsing fails.
     */
    fun parseCurrency(value: String): Double {
        // Use try-catch to handle potential exceptions during parsing.
        try {
            // Extract numeric digits from the currency-formatted string.
            val digits = value.filter { it.isDigit() }

            // Parse the digits as a Double and divide by 100 to obtain the currency amount.
            val amount = digits.toDouble() / 100
            return if (value.contains("-")) -amount else amount
        } catch (e: Exception) {
            // Handle the exception if parsing fails and return 0.0.
            return 0.0
        }
    }

    fun maskDocument(value: String): String = DocumentUtils.maskDocument(value)

    fun detectDocumentType(value: String): DocumentType = DocumentUtils.detectDocumentType(value)

    fun formatDateString(date: String, format: String): String = reformatDate(date, format)

    /**
     * Utility object for document-related functions.
     */
    object DocumentUtils {
        /**
         * Detects the type of document (CPF, CNPJ, Cellphone, etc.) based on its length.
         *
         * @param value The document string to be analyzed.
         * @return The detected DocumentType (CPF, CNPJ, Cellphone, etc.) or NOOP if detection fails.
         */
        fun detectDocumentType(value: String): DocumentType {
            // Any Throwable maps to NOOP, which maskDocument leaves untouched. Unmasked lengths
            // other than 11 or 14 also fall into the CPF branch.
            return try {
                // Remove common masking characters from the document string
                val unmasked = value
                    .replace(".", "")
                    .replace("-", "")
                    .replace("/", "")
                    .replace("(", "")
                    .replace(")", "")


                // Check the length of the unmasked document string
                when (unmasked.length) {
                    // CPF format
                    11 -> {
                        // Eleven digits count as a CPF only when the raw input has a dot.
                        // "123.456.789-09" is CPF, while "11987654321" or "(11)98765-4321" is
                        // CELLPHONE.
                        if (value.contains(".")) {
                            DocumentType.CPF
                        } else {
                            DocumentType.CELLPHONE
                        }
                    }

                    // CNPJ format
                    14 -> DocumentType.CNPJ

                    else -> DocumentType.CPF
                }
            } catch (e: Throwable) {
                // If an exception occurs, return NOOP (no operation)
                DocumentType.NOOP
            }
        }


        /**
         * Masks a document string based on its detected type (CPF, CNPJ, or Cellphone).
         *
         * @param value The document string to be masked.
         * @return The masked document string or the original string in case of an error.
         */
        fun maskDocument(value: String): String {
            // Variable to hold the masked document value
            var maskedValue = value

            try {
                // Detect the type of the input document
                val docType = detectDocumentType(value)

                // Check the type of the detected document
                when (docType) {
                    // The ranges assume the 14-char masked form: "123.456.789-09" becomes
                    // "***.456.789-**". Shorter CPF-detected input such as "12345" throws on the
                    // second replaceRange, and the catch returns it unchanged.
                    DocumentType.CPF -> {
                        // Mask the first three characters with '*' for CPF
                        maskedValue = maskedValue.replaceRange(0, 3, "***")
                        // Replace characters at positions 12 to 13 with '**' for CPF
                        maskedValue = maskedValue.replaceRange(12, 14, "**")
                    }

                    // CNPJ and cellphone values come back exactly as given.
                    DocumentType.NOOP, DocumentType.CNPJ, DocumentType.CELLPHONE -> {
                        // No masking for NOOP, CNPJ or Cellphone
                    }
                }
            } catch (e: Exception) {
                // If an exception occurs, return the original value
                maskedValue = value
            }

            // Return the masked value
            return maskedValue
        }
    }

}
