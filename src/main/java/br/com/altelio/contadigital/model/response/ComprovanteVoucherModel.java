/*
 * Receives voucher file data under the JSON key file-bytes, which needs SerializedName because a
 * hyphen cannot appear in a Java field name.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ComprovanteVoucherModel {

    @SerializedName("file-bytes")
    private String file_bytes;
    @SerializedName("name")
    private String name;

    public final String getFile_bytes() {
        return this.file_bytes;
    }
}
