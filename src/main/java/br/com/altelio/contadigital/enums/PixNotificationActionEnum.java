/*
 * Pix claim notification actions coded 1 to 6. DEFAULT_NOTIFICATION sits apart at 99, so ordinal()
 * and getValue() differ for it.
 */
package br.com.altelio.contadigital.enums;

public enum PixNotificationActionEnum {
  OWNERSHIP_CLAIM_RECEIVED(1),
  OWNERSHIP_CLAIM_REQUEST_CONFIRMED(2),
  OWNERSHIP_CLAIM_REQUEST_CANCELLED(3),
  PORTABILITY_CLAIM_RECEIVED(4),
  PORTABILITY_CLAIM_REQUEST_CONFIRMED(5),
  PORTABILITY_CLAIM_REQUEST_CANCELLED(6),
  DEFAULT_NOTIFICATION(99);

  private final int value;

  private PixNotificationActionEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
