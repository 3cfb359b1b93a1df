/*
 * Holds a position fix for JSON under the short keys lat and lng, with accuracy and capture time.
 * getTimestamp and setTimestamp are aliases that read and write the same capture field as
 * setCaptureDateTime, so the last call wins.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class LocationModel  {

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lng")
    private double longitude;

    /**
     * No method here reads or writes accuracy, so it stays 0.0 unless deserialization sets it.
     */
    @SerializedName("accuracy")
    private float accuracy;

    @SerializedName("capture_date")
    private Date captureDateTime;

    // The argument is not used
    public LocationModel(int mask) {
        this.latitude = 0.0d;
        this.longitude = 0.0d;
        this.accuracy = 0.0f;
        // The Unix epoch rather than null, so capture_date is present until a real time is set.
        this.captureDateTime = new Date(0);
    }

    public LocationModel() {
        this(0);
    }

    public final void setCaptureDateTime(Date captureDateTime) {
        this.captureDateTime = captureDateTime;
    }

    /** The registration's name for the capture time. */
    public final Date getTimestamp() {
        return this.captureDateTime;
    }

    public final void setTimestamp(Date timestamp) {
        this.captureDateTime = timestamp;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }
}
