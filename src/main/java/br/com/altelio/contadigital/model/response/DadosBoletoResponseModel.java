/*
 * Holds one boleto as Gson maps it from a JSON object whose keys match each field's
 * @SerializedName. The implicit no-argument constructor runs the initializers, so every field
 * starts at "" or 0 and a key missing from the JSON leaves that empty value instead of null. Only
 * the digitable line, due date and value have getters; the class gives no accessor for the other
 * fields.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class DadosBoletoResponseModel {

    /**
     * bar_code and digitable_line are separate strings from the server; nothing here converts one
     * into the other.
     */
    @SerializedName("bar_code")
    private String bar_code = "";

    @SerializedName("beneficiary_name")
    private String beneficiary_name = "";

    @SerializedName("bloqueto_message_code")
    private int bloqueto_message_code = 0;

    @SerializedName("billet_document_number")
    private int billet_document_number = 0;

    @SerializedName("billet_id")
    private int billet_id = 0;

    @SerializedName("correspondent_number")
    private String correspondent_number = "";

    @SerializedName("digitable_line")
    private String digitable_line = "";

    /**
     * The discount, fine and interest amounts are kept as sent; this class never combines them
     * with value.
     */
    @SerializedName("discount_daily_value")
    private double discount_daily_value = 0.0;

    @SerializedName("discount_fixed_value")
    private double discount_fixed_value = 0.0;

    @SerializedName("discount_max_date")
    private String discount_max_date = "";

    @SerializedName("discount_percentage")
    private double discount_percentage = 0.0;

    /**
     * All dates here stay as the server's text; nothing parses or checks their format.
     */
    @SerializedName("due_date")
    private String due_date = "";

    @SerializedName("fine_date")
    private String fine_date = "";

    @SerializedName("fine_value")
    private double fine_value = 0.0;

    @SerializedName("interest_value")
    private double interest_value = 0.0;

    @SerializedName("payer_address")
    private String payer_address = "";

    @SerializedName("payer_address_city")
    private String payer_address_city = "";

    @SerializedName("payer_address_complement")
    private String payer_address_complement = "";

    @SerializedName("payer_address_neighborhood")
    private String payer_address_neighborhood = "";

    @SerializedName("payer_address_state")
    private String payer_address_state = "";

    @SerializedName("payer_cep")
    private String payer_cep = "";

    @SerializedName("payer_cpf_cnpj")
    private String payer_cpf_cnpj = "";

    @SerializedName("payer_email")
    private String payer_email = "";

    @SerializedName("payer_guarantor_address")
    private String payer_guarantor_address = "";

    @SerializedName("payer_guarantor_address_city")
    private String payer_guarantor_address_city = "";

    @SerializedName("payer_guarantor_address_neighborhood")
    private String payer_guarantor_address_neighborhood = "";

    @SerializedName("payer_guarantor_address_state")
    private String payer_guarantor_address_state = "";

    @SerializedName("payer_guarantor_cep")
    private String payer_guarantor_cep = "";

    @SerializedName("payer_guarantor_cpf_cnpj")
    private String payer_guarantor_cpf_cnpj = "";

    @SerializedName("payer_guarantor_name")
    private String payer_guarantor_name = "";

    @SerializedName("payer_guarantor_type")
    private int payer_guarantor_type = 0;

    @SerializedName("payer_name")
    private String payer_name = "";

    @SerializedName("payer_type")
    private int payer_type = 0;

    @SerializedName("issue_date")
    private String issue_date = "";

    /**
     * value is a double, so an amount such as 0.1 is not held exactly in binary floating point,
     * and money shown from it should be rounded when formatted.
     */
    @SerializedName("value")
    private double value = 0.0;

    /**
     * The four message lines are separate fields and keep the order of their numbered keys.
     */
    @SerializedName("message1")
    private String message1 = "";

    @SerializedName("message2")
    private String message2 = "";

    @SerializedName("message3")
    private String message3 = "";

    @SerializedName("message4")
    private String message4 = "";

    @SerializedName("parameter_code")
    private int parameter_code = 0;

    @SerializedName("portifolio_code")
    private int portifolio_code = 0;

    /**
     * Returns "" rather than null when the JSON had no "digitable_line" key.
     */
    public final String getDigitableLine() { 
        return this.digitable_line;
    }

    public final String getDueDate() { 
        return this.due_date;
    }

    /**
     * Returns 0.0 when the key is absent, which cannot be told apart from a real zero amount.
     */
    public final double getValue() {
        return this.value;
    }

}
