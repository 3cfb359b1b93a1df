package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One service window of the account: its type ("CNV", "TIT", "EMP", ...) and the ISO timestamps
 * whose time of day opens and closes it.
 */
public class TimeModel {

    @SerializedName("type")
    private String type;

    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    public final String getType() {
        return this.type;
    }

    public final String getStart() {
        return this.start;
    }

    public final String getEnd() {
        return this.end;
    }

    /** The deadline of the window: its end. */
    public final String getTime() {
        return this.end;
    }
}
