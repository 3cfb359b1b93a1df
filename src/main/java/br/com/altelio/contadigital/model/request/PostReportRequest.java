/*
 * Request body naming a statement by identifier plus two integer type codes, fixed once by the
 * single constructor.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class PostReportRequest {
    @SerializedName("identifier")
    private String identifier;

    @SerializedName("typeStatement")
    private int typeStatement;

    @SerializedName("typeReportResponse")
    private int typeReportResponse;

    /**
     * Only constructor, so every instance has both ints set and both are always serialized, even
     * when 0.
     */
    public PostReportRequest(String identifier, int typeStatement, int typeReportResponse) {
        this.identifier = identifier;
        this.typeStatement = typeStatement;
        this.typeReportResponse = typeReportResponse;
    }
}
