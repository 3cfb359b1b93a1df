/*
 * Request body that stores boleto data: a request string, creation and due dates as text, a
 * description and a Double value, each written under its snake_case key.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GravaDadosBoletoRequestModel(
    request: String,
    creation_date: String,
    due_date: String,
    description: String,
    value: Double
) {

    @Expose
    @SerializedName(value = "request")
    private var request: String = request

    @Expose
    @SerializedName(value = "creation_date")
    private var creation_date: String = creation_date

    @Expose
    @SerializedName(value = "due_date")
    private var due_date: String = due_date

    @Expose
    @SerializedName(value = "description")
    private var description: String = description

    @Expose
    @SerializedName(value = "value")
    private var value: Double = value

    /**
     * Gives callers a no-argument constructor that fills every String with an empty string and
     * value with 0.0.
     */
    constructor() : this("", "", "", "", 0.0)
}
