/*
 * Holds whether a fallback is enabled and after what time it triggers, both read by Gson from the
 * enabled and time_to_trigger keys.
 */
package co.galtalor.sdk.configs.data.response;

import com.google.gson.annotations.SerializedName;

public final class DocumentFallbackSettings {
    /**
     * Serialized as enabled but read through isEnable(); a missing key leaves false.
     */
    @SerializedName("enabled")
    private boolean isEnable;
    @SerializedName("time_to_trigger")
    private int triggerTime;

    @Override
    public String toString() {
        return "DocumentFallbackSettings(isEnable=" + this.isEnable + ", triggerTime=" + this.triggerTime + ")";
    }

    public final int getTriggerTime() {
        return this.triggerTime;
    }

    public final boolean isEnable() {
        return this.isEnable;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof DocumentFallbackSettings) && this.isEnable == ((DocumentFallbackSettings) obj).isEnable && this.triggerTime == ((DocumentFallbackSettings) obj).triggerTime);
    }

    @Override
    public int hashCode() {
        // For enabled true and triggerTime 5 this gives 1*31+5 = 36.
        return ((this.isEnable ? 1 : 0) * 31) + this.triggerTime;
    }
}
