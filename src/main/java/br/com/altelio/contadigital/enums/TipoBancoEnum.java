/*
 * Bank kinds coded 1 and 2; the code has no getter.
 */
package br.com.altelio.contadigital.enums;

public enum TipoBancoEnum {
  SEMEAR(1),
  OUTROS(2);

  private final int value;

  private TipoBancoEnum(int value) {
    this.value = value;
  }

}
