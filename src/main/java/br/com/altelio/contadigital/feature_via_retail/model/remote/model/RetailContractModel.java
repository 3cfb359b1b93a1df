/*
 * Holds one credit contract entry from the contract list: number, date and hour, plan, product,
 * status, store and total amount. No constructor or setter assigns the fields, so they keep 0 or
 * null unless deserialization fills them.
 */
package br.com.altelio.contadigital.feature_via_retail.model.remote.model;

public final class RetailContractModel {

    private int contract;
    private String date;
    private String hour;
    private String paymentPlan;
    private String product;
    private String status;
    private int storeCode;
    private String storeName;
    /**
     * Kept as text like the date and hour fields, so no numeric parsing or formatting happens
     * here.
     */
    private String totalAmount;

    public final int getContract() {
        return contract;
    }

    public final String getDate() {
        return date;
    }

    public final String getHour() {
        return hour;
    }

    public final String getPaymentPlan() {
        return paymentPlan;
    }

    public final String getProduct() {
        return product;
    }

    public final String getStatus() {
        return status;
    }

    public final int getStoreCode() {
        return storeCode;
    }

    public final String getStoreName() {
        return storeName;
    }

    public final String getTotalAmount() {
        return totalAmount;
    }

}
