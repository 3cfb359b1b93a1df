/*
 * Groups four float parameters for reflex detection (threshold, minimum area, maximum distance and
 * an inside-documents value), deserialized by Gson from snake_case keys and read through getters.
 * Equality and hashing both use all four fields.
 */
package co.galtalor.sdk.configs.data.response;

import com.google.gson.annotations.SerializedName;

public final class DocumentReflexOptions {
    /**
     * The JSON key is the plural inside_docs, while the ConfigsKey entry for this setting is the
     * singular REFLEX_INSIDE_DOC.
     */
    @SerializedName("inside_docs")
    private float insideDocs;
    @SerializedName("max_dist")
    private float maxDist;
    @SerializedName("min_area")
    private float minArea;
    @SerializedName("threshold")
    private float threshold;

    @Override
    public boolean equals(Object obj) {
        // Each field is compared with Float.compare, so two instances built from the same JSON are
        // equal even when a value is NaN.
        return this == obj || ((obj instanceof DocumentReflexOptions) && Float.compare(this.threshold, ((DocumentReflexOptions) obj).threshold) == 0 && Float.compare(this.minArea, ((DocumentReflexOptions) obj).minArea) == 0 && Float.compare(this.maxDist, ((DocumentReflexOptions) obj).maxDist) == 0 && Float.compare(this.insideDocs, ((DocumentReflexOptions) obj).insideDocs) == 0);
    }

    @Override
    public int hashCode() {
        // Hashes in the order threshold, minArea, maxDist, insideDocs, matching equals;
        // floatToIntBits makes -0.0 and 0.0 hash apart.
        return (((((Float.floatToIntBits(this.threshold) * 31) + Float.floatToIntBits(this.minArea)) * 31) + Float.floatToIntBits(this.maxDist)) * 31) + Float.floatToIntBits(this.insideDocs);
    }

    @Override
    public String toString() {
        return "DocumentReflexOptions(threshold=" + this.threshold + ", minArea=" + this.minArea + ", maxDist=" + this.maxDist + ", insideDocs=" + this.insideDocs + ")";
    }

    public final float getInsideDocs() {
        return this.insideDocs;
    }

    public final float getMaxDist() {
        return this.maxDist;
    }

    public final float getMinArea() {
        return this.minArea;
    }

    public final float getThreshold() {
        return this.threshold;
    }
}
