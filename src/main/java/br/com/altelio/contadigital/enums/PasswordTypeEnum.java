/*
 * Password kinds, transaction and access, coded 1 and 2 via getValue().
 */
package br.com.altelio.contadigital.enums;

public enum  PasswordTypeEnum {
  TRANSACTION(1),
  ACCESS(2);

  private final int value;

  private PasswordTypeEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
