/*
 * Pix statement entry filters coded 0 to 4, equal to ordinals; no getter.
 */
package br.com.altelio.contadigital.enums;

public enum PixStatementLaunchEnum {
  Scheduled(0),
  Effective(1),
  EffectiveCredit(2),
  EffectiveDebit(3),
  All(4);

  private final int value;

  private PixStatementLaunchEnum(int value) {
    this.value = value;
  }

}
