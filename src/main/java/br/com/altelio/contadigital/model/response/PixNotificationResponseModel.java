package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PixNotificationResponseModel {

    /**
     * id and action are primitive ints, so omitted keys read as 0.
     */
    @SerializedName("id")
    private int id = 0;

    /**
     * Boxed Boolean initialized to false. An explicit JSON null still replaces it with null.
     */
    @SerializedName("isDonorPerson")
    private Boolean isDonorPerson = false;

    /**
     * Read from notificationType, not type.
     */
    @SerializedName("notificationType")
    private String type = null;

    @SerializedName("status")
    private String status = null;

    @SerializedName("date")
    private String date = null;

    @SerializedName("document")
    private String document = null;

    @SerializedName("key")
    private String key = null;

    /**
     * Boxed, but it defaults to 0, so getKeyType returns 0 for an omitted key and null only for an
     * explicit JSON null.
     */
    @SerializedName("keyType")
    private Integer keyType = 0;

    @SerializedName("claimId")
    private String claimId = null;

    @SerializedName("participant")
    private String participant = null;

    @SerializedName("action")
    private int action = 0;

    /**
     * This is an empty string rather than null when omitted, unlike the other strings here.
     */
    @SerializedName("notificationMessage")
    private String notificationMessage = "";

    /**
     * Obtem o action
     * @return {@link int}
     */
    public final int getAction() {
        return this.action;
    }

    /**
     * Obtem o claim id
     * @return {@link String}
     */
    public final String getClaimId() {
        return this.claimId;
    }

    /**
     * Obtem a data
     * @return {@link String}
     */
    public final String getDate() {
        return this.date;
    }

    /**
     * Obtem o id
     * @return {@link int}
     */
    public final int getId() {
        return this.id;
    }

    /**
     * Obtem a chave
     * @return {@link String}
     */
    public final String getKey() {
        return this.key;
    }

    /**
     * Obtem o key type
     * @return {@link Integer}
     */
    public final Integer getKeyType() {
        return this.keyType;
    }

    /**
     * Obtem a notification message
     * @return {@link String}
     */
    public final String getNotificationMessage() {
        return this.notificationMessage;
    }

    /**
     * Obtem o participant
     * @return {@link String}
     */
    public final String getParticipant() {
        return this.participant;
    }

    /**
     * Obtem o status
     * @return {@link String}
     */
    public final String getStatus() {
        return this.status;
    }
}
