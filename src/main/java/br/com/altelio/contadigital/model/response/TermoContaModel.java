/*
 * Carries an account term's id, name, URL, version name and file content, with no accessors.
 */
package br.com.altelio.contadigital.model.response;

public final class TermoContaModel {
    private String id;
    private String name;
    private String url;
    private String version_name;
    private String file_content;
}
