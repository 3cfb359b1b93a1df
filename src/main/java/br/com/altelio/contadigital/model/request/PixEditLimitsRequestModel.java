/*
 * Request body for changing Pix limits: a password, a product, a period, a start and end hour as
 * strings, two money ceilings and the autbank pair. Every value is fixed by the constructor and
 * leaves the object only through Gson serialization.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class PixEditLimitsRequestModel {
    @SerializedName("transactionalPassword")
    private String transactionalPassword;

    @SerializedName("productId")
    private String productId;

    @SerializedName("period")
    private String period;

    /**
     * Hours are plain strings; no format is checked here, so whatever text the caller passes is
     * sent as is.
     */
    @SerializedName("initialHour")
    private String initialHour;

    @SerializedName("finalHour")
    private String finalHour;

    /**
     * Both ceilings are boxed Double, so either can be left null and is then omitted from the JSON
     * instead of being sent as 0.
     */
    @SerializedName("maxValueTransaction")
    private Double maxValueTransaction;

    @SerializedName("maxAccumulatedDay")
    private Double maxAccumulatedDay;

    /**
     * Primitive int, so it is always serialized; the no-argument constructor yields 0.
     */
    @SerializedName("autbankMapId")
    private int autbankMapId;

    @SerializedName("autbankEncryptionToken")
    private String autbankEncryptionToken;

    /**
     * Passes null for the eight object fields and 0 for autbankMapId, leaving autbankMapId as the
     * only key in the serialized output.
     */
    public PixEditLimitsRequestModel() {
        this(null, null, null, null, null, null, null, 0, null);
    }

    public PixEditLimitsRequestModel(String transactionalPassword, String productId, String period, String initialHour, String finalHour, Double maxValueTransaction, Double maxAccumulatedDay, int autbankMapId, String autbankEncryptionToken) {
        this.transactionalPassword = transactionalPassword;
        this.productId = productId;
        this.period = period;
        this.initialHour = initialHour;
        this.finalHour = finalHour;
        this.maxValueTransaction = maxValueTransaction;
        this.maxAccumulatedDay = maxAccumulatedDay;
        this.autbankMapId = autbankMapId;
        this.autbankEncryptionToken = autbankEncryptionToken;
    }
}
