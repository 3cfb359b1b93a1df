/*
 * Pix account kinds, each mapped to a four-letter uppercase string returned by getValue().
 */
package br.com.altelio.contadigital.enums;

public enum PixTipoContaEnum {
  ContaCorrente("CACC"),
  ContaSalario("SLRY"),
  ContaPoupanca("SVGS"),
  ContaPagamento("TRAN");

  private final String value;

  private PixTipoContaEnum(String value) {
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }
}
