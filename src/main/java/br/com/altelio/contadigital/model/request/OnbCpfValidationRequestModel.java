/*
 * Wraps the CPF string passed to the constructor under the "cpf" key.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class OnbCpfValidationRequestModel {

    @SerializedName("cpf")
    private String cpf;

    public OnbCpfValidationRequestModel(String cpf) {
        this.cpf = cpf;
    }

}
