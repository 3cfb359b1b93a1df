/*
 * Transfer kinds coded 1 and 3. There is no 2, so codes are not ordinals.
 */
package br.com.altelio.contadigital.enums;

public enum  TipoTransferenciaEnum {
  TED(1),
  TEC(3);

  private final int value;

  private TipoTransferenciaEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
