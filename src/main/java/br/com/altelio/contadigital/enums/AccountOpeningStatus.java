/*
 * Account opening states with the same names and codes 0 to 16 as the first seventeen
 * OnboardingStatusEnum constants. Code 15 is named FIST_LOGIN here. There is no lookup from code
 * to constant.
 */
package br.com.altelio.contadigital.enums;

public enum AccountOpeningStatus {
  NONE(0),
  INCOMPLETE(1),
  INITIALIZED(2),
  ANTI_FRAUD_ANALYSIS(3),
  ANTI_FRAUD_APPROVED(4),
  ANTI_FRAUD_APPROVED_MANUAL(5),
  ANTI_FRAUD_TO_REVIEW(6),
  ANTI_FRAUD_DISAPPROVED(7),
  ANTI_FRAUD_DISAPPROVED_MANUAL(8),
  ANTI_FRAUD_ERROR_OF_COMMUNICATION(9),
  RISK_ANALYSIS(10),
  RISK_APPROVED(11),
  RISK_DISAPPROVED(12),
  RISK_ERROR_OF_COMMUNICATION(13),
  ACCOUNT_CREATION_PROCESS(14),
  FIST_LOGIN(15),
  FINISHED(16);

  private final int value;

  private AccountOpeningStatus(int v) {
    this.value=v;
  }

  public final int getValue() {
    return value;
  }



}
