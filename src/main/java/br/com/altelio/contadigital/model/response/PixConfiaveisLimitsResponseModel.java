/*
 * Pairs a document with a list of PixConfiaveisLimitDayResponseModel entries deserialized by Gson,
 * with no getters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PixConfiaveisLimitsResponseModel {
    @SerializedName("document")
    private String document = null;

    @SerializedName("limits")
    private ArrayList<PixConfiaveisLimitDayResponseModel> limits = null;
}
