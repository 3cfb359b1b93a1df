/*
 * Pix report formats coded 2 and 3; no constant uses 1.
 */
package br.com.altelio.contadigital.enums;

public enum TipoPixReportEnum {
  PDF(2),
  PNG(3);

  private final int value;

  private TipoPixReportEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
