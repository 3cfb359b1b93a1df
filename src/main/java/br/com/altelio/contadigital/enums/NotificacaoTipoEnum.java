/*
 * Notification kinds coded 1 and 2. The second name is non-ASCII, so sources must compile as
 * UTF-8.
 */
package br.com.altelio.contadigital.enums;

public enum NotificacaoTipoEnum {
  AVISO(1),
  MOVIMENTAÇÃO(2);

  private final int value;

  private NotificacaoTipoEnum(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }

}
