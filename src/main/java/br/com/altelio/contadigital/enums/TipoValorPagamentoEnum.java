/*
 * Payment amount rules coded 1 to 4, read through getValue().
 */
package br.com.altelio.contadigital.enums;

public enum TipoValorPagamentoEnum {
  QUALQUER(1),
  MINMAX(2),
  IGUAL(3),
  MIN(4);

  private final int value;

  private TipoValorPagamentoEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
