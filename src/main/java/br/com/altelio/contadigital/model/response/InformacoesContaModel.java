/*
 * Holds account details (id, status, cpf, name, number, agency) mapped from JSON by Gson; no
 * getters are declared, so the private fields are reached only inside the class or by reflection,
 * as Gson does.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class InformacoesContaModel
{
    //region Variables
    @SerializedName("id")
    private String id;

    @SerializedName("status")
    private Integer status;

    @SerializedName("cpf")
    private String cpf;

    @SerializedName("name")
    private String name;

    @SerializedName("number")
    private String number;

    @SerializedName("agency")
    private String agency;
    //endregion

    //region Constructor
    public InformacoesContaModel()
    {
        this.id = "";
        // status is an Integer left null while the strings default to empty, so a reader must
        // null-check it before unboxing.
        this.status = null;
        this.cpf = "";
        this.name = "";
        this.number = "";
        this.agency = "";
    }
    //endregion
}
