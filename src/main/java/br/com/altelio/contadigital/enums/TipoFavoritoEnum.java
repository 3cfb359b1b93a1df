/*
 * Favorite kinds coded 1 to 3; no getter.
 */
package br.com.altelio.contadigital.enums;

public enum  TipoFavoritoEnum {
  PIX(1),
  TRANSFERENCIA(2),
  CONFIAVEL(3);

  private final int value;

  private TipoFavoritoEnum(int value) {
    this.value = value;
  }
}
