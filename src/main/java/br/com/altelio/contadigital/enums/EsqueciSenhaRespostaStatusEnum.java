/*
 * Answer states for a forgotten-password question, coded 1 to 3 via getValue().
 */
package br.com.altelio.contadigital.enums;

public enum  EsqueciSenhaRespostaStatusEnum {
  Unanswered(1),
  Wrong(2),
  Correct(3);

  private final int value;

  private EsqueciSenhaRespostaStatusEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
