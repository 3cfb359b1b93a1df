/*
 * Describes a favorite's bank account entry: bank ISPB and name, agency, account number and a
 * nested account-type object, all mapped by Gson and null when absent. It inherits the sequencial
 * number, and its constructor passes 0 to a base constructor that ignores it.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class FavoritosPixAccountModel extends FavoritosPixBaseModel {

    @SerializedName("bankIspb")
    private String bankIspb = null;

    @SerializedName("bankName")
    private String bankName = null;

    @SerializedName("agency")
    private String agency = null;

    @SerializedName("accountNumber")
    private String accountNumber = null;

    /**
     * Arrives as a nested JSON object, which Gson maps into FavoritosPixAutBankAccountTypeModel.
     */
    @SerializedName("accountType")
    private FavoritosPixAutBankAccountTypeModel accountType = null;

    public FavoritosPixAccountModel() {
        super(0);
    }

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final FavoritosPixAutBankAccountTypeModel getAccountType() {
        return this.accountType;
    }

    public final String getAgency() {
        return this.agency;
    }

    public final String getBankIspb() {
        return this.bankIspb;
    }

    public final String getBankName() {
        return this.bankName;
    }

}
