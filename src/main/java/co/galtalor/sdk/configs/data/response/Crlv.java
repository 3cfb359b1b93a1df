/*
 * Holds minimum and maximum width and height bounds read from remote-config JSON by Gson; fields
 * are set reflectively through their serialized names and exposed only through getters.
 */
package co.galtalor.sdk.configs.data.response;

import com.google.gson.annotations.SerializedName;

public final class Crlv {
    /**
     * The JSON key is matched exactly as spelled in this annotation, so renaming the field is safe
     * only while the annotation stays unchanged.
     */
    @SerializedName("max_heigth")
    private int max_heigth;
    @SerializedName("max_width")
    private int max_width;
    @SerializedName("min_height")
    private int min_height;
    @SerializedName("min_width")
    private int min_width;

    @Override
    public String toString() {
        return "Crlv(min_width=" + this.min_width + ", min_height=" + this.min_height + ", max_width=" + this.max_width + ", max_heigth=" + this.max_heigth + ")";
    }

    public final int getMaxHeigth() {
        return this.max_heigth;
    }

    public final int getMaxWidth() {
        return this.max_width;
    }

    public final int getMinHeight() {
        return this.min_height;
    }

    public final int getMinWidth() {
        return this.min_width;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof Crlv) && this.min_width == ((Crlv) obj).min_width && this.min_height == ((Crlv) obj).min_height && this.max_width == ((Crlv) obj).max_width && this.max_heigth == ((Crlv) obj).max_heigth);
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals, multiplying by 31 between them;
        // min_width 1, min_height 2, max_width 3, max_heigth 4 yields 31810.
        return (((((this.min_width * 31) + this.min_height) * 31) + this.max_width) * 31) + this.max_heigth;
    }
}
