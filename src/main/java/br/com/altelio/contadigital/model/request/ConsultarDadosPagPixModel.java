/*
 * Looks up Pix payment data by key type and key. The JSON key "KeyType" starts with a capital K,
 * and the int type defaults to 0, which is always written.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class ConsultarDadosPagPixModel {

    @SerializedName("KeyType")
    private int keyType;

    @SerializedName("key")
    private String key;

    public ConsultarDadosPagPixModel() {
       this(0, null);
    }

    public ConsultarDadosPagPixModel(int keyType, String key) {
        this.keyType = keyType;
        this.key = key;
    }

}
