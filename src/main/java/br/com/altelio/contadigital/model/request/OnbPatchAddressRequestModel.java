/*
 * Describes one entry of OnbPatchRequestModel's addresses list: type, publicPlace, number,
 * complement, neighborhood, city, state and zip code. Each value is set through a setter and can
 * be read back through its getter.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class OnbPatchAddressRequestModel {

    @SerializedName("type")
    private int type;

    @SerializedName("publicPlace")
    private String publicPlace;

    @SerializedName("number")
    private String number;

    @SerializedName("complement")
    private String complement;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zipCode")
    private String zipCode;

    @SerializedName("neighborhood")
    private String neighborhood;

    /**
     * Both constructors give type 1 and "" for every text field, so every key is present in the
     * JSON even when a caller sets only some of them. For example, setting only the zip code still
     * yields "type": 1 and "city": "" along with the other empty keys.
     */
    public OnbPatchAddressRequestModel(int i) {
        type = 1;
        publicPlace = "";
        number = "";
        complement = "";
        city = "";
        state = "";
        zipCode = "";
        neighborhood = "";
    }

    public OnbPatchAddressRequestModel() {
        this(0);
    }

    public final void setCity(String value) {
        city = value;
    }

    public final void setComplement(String value) {
        complement = value;
    }

    public final void setNeighborhood(String value) {
        neighborhood = value;
    }

    public final void setNumber(String value) {
        number = value;
    }

    public final void setPublicPlace(String value) {
        publicPlace = value;
    }

    public final void setState(String value) {
        state = value;
    }

    /**
     * type is an int and can't be null; without this call it stays at 1 from the constructor.
     */
    public final void setType(int value) {
        type = value;
    }

    public final void setZipCode(String value) {
        zipCode = value;
    }

    // Getters so that Kotlin callers can assign the fields as properties.
    public final int getType() {
        return type;
    }

    public final String getZipCode() {
        return zipCode;
    }

    public final String getPublicPlace() {
        return publicPlace;
    }

    public final String getCity() {
        return city;
    }

    public final String getComplement() {
        return complement;
    }

    public final String getNumber() {
        return number;
    }

    public final String getState() {
        return state;
    }

    public final String getNeighborhood() {
        return neighborhood;
    }
}
