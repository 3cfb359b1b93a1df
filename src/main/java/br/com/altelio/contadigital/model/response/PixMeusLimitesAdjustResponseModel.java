/*
 * Wraps one message string from the JSON key message; it has no getter.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PixMeusLimitesAdjustResponseModel {
    @SerializedName("message")
    private String message = null;
}
