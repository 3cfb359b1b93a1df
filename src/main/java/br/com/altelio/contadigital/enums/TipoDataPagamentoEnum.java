/*
 * Payment date rules coded 1 to 5 via getValue(); each code is one more than the constant's
 * ordinal, for example PAYMENT_ANY_DATE is 4.
 */
package br.com.altelio.contadigital.enums;

public enum TipoDataPagamentoEnum {
  PAYMENT_ONLY_DAY(1), // 0x00000001
  PAYMENT_DAY_AND_DUEDATE(2), // 0x00000002
  PAYMENT_DAY_BETWEEN_DUEDATE(3), // 0x00000003
  PAYMENT_ANY_DATE(4), // 0x00000004
  PAYMENT_OUT_DATE(5); // 0x00000005

  private final int value;

  private TipoDataPagamentoEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
