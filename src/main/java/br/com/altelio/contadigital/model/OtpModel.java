/*
 * Maps a phone string and a phone_number_verified flag, defaulting to null and false; no accessors
 * are declared.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class OtpModel {

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("phone_number_verified")
    private boolean phone_number_verified = false;

}
