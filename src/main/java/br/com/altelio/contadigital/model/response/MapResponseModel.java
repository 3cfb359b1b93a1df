/*
 * Gson target for an index and a list of string lists, read from the keys index and mapList.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapResponseModel {

    @SerializedName("index")
    private int index;

    /**
     * Without initializers, missing keys leave index at 0 and the list null.
     */
    @SerializedName("mapList")
    private List<List<String>> list;

    //region getters
    public int getIndex() {
        return index;
    }

    public List<List<String>> getList() {
        return list;
    }
    //endregion
}
