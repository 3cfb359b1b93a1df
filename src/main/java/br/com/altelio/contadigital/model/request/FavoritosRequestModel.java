/*
 * Holds an account: agency, account number, bank code and ISPB, holder document and name, account
 * type, institution name, favourite type and a samePerson flag. Every value is a String except the
 * samePerson boolean. Callers fill the object through setters and read it back through getters.
 * The constructor sets each field to null or false, the values Java would give anyway. So under
 * Gson's default settings an unset String is omitted, while samePerson is always written.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class FavoritosRequestModel {

    @SerializedName("agency")
    private String agency;

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("bankCode")
    private String bankCode;

    @SerializedName("bankIspb")
    private String bankIspb;

    @SerializedName("favoriteDocument")
    private String favoriteDocument;

    @SerializedName("favoriteName")
    private String favoriteName;

    /**
     * Here accountType is a String, but ConfiaveisPixBankAccountRequestModel holds it as an
     * Integer.
     */
    @SerializedName("accountType")
    private String accountType;

    @SerializedName("institutionName")
    private String institutionName;

    @SerializedName("favoriteType")
    private String favoriteType;

    @SerializedName("samePerson")
    private boolean samePerson;

    public FavoritosRequestModel(int i) {
        agency = null;
        accountNumber = null;
        bankCode = null;
        bankIspb = null;
        favoriteDocument = null;
        favoriteName = null;
        accountType = null;
        institutionName = null;
        favoriteType = null;
        samePerson = false;
    }

    public FavoritosRequestModel() {
        this(0);
    }

    /**
     * getAccountNumber and getAccount read the same field, so both return whatever setAccount or
     * setAccountNumber stored last.
     */
    public final String getAccountNumber() {
        return accountNumber;
    }

    /** The favourites' name for the account number. */
    public final String getAccount() {
        return accountNumber;
    }

    /**
     * Writes the same field as setAccountNumber; whichever of the two is called last wins.
     */
    public final void setAccount(String account) {
        this.accountNumber = account;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    public final String getBankCode() {
        return this.bankCode;
    }

    public final boolean getSamePerson() {
        return this.samePerson;
    }

    public final String getAgency() {
        return agency;
    }

    public final String getBankIspb() {
        return bankIspb;
    }

    public final String getFavoriteDocument() {
        return favoriteDocument;
    }

    public final String getFavoriteName() {
        return favoriteName;
    }

    public final String getFavoriteType() {
        return favoriteType;
    }

    public final String getInstitutionName() {
        return institutionName;
    }

    public final void setAccountNumber(String value) {
        accountNumber = value;
    }

    public final void setAccountType(String value) {
        accountType = value;
    }

    public final void setAgency(String value) {
        agency = value;
    }

    public final void setBankCode(String value) {
        bankCode = value;
    }

    public final void setBankIspb(String value) {
        bankIspb = value;
    }

    public final void setFavoriteDocument(String value) {
        favoriteDocument = value;
    }

    public final void setFavoriteName(String value) {
        favoriteName = value;
    }

    public final void setFavoriteType(String value) {
        favoriteType = value;
    }

    public final void setInstitutionName(String value) {
        institutionName = value;
    }

    public final void setSamePerson(boolean value) {
        samePerson = value;
    }

}
