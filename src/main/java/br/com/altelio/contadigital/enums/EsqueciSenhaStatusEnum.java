/*
 * Forgotten-password flow states coded 1 to 6; the code is private with no getter.
 */
package br.com.altelio.contadigital.enums;

public enum EsqueciSenhaStatusEnum {
  Started(1),
  InProgress(2),
  QuestionStepCompleted(3),
  OtpSmsSend(4),
  OtpStepCompleted(5),
  Declined(6);

  private final int value;

  private EsqueciSenhaStatusEnum(int value) {
    this.value = value;
  }

}
