/*
 * Gson target for an OTP request event record: phone number, channel, id and creation and storage
 * metadata; it declares no getters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class OtpRequestDomainEvents
{
    //region Variables
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("channel")
    private int channel;

    @SerializedName("id")
    private String id;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("created_by")
    private String created_by;

    @SerializedName("store_at")
    private String store_at;
    //endregion

    //region Constructors
    public OtpRequestDomainEvents()
    {
        // Every field starts non-null (empty strings, channel 0), so keys missing from the JSON
        // leave these values in place.
        this.phoneNumber = "";
        this.channel = 0;
        this.id = "";
        this.created_at = "";
        this.created_by = "";
        this.store_at = "";
    }
    //endregion
}
