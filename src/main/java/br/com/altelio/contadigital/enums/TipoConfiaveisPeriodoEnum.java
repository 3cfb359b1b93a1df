/*
 * Trusted-entry time periods coded 1 and 2; no getter.
 */
package br.com.altelio.contadigital.enums;

public enum  TipoConfiaveisPeriodoEnum {
  PERIODO_DIURNO(1),
  PERIODO_NOTURNO(2);

  private final int value;

  private TipoConfiaveisPeriodoEnum(int value) {
    this.value = value;
  }

}
