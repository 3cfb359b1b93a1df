/*
 * Collects a person's registration data for JSON: identity, contact details, document photo
 * content and flags, OTP code and id, device UUID and addresses. The constructor leaves nearly
 * everything null, so with Gson's default null skipping only fields set afterward, plus the
 * address entries and ignoreAddress, are written. Getters cover only part of the fields, and no
 * setters exist here.
 */
package br.com.altelio.contadigital.model;

import br.com.altelio.contadigital.model.response.EnderecoContaModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.UUID;

public final class LeadModel {
    @SerializedName(value = "nick")
    private String nick;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "email")
    private String email;

    @SerializedName(value = "cpf")
    private String cpf;

    @SerializedName(value = "gender")
    private String gender;

    /**
     * Boxed so an unset value stays null, distinct from 0, and is left out of the JSON.
     */
    @SerializedName(value = "marital_status")
    private Integer marital_status;

    @SerializedName(value = "spouse")
    private String spouse;

    @SerializedName(value = "mother_name")
    private String motherName;

    @SerializedName(value = "birth_date")
    private String birthDate;

    @SerializedName(value = "facebook_id")
    private String facebookId;

    @SerializedName(value = "phone")
    private String phone;

    /**
     * The JSON key is "photo" while the field name is photoFront; renaming the field leaves the
     * wire name unchanged.
     */
    @SerializedName(value = "photo")
    private String photoFront;

    @SerializedName(value = "photo_back")
    private String photoBack;

    @SerializedName(value = "selfie")
    private String selfie;

    @SerializedName(value = "otp_code")
    private String otpCode;

    @SerializedName(value = "otp_id")
    private String otpId;

    /**
     * Boxed Boolean flags: null is a third state beside true and false, and unboxing one in a
     * condition throws NullPointerException.
     */
    @SerializedName(value = "has_photo_front")
    private Boolean hasPhotoFront;

    @SerializedName(value = "has_photo_back")
    private Boolean hasPhotoBack;

    @SerializedName(value = "has_selfie")
    private Boolean hasSelfie;

    @SerializedName(value = "has_otp_validator")
    private Boolean hasOtpValidator;

    /**
     * Gson writes a UUID as its standard hyphenated string.
     */
    @SerializedName(value = "device")
    private UUID device;

    @SerializedName(value = "father_name")
    private String fatherName;

    @SerializedName(value = "nationality")
    private String nationality;

    @SerializedName(value = "addressSelected")
    private EnderecoContaModel addressSelected;

    /**
     * The wire key is "adresses", spelled differently from the field; the JSON must use that exact
     * key for the list to be read.
     */
    @SerializedName(value = "adresses")
    private ArrayList<EnderecoContaModel> addresses;

    @SerializedName(value = "ignoreAddress")
    private Boolean ignoreAddress;

    public LeadModel() {
        this.nick = null;
        this.name = null;
        this.email = null;
        this.cpf = null;
        this.gender = null;
        this.marital_status = null;
        this.spouse = null;
        this.motherName = null;
        this.birthDate = null;
        this.facebookId = null;
        this.phone = null;
        this.photoFront = null;
        this.photoBack = null;
        this.selfie = null;
        this.otpCode = null;
        this.otpId = null;
        this.hasPhotoFront = null;
        this.hasPhotoBack = null;
        this.hasSelfie = null;
        this.hasOtpValidator = null;
        this.device = null;
        this.fatherName = null;
        this.nationality = null;

        // These three start non-null as an empty address, an empty list and false, so they are
        // present when serialized unless replaced.
        this.addressSelected = new EnderecoContaModel();
        this.addresses = new ArrayList<>();
        this.ignoreAddress = false;
    }

    public final String getCpf() {
        return this.cpf;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final Boolean getHasPhotoBack() {
        return this.hasPhotoBack;
    }

    public final Boolean getHasPhotoFront() {
        return this.hasPhotoFront;
    }

    public final String getMotherName() {
        return this.motherName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNick() {
        return this.nick;
    }

    public final String getPhone() {
        return this.phone;
    }
}
