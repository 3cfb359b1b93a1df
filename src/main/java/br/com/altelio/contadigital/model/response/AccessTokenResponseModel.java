/*
 * Gson target for the login token response. Each field is bound to a JSON key by its
 * SerializedName, and the constructor's defaults survive for any key the response omits, so the
 * string getters return empty text rather than null in that case. Only five of the nine values
 * have getters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class AccessTokenResponseModel {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("need_change_password")
    private boolean needChangePass;
    @SerializedName("first_access")
    private boolean isFirstAccess;
    @SerializedName("user")
    private String user;
    @SerializedName("application")
    private String application;
    /**
     * The user_signature key fills userId and session_signature fills sessionId, so renaming
     * either the key or the field breaks that mapping.
     */
    @SerializedName("user_signature")
    private String userId;
    @SerializedName("session_signature")
    private String sessionId;
    @SerializedName("token_ofd")
    private String tokenOfd;
    @SerializedName("token_gateway")
    private String tokenGateway;

    /**
     * Gson can call this no-arg constructor before filling fields, which is why these empty
     * strings and false flags act as defaults for absent keys.
     */
    public AccessTokenResponseModel() {

        this.accessToken = "";
        this.needChangePass = false;
        this.isFirstAccess = false;
        this.user = "";
        this.application = "";
        this.userId = "";
        this.sessionId = "";
        this.tokenOfd = "";
        this.tokenGateway = "";
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getTokenGateway() {
        return this.tokenGateway;
    }

    public final String getTokenOfd() {
        return this.tokenOfd;
    }

    public final String getUserId() {
        return this.userId;
    }
}
