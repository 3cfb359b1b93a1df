/*
 * Pix entry modes, key or QR code, coded 1 and 2.
 */
package br.com.altelio.contadigital.enums;

public enum TipoPixEnum {
  CHAVE(1),
  QRCODE(2);

  private final int value;

  private TipoPixEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
