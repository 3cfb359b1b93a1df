/*
 * Pix product codes whose getValue() strings equal each constant's name().
 */
package br.com.altelio.contadigital.enums;

public enum PixProductsEnum {
  PIX("PIX"),
  PIT("PIT"),
  CTC("CTC");

  private final String value;

  private PixProductsEnum(String value) {
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }
}
