/*
 * Account details nested under bankAccount in ConfiaveisPixResponseModel, holding agency,
 * institution, account number and type as strings. accountType has no getter.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ConfiaveisPixAccountModel {

    @SerializedName("agency")
    private String agency;
    @SerializedName("institution")
    private String institution;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("accountType")
    private String accountType;

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final String getAgency() {
        return this.agency;
    }

    public final String getInstitution() {
        return this.institution;
    }
}
