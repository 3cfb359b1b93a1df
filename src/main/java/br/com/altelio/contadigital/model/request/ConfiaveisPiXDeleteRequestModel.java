/*
 * Identifies a trusted Pix entry to delete by its sequential number and trusted type. The
 * transactional password is a nested ConfiaveisPixTransactionPasswordRequestModel object, not a
 * flat string.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class ConfiaveisPiXDeleteRequestModel {

    @SerializedName("sequential")
    private Integer sequential;

    @SerializedName("trustedType")
    private Integer trustedType;

    @SerializedName("transactionalPassword")
    private ConfiaveisPixTransactionPasswordRequestModel transactionalPassword;

    /**
     * Returns the nested object itself, so changes made through its setters after it is attached
     * still reach this request.
     */
    public final ConfiaveisPixTransactionPasswordRequestModel getTransactionalPassword() {
        return transactionalPassword;
    }

    public final void setSequential(Integer value) {
        sequential = value;
    }

    public final void setTransactionalPassword(ConfiaveisPixTransactionPasswordRequestModel value) {
        transactionalPassword = value;
    }

    public final void setTrustedType(Integer value) {
        trustedType = value;
    }

}
