/*
 * Terms block that always reports acceptance and records the moment of construction as a UTC
 * timestamp with milliseconds.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class OnbOpeningTermsRequestModel {

    @SerializedName("acceptTerms")
    private var acceptTerms = true

    @SerializedName("acceptTermsDate")
    private var acceptTermsDate: String = ""

    /**
     * If formatting throws, the exception is discarded and acceptTermsDate stays empty.
     */
    init {
        try {
            val date: Date = Date()
            val dateTimeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // Without this line, the formatter would use the device time zone while the literal Z
            // still claimed UTC.
            dateTimeFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date_formatted = dateTimeFormat.format(date)
            acceptTermsDate = date_formatted
        } catch (e: java.lang.Exception) {}
    }

}
