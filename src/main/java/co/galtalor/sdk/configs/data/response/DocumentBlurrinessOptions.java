/*
 * Carries the single blur threshold from remote config; Gson fills it from the threshold key, and
 * an absent key leaves it at 0.
 */
package co.galtalor.sdk.configs.data.response;

import com.google.gson.annotations.SerializedName;

public final class DocumentBlurrinessOptions {
    @SerializedName("threshold")
    private float threshold;

    public final float getThreshold() {
        return this.threshold;
    }

    @Override
    public boolean equals(Object obj) {
        // Float.compare agrees with the floatToIntBits hash below, so NaN equals NaN and 0.0
        // differs from -0.0, keeping equal objects' hashes equal.
        return this == obj || ((obj instanceof DocumentBlurrinessOptions) && Float.compare(this.threshold, ((DocumentBlurrinessOptions) obj).threshold) == 0);
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.threshold);
    }

    @Override
    public String toString() {
        return "DocumentBlurrinessOptions(threshold=" + this.threshold + ")";
    }
}
