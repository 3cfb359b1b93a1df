/*
 * Mutable request body for a QR code: postal code, addressing key, city, amount and QR value. Each
 * starts null and is omitted from the JSON until its setter is called; only three fields can be
 * read back.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class PostQrCodeRequest {
    @SerializedName("postalCode")
    private String postalCode = null;

    @SerializedName("keyAddressing")
    private String keyAddressing = null;

    @SerializedName("city")
    private String city = null;

    /**
     * Declared as Number while setValue takes a Double, so callers reading getValue need
     * doubleValue() or similar; Gson writes it as a JSON number.
     */
    @SerializedName("value")
    private Number value = null;

    @SerializedName("qrCodeValue")
    private String qrCodeValue = null;

    /**
     * Delegates to the int constructor, where the null initializers run, so both forms start in
     * the same state.
     */
    public PostQrCodeRequest() {
        this(0);
    }

    public PostQrCodeRequest(int i) {
    }

    public final String getKeyAddressing() {
        return this.keyAddressing;
    }

    public final String getQrCodeValue() {
        return this.qrCodeValue;
    }

    public final Number getValue() {
        return this.value;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setKeyAddressing(String keyAddressing) {
        this.keyAddressing = keyAddressing;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setQrCodeValue(String qrCodeValue) {
        this.qrCodeValue = qrCodeValue;
    }

    /**
     * The Double widens into the Number field; a null argument drops "value" from the output.
     */
    public final void setValue(Double value) {
        this.value = value;
    }
}
