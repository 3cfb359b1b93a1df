/*
 * Recipient kinds coded 1 to 3; no getter.
 */
package br.com.altelio.contadigital.enums;

public enum  TipoPessoaEnum {
  PARA_MIM(1),
  PARA_OUTRAS_PESSOAS(2),
  PARA_UMA_EMPRESA(3);

  private final int value;

  private TipoPessoaEnum(int value) {
    this.value = value;
  }
}
