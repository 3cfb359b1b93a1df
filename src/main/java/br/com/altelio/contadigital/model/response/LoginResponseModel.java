/*
 * Carries a login reply that Gson fills from the keys in each SerializedName; getters expose the
 * two signatures, the access token, the nested account and the gateway token.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponseModel
{
    //region Fields
    @SerializedName("session_signature")
    private String sessionSignature;

    @SerializedName("user_signature")
    private String userSignature;

    @SerializedName("access_token")
    private String accessToken;

    /**
     * The JSON key user lands in userId; it, firstAccess and needChangePassword have no getter
     * here.
     */
    @SerializedName("user")
    private String userId;

    @SerializedName("first_access")
    private boolean firstAccess;

    @SerializedName("need_change_password")
    private boolean needChangePassword;

    /**
     * Deserialized as a nested object shaped by DadosContaModel; with no initializer, it stays
     * null when the key is absent.
     */
    @SerializedName("account")
    private DadosContaModel account;

    /**
     * The JSON key token_gateway lands in pix_access_token, which getPixAccessToken returns.
     */
    @SerializedName("token_gateway")
    private String pix_access_token;
    //endregion

    //region Getters
    public String getSessionSignature()
    {
        return this.sessionSignature;
    }
    public String getUserSignature()
    {
        return this.userSignature;
    }
    public String getAccessToken()
    {
        return this.accessToken;
    }
    public DadosContaModel getAccount()
    {
        return this.account;
    }
    public String getPixAccessToken(){
        return this.pix_access_token;
    }


    //endregion
}
