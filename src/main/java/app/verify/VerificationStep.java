/*
 * Three constants, whose declaration order gives them ordinals 0 to 2.
 */
package app.verify;

public enum VerificationStep {
    DOC,
    LIVENESS,
    COMPLETE
}
