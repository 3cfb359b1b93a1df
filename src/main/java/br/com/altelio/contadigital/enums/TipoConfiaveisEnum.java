/*
 * Trusted-entry operations coded 0 to 2, equal to ordinals, via getValue().
 */
package br.com.altelio.contadigital.enums;

public enum TipoConfiaveisEnum {
  CAD_PIXKEY(0),
  CAD_BANKACCOUNT(1),
  DELETE(2);

  private final int value;

  private TipoConfiaveisEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
