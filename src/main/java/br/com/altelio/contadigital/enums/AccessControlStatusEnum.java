/*
 * Access-control outcomes coded 0 to 2, equal to their ordinals; Companion has no members.
 */
package br.com.altelio.contadigital.enums;

public enum AccessControlStatusEnum {
    FOLLOW(0),
    FOLLOW_ALERT(1),
    BLOCK(2);

    private final int value;
    public static final AccessControlStatusEnum.Companion Companion = new AccessControlStatusEnum.Companion();

    private AccessControlStatusEnum (int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
    }
}
