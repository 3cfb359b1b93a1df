/*
 * Result of looking up a Pix key: the key and its type; the owner's name, document and person
 * type; the account, agency, institution and PSP; and the end-to-end id, cid, confirmation flag
 * and possession date, each bound by JSON key. All fields start null. The cid, confirmed,
 * accountType, personType and possessionDate fields have no getters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class ConsultaDadosPixResponseModel {
    @SerializedName("account")
    private String account;
    @SerializedName("agency")
    private String agency;
    @SerializedName("cid")
    private String cid;
    /**
     * Boxed, so a missing confirmation stays null instead of reading as false.
     */
    @SerializedName("confirmed")
    private Boolean confirmed;
    @SerializedName("accountType")
    private String accountType;
    @SerializedName("document")
    private String document;
    @SerializedName("endToEnd")
    private String endToEnd;
    @SerializedName("institution")
    private String institution;
    @SerializedName("key")
    private String key;
    @SerializedName("keyType")
    private String keyType;
    @SerializedName("name")
    private String name;
    @SerializedName("personType")
    private String personType;
    @SerializedName("possessionDate")
    private String possessionDate;
    @SerializedName("pspName")
    private String pspName;

    /**
     * The int parameter is ignored. Both the subclass, through super(0), and the no-arg
     * constructor land here, so every path leaves all fields null.
     */
    public ConsultaDadosPixResponseModel(int i) {
    }

    public ConsultaDadosPixResponseModel() {
        this(0);
    }

    public final String getAccount() {
        return this.account;
    }

    public final String getAgency() {
        return this.agency;
    }

    public final String getDocument() {
        return this.document;
    }

    public final String getEndToEnd() {
        return this.endToEnd;
    }

    public final String getInstitution() {
        return this.institution;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getKeyType() {
        return this.keyType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPspName() {
        return this.pspName;
    }
}
