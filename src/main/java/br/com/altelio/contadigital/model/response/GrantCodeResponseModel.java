/*
 * Holds a grant code and a device UUID read from JSON by Gson through the keys in each
 * SerializedName, and exposes both through getters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class GrantCodeResponseModel
{
    //region Fields
    @SerializedName("grant_code")
    private String grantCode;

    @SerializedName("device")
    private UUID device;
    //endregion

    //region Constructors
    public GrantCodeResponseModel()
    {
        super();

        // Both defaults are non-null, so a response missing either key still leaves non-null
        // getter results.
        grantCode = "";
        device = new UUID(0, 0);
    }
    //endregion

    //region Getters
    public String getGrantCode()
    {
        return this.grantCode;
    }
    public UUID getDevice()
    {
        return this.device;
    }
    //endregion
}
