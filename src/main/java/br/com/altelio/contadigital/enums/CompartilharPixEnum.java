/*
 * Two Pix sharing actions, coded 1 and 2, read through getValue().
 */
package br.com.altelio.contadigital.enums;

public enum CompartilharPixEnum {
  COMPARTILHAR_PIX_ACTION_VISUALIZAR(1), // 0x00000001
  COMPARTILHAR_PIX_ACTION_COMPARTILHAR(2); // 0x00000002

  private final int value;

  private CompartilharPixEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
