/*
 * Registration completion states coded 1 to 4; the code has no getter.
 */
package br.com.altelio.contadigital.enums;

public enum StatusComplementoCadastroEnum {
  ATIVO(1),
  AGUARDANDO_ACEITE(2),
  PENDENTE_COMPLEMENTO(3),
  BLOQUEADO(4);

  private final int value;

  private StatusComplementoCadastroEnum(int value) {
    this.value = value;
  }

}
