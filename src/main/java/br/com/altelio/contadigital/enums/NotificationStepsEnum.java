/*
 * Notification steps ONE to FIVE carry their own numbers. COMPLETED uses Integer.MAX_VALUE and
 * ERROR uses Integer.MIN_VALUE, so by number COMPLETED sorts after every step and ERROR before.
 * Companion has no members.
 */
package br.com.altelio.contadigital.enums;

public enum NotificationStepsEnum {
  ONE(1),
  TWO(2),
  THREE(3),
  FOUR(4),
  FIVE(5),
  COMPLETED(Integer.MAX_VALUE),
  ERROR(Integer.MIN_VALUE);

  private final int number;

  public static final Companion Companion = new Companion();

  private NotificationStepsEnum(int number) {
    this.number = number;
  }

  public final int getNumber() {
    return this.number;
  }

  public static final class Companion {
  }
}
