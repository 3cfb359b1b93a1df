/*
 * Two statement period modes with no code; only name() or ordinal() tells them apart.
 */
package br.com.altelio.contadigital.enums;

public enum PixStatementPeriodEnum {
  Custom,
  PreDefined;

  private PixStatementPeriodEnum() {
  }
}
