/*
 * Loan request states coded 1 to 4 and read through getValue(); no constant uses 0.
 */
package br.com.altelio.contadigital.enums;

public enum EmprestimoStatusEnum {
    PodePedirEmprestimo(1),
    EmAnalise(2),
    EmTransferenciaParaConta(3),
    NaoPodeSolicitar(4);

    private final int value;

    private EmprestimoStatusEnum(int v) {
        this.value = v;
    }

    public final int getValue() {
        return this.value;
    }
}
