/*
 * Address kinds coded 1 to 3, read through getValue().
 */
package br.com.altelio.contadigital.enums;

public enum  TipoEnderecoEnum {
  RESIDENCIAL(1),
  COMERCIAL(2),
  COBRANCA(3);

  private final int value;

  private TipoEnderecoEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
