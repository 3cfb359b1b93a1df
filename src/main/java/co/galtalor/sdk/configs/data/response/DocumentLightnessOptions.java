/*
 * Holds lower and upper bounds on a mean lightness value, read by Gson from min_mean_threshold and
 * max_mean_threshold; nothing in this class checks that the minimum is below the maximum.
 */
package co.galtalor.sdk.configs.data.response;

import com.google.gson.annotations.SerializedName;

public final class DocumentLightnessOptions {
    @SerializedName("max_mean_threshold")
    private float maxMeanThreshold;
    @SerializedName("min_mean_threshold")
    private float minMeanThreshold;

    @Override
    public String toString() {
        return "DocumentLightnessOptions(minMeanThreshold=" + this.minMeanThreshold + ", maxMeanThreshold=" + this.maxMeanThreshold + ")";
    }

    public final float getMaxMeanThreshold() {
        return this.maxMeanThreshold;
    }

    public final float getMinMeanThreshold() {
        return this.minMeanThreshold;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares with Float.compare so equality stays consistent with the floatToIntBits hash,
        // including for NaN values.
        return this == obj || ((obj instanceof DocumentLightnessOptions) && Float.compare(this.minMeanThreshold, ((DocumentLightnessOptions) obj).minMeanThreshold) == 0 && Float.compare(this.maxMeanThreshold, ((DocumentLightnessOptions) obj).maxMeanThreshold) == 0);
    }

    @Override
    public int hashCode() {
        // The minimum is hashed first and multiplied by 31, so swapping the two bounds usually
        // changes the hash.
        return (Float.floatToIntBits(this.minMeanThreshold) * 31) + Float.floatToIntBits(this.maxMeanThreshold);
    }
}
