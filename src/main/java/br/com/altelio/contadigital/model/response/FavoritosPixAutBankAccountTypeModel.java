/*
 * Holds an account type's id, code and description from a nested JSON object; all start null, and
 * only code and description have getters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class FavoritosPixAutBankAccountTypeModel {

    @SerializedName("accountTypeId")
    private Integer accountTypeId = null;

    @SerializedName("accountTypeCode")
    private String accountTypeCode = null;

    @SerializedName("accountTypeDescription")
    private String accountTypeDescription = null;

    public final String getAccountTypeCode() {
        return this.accountTypeCode;
    }

    public final String getAccountTypeDescription() {
        return this.accountTypeDescription;
    }

}
