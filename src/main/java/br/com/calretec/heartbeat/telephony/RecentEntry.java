package br.com.calretec.heartbeat.telephony;

/** One item of the recent-entries history; entries with the same id replace each other. */
public class RecentEntry {
    public String id;
    public long time;

    public RecentEntry(String id, long time) {
        this.id = id;
        this.time = time;
    }
}
