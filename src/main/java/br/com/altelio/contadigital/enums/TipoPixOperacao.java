/*
 * Pix operation kinds coded 1 and 2. getValue() and getValor() return the same field.
 */
package br.com.altelio.contadigital.enums;

public enum TipoPixOperacao {
  Pagamento(1),
  Transferencia(2);

  private final int value;

  private TipoPixOperacao(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }

  /** The transfer listener's name for getValue(). */
  public final int getValor() {
    return this.value;
  }
}
