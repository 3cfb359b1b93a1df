/*
 * Assembles the patch request: CPF, antiFraudToken, phone, tokenGaltaLor, a list of
 * OnbPatchAddressRequestModel entries and a device model. Strings start as "" and the address list
 * starts empty. getAddresses returns the list itself, so entries added to it go into this request.
 */
package br.com.altelio.contadigital.model.request;

import br.com.altelio.contadigital.model.DeviceModel;

import api.ApiClient;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class OnbPatchRequestModel {

    @SerializedName("cpf")
    private String cpf;

    @SerializedName("antiFraudToken")
    private String antiFraudToken;

    @SerializedName("phone")
    private String phone;

    @SerializedName("tokenGaltaLor")
    private String tokenGaltaLor;

    @SerializedName("addresses")
    private ArrayList<OnbPatchAddressRequestModel> addresses;

    @SerializedName("device")
    private DeviceModel device;

    public OnbPatchRequestModel() {
        this(null);
    }

    public OnbPatchRequestModel(Object o) {
        addresses = new ArrayList<OnbPatchAddressRequestModel>();
        // Copies the reference held in the static ApiClient.deviceModel at construction time. A
        // later reassignment of that static field does not reach this request, and if it was null
        // at that moment the device stays null here.
        device = ApiClient.deviceModel;

        cpf = "";
        antiFraudToken = "";
        phone = "";
        tokenGaltaLor = "";
    }

    public final ArrayList<OnbPatchAddressRequestModel> getAddresses() {
        return addresses;
    }

    public final String getPhone() {
        return phone;
    }

    /** The onboarding's name for the phone. */
    public final String getCellPhone() {
        return phone;
    }

    public final void setAntiFraudToken(String value) {
        antiFraudToken = value;
    }

    public final void setCpf(String value) {
        cpf = value;
    }

    public final void setPhone(String value) {
        phone = value;
    }

    public final void setTokenGaltaLor(String value) {
        tokenGaltaLor = value;
    }

}
