/*
 * Represents one step of the liveness camera flow together with an error text. Two states are
 * equal, and hash alike, when both the step and the error text match. The one-argument constructor
 * leaves the error text empty.
 */
package liveness.state

class LivenessCameraState(val value: CameraStep, val errorType: String) {
    
    @Suppress("UNUSED")
    constructor(value: CameraStep) : this(value, "")

    enum class CameraStep {
        PREPARING,
        SEARCHING,
        HOLD_STEADY,
        NEUTRAL_CAPTURE,
        CHALLENGE_CAPTURE,
        SUCCESS
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is LivenessCameraState) return false
        return (this.value == other.value) && (this.errorType == other.errorType)
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so states that are equal always get
        // the same hash.
        return 31 * this.value.hashCode() + this.errorType.hashCode()
    }

    override fun toString(): String {
        return "LivenessCameraState(value=$value, errorType=$errorType)"
    }
}
