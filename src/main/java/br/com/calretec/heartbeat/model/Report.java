package br.com.calretec.heartbeat.model;

/**
 * A cell report: its radio type ("c", "g", "l" or "w"), when it was seen (epoch seconds) and the cell.
 */
public class Report {
    public final String type;
    public final long timestamp;
    public final CellInfo2 cell;

    public Report(String type, long timestamp, CellInfo2 cell) {
        this.type = type;
        this.timestamp = timestamp;
        this.cell = cell;
    }
}
