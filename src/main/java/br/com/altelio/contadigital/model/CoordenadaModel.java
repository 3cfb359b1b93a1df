/*
 * Holds latitude, longitude and accuracy for JSON; a mask constructor can zero chosen coordinates,
 * and accuracy starts at 0 until setAccuracy or deserialization changes it.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public class CoordenadaModel {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("accuracy")
    private float accuracy;


    public CoordenadaModel(double latitude, double longitude, int mask) {
        // Bit 1 of mask resets latitude to 0.0, bit 2 resets longitude
        double actualLatitude = (mask & 1) != 0 ? 0.0d : latitude;
        double actualLongitude = (mask & 2) != 0 ? 0.0d : longitude;
        this.latitude = actualLatitude;
        this.longitude = actualLongitude;
        this.accuracy = 0.0f;
    }

    public CoordenadaModel() {
        // Mask 7 sets both tested bits and the 4 bit is ignored, so both coordinates come out 0.0
        // regardless.
        this(0.0d, 0.0d, 7);
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public final float getAccuracy() {
        return accuracy;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
