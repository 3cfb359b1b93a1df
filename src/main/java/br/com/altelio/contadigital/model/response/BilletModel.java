/*
 * One issued billet as returned in a user's billet list. The snake_case fields match their JSON
 * keys, dates stay as the strings received, and the constructor supplies defaults so omitted keys
 * read as zero or empty text.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class BilletModel {

    @SerializedName("document_number")
    private long document_number;
    @SerializedName("issue_date")
    private String issue_date;
    @SerializedName("due_date")
    private String due_date;
    @SerializedName("description")
    private String description;
    @SerializedName("value")
    private double value;
    /**
     * A numeric code that arrives alongside its own text in billet_status_description; the class
     * keeps both and does not derive one from the other.
     */
    @SerializedName("billet_status")
    private int billet_status;
    @SerializedName("billet_status_description")
    private String billet_status_description;

    /**
     * With these defaults, a missing value reads as 0.0 and a missing document_number as 0, which
     * callers cannot tell apart from a real zero.
     */
    public BilletModel() {
        this.document_number = 0L;
        this.issue_date = "";
        this.due_date = "";
        this.description = "";
        this.value = 0.0D;
        this.billet_status = 0;
        this.billet_status_description = "";
    }

    public final int getBillet_status() {
        return this.billet_status;
    }

    public final String getBillet_status_description() {
        return this.billet_status_description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getDocument_number() {
        return this.document_number;
    }

    public final String getIssue_date() {
        return this.issue_date;
    }

    public final double getValue() {
        return this.value;
    }
}
