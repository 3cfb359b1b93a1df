/*
 * Holds one file_content string; without SerializedName, Gson uses the field name as the JSON key.
 */
package br.com.altelio.contadigital.model.response;

public final class PhotoLinkModel
{
    //region Fields
    private String file_content = null;
    //endregion
}
