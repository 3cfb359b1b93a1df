/*
 * Three unannotated string fields with no constructor or accessors; each starts null.
 */
package br.com.altelio.contadigital.model;

public final class Favorito {
    private String nome;
    private String operadora;
    private String telefone;
}
