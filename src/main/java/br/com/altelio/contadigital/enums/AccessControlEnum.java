/*
 * Lists the app areas under access control, each coded 0 to 16 in declaration order, so getValue()
 * equals ordinal(). Companion has no members.
 */
package br.com.altelio.contadigital.enums;

public enum AccessControlEnum {
    LOGIN(0),
    ONBOARD(1),
    BALANCE(2),
    NOTIFICATIONS(3),
    PROFILE(4),
    PIX(5),
    TRANSFER(6),
    TEC(7),
    TED(8),
    PAYMENT(9),
    TOP_UP(10),
    DEPOSIT_BILLETS(11),
    EXTRACT(12),
    LOAN(13),
    CONTRACTS(14),
    CARD(15),
    HELP(16);

    /**
     * Codes are contiguous from 0; inserting a constant mid-list means renumbering the rest.
     */
    private final int value;
    public static final AccessControlEnum.Companion Companion = new AccessControlEnum.Companion();

    private AccessControlEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
    }
}
