/*
 * Gson target for a prospect registration reply: id, lead, message, channel and creation and
 * storage metadata, all strings, with no getters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class ProspectRegistrationResponseModel
{
    //region Variables
    @SerializedName("id")
    private String id;

    @SerializedName("lead")
    private String lead;

    @SerializedName("message")
    private String message;

    @SerializedName("channel")
    private String channel;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("created_by")
    private String created_by;

    @SerializedName("store_at")
    private String store_at;
    //endregion

    //region Constructors
    public ProspectRegistrationResponseModel()
    {
        // Every field defaults to an empty string, so keys missing from the JSON leave empty
        // strings in place of nulls.
        this.id = "";
        this.lead = "";
        this.message = "";
        this.channel = "";
        this.created_at = "";
        this.created_by = "";
        this.store_at = "";
    }
    //endregion
}
