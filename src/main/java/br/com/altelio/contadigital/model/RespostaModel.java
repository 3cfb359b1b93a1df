/*
 * Holds an answer with its question type and an Integer status; only the status has a getter.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class RespostaModel {
    @SerializedName(value = "type_question")
    private String type_question;

    @SerializedName(value = "answer")
    private String answer;

    @SerializedName(value = "status_answer")
    private Integer status_answer;

    public RespostaModel() {
        this(null, null, null);
    }

    /**
     * Parameter order is status, type, answer; the two strings share a type, so swapping them
     * still compiles.
     */
    public RespostaModel(Integer status_answer, String type_question, String answer) {
        this.type_question = type_question;
        this.answer = answer;
        this.status_answer = status_answer;
    }

    public final Integer getStatusAnswer() {
        return status_answer;
    }
}
