/*
 * Holds a Pix key lookup result. Gson fills the SerializedName fields, while statusRevPort,
 * claimId and reivPort have no JSON key annotation and are set by the mask constructor. The no-arg
 * constructor passes a full mask, so all five constructor-set fields end up null.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PixChaveResponseModel {
    @SerializedName("agency")
    private String agency = null;

    @SerializedName("account")
    private String account = null;

    @SerializedName("document")
    private String document = null;

    @SerializedName("institution")
    private String institution = null;

    @SerializedName("accountType")
    private String accountType = null;

    @SerializedName("confirmed")
    private boolean confirmed = false;

    @SerializedName("cid")
    private String cid = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("personType")
    private String personType = null;

    @SerializedName("key")
    private String key = null;

    @SerializedName("keyType")
    private String keyType = null;

    @SerializedName("creationDate")
    private String creationDate = null;

    @SerializedName("possessionDate")
    private String possessionDate = null;

    @SerializedName("donatedClaim")
    private String donatedClaim = null;

    @SerializedName("endToEnd")
    private String endToEnd = null;

    @SerializedName("pspName")
    private String pspName = null;

    @SerializedName("openedDate")
    private String openedDate = null;

    @SerializedName("openClaimSince")
    private String openClaimSince = null;

    /**
     * With no SerializedName, Gson would match these three by their own field names.
     */
    private String statusRevPort = null;
    private String claimId = null;
    private String reivPort = null;

    // Each bit set in defaultsMask makes the matching argument fall back to null
    public PixChaveResponseModel(String key, String keyType, String statusRevPort, String claimId, String reivPort, int defaultsMask) {
        // Mask bits: 512 key, 1024 keyType, 262144 statusRevPort, 524288 claimId, 1048576
        // reivPort; e.g. mask 1536 (512 + 1024) nulls key and keyType and keeps the other three
        // arguments.
        key = (defaultsMask & 512) != 0 ? null : key;
        keyType = (defaultsMask & 1024) != 0 ? null : keyType;
        statusRevPort = (defaultsMask & 262144) != 0 ? null : statusRevPort;
        claimId = (defaultsMask & 524288) != 0 ? null : claimId;
        reivPort = (defaultsMask & 1048576) != 0 ? null : reivPort;

        // Assignment follows the masking, so a masked field ends null, the same value as its
        // initializer.
        this.key = key;
        this.keyType = keyType;
        this.statusRevPort = statusRevPort;
        this.claimId = claimId;
        this.reivPort = reivPort;
    }

    public PixChaveResponseModel() {
        // 2097151 is 2^21 - 1, the low 21 bits set, which covers all five mask bits, so every
        // argument is replaced by null.
        this(null, null, null, null, null, 2097151);
    }

    public final String getKey() {
        return this.key;
    }

    public final String getKeyType() {
        return this.keyType;
    }

    public final String getReivPort() {
        return this.reivPort;
    }

    public final String getStatusRevPort() {
        return this.statusRevPort;
    }
}
