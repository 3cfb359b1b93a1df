/*
 * Request body registering a device with its id, a digest of that id, an IMEI, a CPF and an
 * account, all as strings set once by the constructor.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class RegisterNewDeviceRequestModel {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("digestDeviceId")
    private String digestDeviceId;

    @SerializedName("imei")
    private String imei;

    @SerializedName("cpf")
    private String cpf;

    @SerializedName("account")
    private String account;

    /**
     * All five parameters are Strings in field order, so passing them in the wrong order still
     * compiles and sends mislabelled values.
     */
    public RegisterNewDeviceRequestModel(String deviceId, String digestDeviceId, String imei, String cpf, String account) {
        this.deviceId = deviceId;
        this.digestDeviceId = digestDeviceId;
        this.imei = imei;
        this.cpf = cpf;
        this.account = account;
    }
}
