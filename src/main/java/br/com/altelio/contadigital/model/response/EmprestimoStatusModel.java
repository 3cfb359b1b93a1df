/*
 * Groups a customer's loan status: a numeric status code plus the lists of pre-approved offers and
 * of requests under analysis, each element mapped by Gson into its own model. The code reads 0
 * when absent; the lists stay null, not empty, when their keys are missing, so iterating them
 * without a null check throws.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EmprestimoStatusModel {

    @SerializedName("clientLoanStatusEnum")
    private int clientLoanStatusEnum = 0;

    @SerializedName("preApproveds")
    private List<EmprestimoAprovadoModel> preApproveds = null;

    @SerializedName("loanRequests")
    private List<EmprestimoEmAnaliseModel> loanRequests = null;

    public final int getClientLoanStatusEnum() {
        return this.clientLoanStatusEnum;
    }

    public final List<EmprestimoEmAnaliseModel> getLoanRequests() {
        return this.loanRequests;
    }

    public final List<EmprestimoAprovadoModel> getPreApproveds() {
        return this.preApproveds;
    }

}
