/*
 * Holds one notification's id, origin, text, type, flags and movement date, starting with nulls,
 * zeros and false. Only the read flag and exibir_data change through methods: markAsRead sets read
 * to true with no way back, and setExibirData sets exibir_data either way.
 */
package br.com.altelio.contadigital.model;

public final class Notificacao {

    private String id;
    private int origem;
    private String title;
    private String message;
    private int actionNotification;
    private boolean readNotification;
    private int typeNotification;
    private boolean activeNotification;
    private String movimentDate;
    private boolean exibir_data;

    /**
     * Takes no arguments, so every field other than those two flags stays at its default unless
     * reflection-based mapping fills it.
     */
    public Notificacao() {
        this.id = null;
        this.origem = 0;
        this.title = null;
        this.message = null;
        this.actionNotification = 0;
        this.readNotification = false;
        this.typeNotification = 0;
        this.activeNotification = false;
        this.movimentDate = null;
        this.exibir_data = false;
    }

    public final boolean getExibirData() {
        return this.exibir_data;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMovimentDate() {
        return this.movimentDate;
    }

    public final boolean isReadNotification() {
        return this.readNotification;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTypeNotification() {
        return this.typeNotification;
    }

    public final void setExibirData(boolean exibir_data) {
        this.exibir_data = exibir_data;
    }

    public final void markAsRead(){
        this.readNotification = true;
    }
}
