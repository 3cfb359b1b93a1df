/*
 * Summary of one contract: store, number, plot count and paid parcel count, contract date, status
 * and next expiration, each bound by JSON key. Strings start null and both counts start at 0, so a
 * contract missing those keys reports zero plots and zero paid. There are no getters for store or
 * dateContract.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ContratoResponseModel {

    @SerializedName("store")
    private String store;
    @SerializedName("contractNumber")
    private String contractNumber;
    /**
     * numberPlots and parcelsPays are independent values taken from the JSON; nothing here checks
     * that the paid count stays within the total.
     */
    @SerializedName("numberPlots")
    private int numberPlots;
    @SerializedName("parcelsPays")
    private int parcelsPays;
    @SerializedName("dateContract")
    private String dateContract;
    @SerializedName("statusContract")
    private String statusContract;
    @SerializedName("nextExpiration")
    private String nextExpiration;

    public ContratoResponseModel() {
        this.store = null;
        this.contractNumber = null;
        this.numberPlots = 0;
        this.parcelsPays =  0;
        this.dateContract =  null;
        this.statusContract =  null;
        this.nextExpiration =  null;
    }

    public final String getContractNumber() {
        return this.contractNumber;
    }

    public final String getNextExpiration() {
        return this.nextExpiration;
    }

    public final int getNumberPlots() {
        return this.numberPlots;
    }

    public final int getParcelsPays() {
        return this.parcelsPays;
    }

    public final String getStatusContract() {
        return this.statusContract;
    }

}
