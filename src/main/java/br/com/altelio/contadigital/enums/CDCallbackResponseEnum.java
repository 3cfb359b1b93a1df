/*
 * Callback result kinds coded 2 to 9. The code is private with no getter, so callers see only the
 * constant.
 */
package br.com.altelio.contadigital.enums;

public enum CDCallbackResponseEnum {
    Warning(2),
    DeviceBlocked(3),
    Unauthorized(4),
    ServiceFailure(5),
    BadPassword(6),
    PixResponse(7),
    NoInternet(8),
    CDResponse(9);

    private final int value;

    private CDCallbackResponseEnum(int v) {
        this.value=v;
    }

}
