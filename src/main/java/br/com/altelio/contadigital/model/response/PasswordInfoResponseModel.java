/*
 * Holds password status from JSON, a type and two flags, with only the locked flag exposed.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class PasswordInfoResponseModel
{
    //region Fields
    @SerializedName("passwordType")
    private int type;

    @SerializedName("passwordLocked")
    private boolean locked;

    /**
     * The JSON key changePassword maps to change; an absent key leaves false.
     */
    @SerializedName("changePassword")
    private boolean change;
    //endregion

    //region Getters
    public boolean getLocked()
    {
        return locked;
    }
    //endregion
}
