/*
 * Card block reasons coded 1 to 5, then 37 and 40 to 44. Because of these gaps, a code must be
 * matched with getValue(), not ordinal().
 */
package br.com.altelio.contadigital.enums;

public enum TipoBloqueioCartaoEnum {
  SENHA_INCORRETA(1),
  SUSPEITA_FRAUDE(2),
  PF_BLACKLIST(3),
  PREVENCAO(4),
  PARCEIRO(5),
  BLOQUEADO(37),
  MIGRADO(40),
  MIGRADO_REEMITIDO(41),
  MIGRADO_BLOQUEADO(42),
  MIGRADO_BLOQUEADO_REEMITIDO(43),
  SUSPEITA_PLD_PREVENTIVO(44);

  private final int value;

  private TipoBloqueioCartaoEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
