/*
 * Notification sources coded 1 to 5; the code has no getter.
 */
package br.com.altelio.contadigital.enums;

public enum NotificacaoOrigemEnum {
  PAYMENTS(1),
  PIX(2),
  RECHARGE(3),
  TED(4),
  EP(5);

  private final int value;

  private NotificacaoOrigemEnum(int value) {
    this.value = value;
  }

}
