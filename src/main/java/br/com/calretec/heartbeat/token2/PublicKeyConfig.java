/*
 * Public-key settings read from the JSON keys e, pk and pki, the same names Gson uses through the
 * annotations. parse reads them in that order. On any failure it sets enabled to false but keeps
 * the values already read, and it returns this either way.
 */
package br.com.calretec.heartbeat.token2;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicKeyConfig {

    @SerializedName("e")
    private boolean enabled;

    @SerializedName("pki")
    private int publicKeyIndex;

    @SerializedName("pk")
    private String publicKey;

    public PublicKeyConfig parse(JSONObject object) {
        try {
            enabled = object.getBoolean("e");
            publicKey = object.getString("pk");
            publicKeyIndex = object.getInt("pki");
        } catch (JSONException e) {
            enabled = false;
        }
        return this;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public int getPublicKeyIndex() {
        return publicKeyIndex;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
