/*
 * Holds five float parameters for document image sizing: margin, minimum size, new size, mean
 * ratio and maximum delta, which line up with the DOC_IMAGE_ entries of ConfigsKey. Gson fills
 * them from remote-config JSON, and callers read them through getters.
 */
package co.galtalor.sdk.configs.data.response;

import com.google.gson.annotations.SerializedName;

public final class DocumentSizeOptions {
    /**
     * The JSON key is the plural margins, while the field and getter are singular.
     */
    @SerializedName("margins")
    private float margin;
    @SerializedName("max_delta")
    private float maxDelta;
    @SerializedName("mean_ratio")
    private float meanRatio;
    @SerializedName("min_size")
    private float minSize;
    @SerializedName("new_size")
    private float newSize;

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof DocumentSizeOptions) && Float.compare(this.margin, ((DocumentSizeOptions) obj).margin) == 0 && Float.compare(this.minSize, ((DocumentSizeOptions) obj).minSize) == 0 && Float.compare(this.newSize, ((DocumentSizeOptions) obj).newSize) == 0 && Float.compare(this.meanRatio, ((DocumentSizeOptions) obj).meanRatio) == 0 && Float.compare(this.maxDelta, ((DocumentSizeOptions) obj).maxDelta) == 0);
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 between fields in the order margin, minSize, newSize, meanRatio,
        // maxDelta; int overflow simply wraps, which does not harm hashing.
        return (((((((Float.floatToIntBits(this.margin) * 31) + Float.floatToIntBits(this.minSize)) * 31) + Float.floatToIntBits(this.newSize)) * 31) + Float.floatToIntBits(this.meanRatio)) * 31) + Float.floatToIntBits(this.maxDelta);
    }

    @Override
    public String toString() {
        return "DocumentSizeOptions(margin=" + this.margin + ", minSize=" + this.minSize + ", newSize=" + this.newSize + ", meanRatio=" + this.meanRatio + ", maxDelta=" + this.maxDelta + ")";
    }

    public final float getMargin() {
        return this.margin;
    }

    public final float getMaxDelta() {
        return this.maxDelta;
    }

    public final float getMeanRatio() {
        return this.meanRatio;
    }

    public final float getMinSize() {
        return this.minSize;
    }

    public final float getNewSize() {
        return this.newSize;
    }
}
