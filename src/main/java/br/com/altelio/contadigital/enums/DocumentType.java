/*
 * Document kinds coded 0 to 2 plus NOOP at -1; the code has no getter.
 */
package br.com.altelio.contadigital.enums;

public enum DocumentType {
  NOOP(-1),
  CPF(0),
  CNPJ(1),
  CELLPHONE(2);

  private final int value;

  DocumentType(int value) {
    this.value = value;
  }
}
