/*
 * Reads a question's type and description from JSON; both default to null, so the getters return
 * null when keys are missing.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class QuestaoModel {
    @SerializedName(value = "type_question")
    private String type_question = null;

    @SerializedName(value = "description")
    private String description = null;

    public final String getDescription() {
        return this.description;
    }

    public final String getTypeQuestion() {
        return this.type_question;
    }
}
