/*
 * Maps an integer error code and a message from JSON; the class exposes no accessors.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class ErrorMessage {
    @SerializedName(value = "error")
    private int error;

    @SerializedName(value = "message")
    private String message;
}
