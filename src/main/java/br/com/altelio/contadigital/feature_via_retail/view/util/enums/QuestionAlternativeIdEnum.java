/*
 * Pairs its single constant with the integer 1, which getValue returns wherever a numeric
 * alternative id is needed.
 */
package br.com.altelio.contadigital.feature_via_retail.view.util.enums;

public enum QuestionAlternativeIdEnum {

    CREDIT_CONTRACT_CANCELED(1);

    private final int value;

    QuestionAlternativeIdEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

}
