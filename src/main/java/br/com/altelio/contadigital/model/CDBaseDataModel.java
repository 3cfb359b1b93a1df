/*
 * Gson element holding a type tag, a generic payload under "attributes" and an int id, which the
 * constructor always sets to 0. Every payload getter returns the same attributes field.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class CDBaseDataModel<T> {

    @SerializedName("type")
    private String type;

    @SerializedName("attributes")
    private T attributes;

    @SerializedName("id")
    private int id;

    public CDBaseDataModel(String type, T attributes) {
        this.type = type;
        this.attributes = attributes;
        this.id = 0;
    }

    public final T getAttributes() {
        return attributes;
    }

    // The screens' names for the payload.
    public final T getData() { return attributes; }
    public final T getResult() { return attributes; }
    public final T getContent() { return attributes; }
    public final T getItems() { return attributes; }
    /**
     * Returns the payload, not the type string.
     */
    public final T getStatus() { return attributes; }
}
