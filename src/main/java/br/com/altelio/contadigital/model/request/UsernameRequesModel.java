/*
 * Request body with a single username string; the no-argument form leaves it null, which Gson
 * omits by default.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class UsernameRequesModel {

    @SerializedName("username")
    private String username;

    public UsernameRequesModel() {
        this(null);
    }

    public UsernameRequesModel(String username) {
        this.username = username;
    }
}
