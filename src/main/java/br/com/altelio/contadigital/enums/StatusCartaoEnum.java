/*
 * Card states coded 1 to 3, read through getValue(); no constant uses 0.
 */
package br.com.altelio.contadigital.enums;

public enum StatusCartaoEnum {
  BLOQUEADO(1),
  ATIVO(2),
  CANCELADO(3);

  private final int value;

  private StatusCartaoEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
