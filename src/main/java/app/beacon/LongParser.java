/*
 * Parses a string into a non-negative Long, returning null on failure, and holds a label/value
 * pair ordered by its value.
 */
package app.beacon;

public final class LongParser {

    /**
     * "42" gives 42, while "-5", "abc" or null all give null.
     */
    public static Long parseNonNegativeLong(String str) {
        try {
            Long longValue = Long.valueOf(str);
            if (longValue >= 0) {
                return longValue;
            }
        } catch (NumberFormatException ignored) { }

        return null;
    }

    public static final class TimestampedValue implements Comparable {
        public final Long value;
        public final String label;

        public TimestampedValue(Long value, String label) {
            this.value = value;
            this.label = label;
        }

        @Override
        public final int compareTo(Object o) {
            TimestampedValue other = (TimestampedValue) o;
            // Orders by value alone, so both values must be non-null.
            return value.compareTo(other.value);
        }
    }
}
