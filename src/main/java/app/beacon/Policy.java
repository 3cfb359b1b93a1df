package app.beacon;

/**
 * The policy a beacon table is kept under.
 */
public interface Policy {
}
