/*
 * Account kinds coded 1 and 2, read through getValue().
 */
package br.com.altelio.contadigital.enums;

public enum TipoContaEnum {
  CORRENTE(1),
  POUPANCA(2);

  private final int value;

  private TipoContaEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
