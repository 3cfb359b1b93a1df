/*
 * Pairs a document with a list of PixLimitDayResponseModel limits read by Gson; only the list is
 * exposed.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PixLimitsResponseModel {
    @SerializedName("document")
    private String document = null;

    @SerializedName("limits")
    private ArrayList<PixLimitDayResponseModel> limits = null;

    /**
     * Obtem a lista de limites
     * @return {@link ArrayList<PixLimitDayResponseModel>}
     */
    public final ArrayList<PixLimitDayResponseModel> getLimits() {
        // Returns the stored list itself, so changes a caller makes alter this model; null if the
        // limits key was absent.
        return this.limits;
    }
}
