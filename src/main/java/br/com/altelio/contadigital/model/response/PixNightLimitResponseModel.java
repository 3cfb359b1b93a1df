package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PixNightLimitResponseModel {

    @SerializedName("period")
    private String period = null;

    /**
     * Only initialHour has a getter, so finalHour and period are parsed but not exposed.
     */
    @SerializedName("initialHour")
    private String initialHour = null;

    @SerializedName("finalHour")
    private String finalHour = null;

    /**
     * Obtem o horario inicial do limit noturno
     * @return {@link String}
     */
    public final String getInitialHour() {
        return this.initialHour;
    }
}
