/*
 * Immutable message holding an icon int, title, date text and description, each fixed at
 * construction and exposed through getters.
 */
package br.com.altelio.contadigital.model;

public final class Mensagem {
    private final String title;
    private final String data;
    private final int icon;
    private final String descricao;

    /**
     * A message with the text the bank sent as its description.
     */
    public Mensagem(int icon, String title, String data, String descricao) {
        // Stores all four values as given, so a null description passes through to getDescricao.
        this.title = title;
        this.data = data;
        this.icon = icon;
        this.descricao = descricao;
    }

    /**
     * Without a description argument, the message gets a fixed Latin filler paragraph, so
     * getDescricao never returns null from this constructor.
     */
    public Mensagem(int icon, String title, String data) {
        this.title = title;
        this.data = data;
        this.icon = icon;
        this.descricao = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Duis auctor interdum accumsan. Suspendisse at risus vel quam lacinia ornare. Vivamus ac nibh diam. Nullam a tincidunt dolor. Etiam lectus arcu, accumsan sed facilisis eu, eleifend nec elit. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. ";
    }

    public final String getData() {
        return this.data;
    }

    public final String getDescricao() {
        return this.descricao;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }
}
