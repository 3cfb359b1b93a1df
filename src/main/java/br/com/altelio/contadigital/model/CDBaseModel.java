/*
 * Nests a type and payload under a top-level "data" key, giving the JSON shape data, then type,
 * attributes and id, with id fixed at 0.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class CDBaseModel<T> {

    @SerializedName("data")
    private CDBaseDataModel<T> data;

    public CDBaseModel(String type, T attributes) {
        this.data = new CDBaseDataModel<>(type, attributes);
    }

    public final CDBaseDataModel<T> getData() {
        return this.data;
    }
}
