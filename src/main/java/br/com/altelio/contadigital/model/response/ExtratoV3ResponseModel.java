/*
 * Splits a statement response into posted statements and schedules, both lists of the same row
 * model; each stays null when its key is absent and is returned as the stored reference.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ExtratoV3ResponseModel {

    @SerializedName("statements")
    private ArrayList<ExtratoResponseModel> statements = null;

    @SerializedName("schedules")
    private ArrayList<ExtratoResponseModel> schedules = null;

    public final ArrayList<ExtratoResponseModel> getSchedules() {
        return this.schedules;
    }

    public final ArrayList<ExtratoResponseModel> getStatements() {
        return this.statements;
    }

}
