/*
 * Mutable pair of an integer value and a boxed millisecond timestamp. The timestamp stays null and
 * the value stays 0 until they are set.
 */
package br.com.calretec.heartbeat.keystore;

public class TimedValue {

    private int value;

    private Long timestamp;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
