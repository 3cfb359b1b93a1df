/*
 * Carries a customer account profile in both directions: Gson fills it from JSON through each
 * field's @SerializedName, and the setters let calling code fill or change one before it is
 * written out again. Every field starts as null, so a missing key stays null and any getter may
 * return null. The id is read by three getters and the mailing address by two, each group reading
 * the same field, so setId or setMaillingAddress changes what all of them return. Lists are
 * returned as the stored references, so a change made through a returned list changes this model.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DadosContaModel {

    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("nick")
    private String nick = null;

    @SerializedName("cpf")
    private String cpf = null;

    @SerializedName("bank")
    private String bank = null;

    @SerializedName("agency")
    private String agency = null;

    @SerializedName("number")
    private String number = null;

    @SerializedName("file_content")
    private String file_content = null;

    @SerializedName("mail")
    private String mail = null;

    @SerializedName("phone")
    private String phone = null;

    /**
     * The annotation fixes the JSON key, so the Java field name can be changed without affecting
     * the mapping.
     */
    @SerializedName("home_address")
    private EnderecoContaModel homeAddress = null;

    /**
     * The key keeps the spelling "mailling_address"; it must match the server's key exactly for
     * Gson to fill this field.
     */
    @SerializedName("mailling_address")
    private EnderecoContaModel maillingAddress = null;

    /**
     * setTimes stores the list the caller passes, not a copy of it.
     */
    @SerializedName("times")
    private ArrayList<TimeModel> times = null;

    /**
     * gender, profession, purposes, terms, street, neighborhood and state have no accessors in
     * this class, so their values move in and out through Gson's reflective mapping.
     */
    @SerializedName("gender")
    private String gender = null;

    @SerializedName("profession")
    private String profession = null;

    @SerializedName("purposes")
    private ArrayList<String> purposes = null;

    @SerializedName("terms")
    private ArrayList<String> terms = null;

    @SerializedName("street")
    private String street = null;

    @SerializedName("neighborhood")
    private String neighborhood = null;

    @SerializedName("state")
    private String state = null;

    /**
     * The JSON key "password" lands in confirm_password, so getConfirmPassword returns what the
     * server sends as "password" and setConfirmPassword writes that key on serialization.
     */
    @SerializedName("password")
    private String confirm_password = null;

    /**
     * Boxed Integer, so an absent key stays null and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("aut_map_id")
    private Integer aut_map_id = null;

    @SerializedName("aut_encryption_token")
    private String aut_encryption_token = null;

    public final String getAgency() {
        return this.agency;
    }

    public final String getBank() {
        return this.bank;
    }

    public final String getCpf() { 
        return this.cpf;
    }

    public final String getFileContent() {
        return this.file_content;
    }

    public final EnderecoContaModel getHomeAddress() {
        return this.homeAddress;
    }

    public final String getId() {
        return this.id;
    }

    /** The account id under the names some callers give it in the account paths. */
    public final String getAccountId() {
        return this.id;
    }

    /**
     * Returns id, like getId and getAccountId; the separate number field is read through
     * getNumber.
     */
    public final String getNumeroConta() {
        return this.id;
    }

    public final String getMail() {
        return this.mail;
    }

    public final EnderecoContaModel getMaillingAddress() {
        return this.maillingAddress;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNick() {
        return this.nick;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final ArrayList<TimeModel> getTimes() {
        return this.times;
    }

    /** The profile's name for the mailling address. */
    public final EnderecoContaModel getMailingAddress() {
        return this.maillingAddress;
    }

    public final String getConfirmPassword() {
        return this.confirm_password;
    }

    public final Integer getAutMapId() {
        return this.aut_map_id;
    }

    public final String getAutEncryptionToken() {
        return this.aut_encryption_token;
    }

    /**
     * The setters store what they get as is, null included, with no checks.
     */
    public final void setAutEncryptionToken(String str) {
        this.aut_encryption_token = str;
    }

    public final void setAutMapId(Integer num) {
        this.aut_map_id = num;
    }

    public final void setConfirmPassword(String str) {
        this.confirm_password = str;
    }

    public final void setCpf(String str) {
        this.cpf = str;
    }

    public final void setFileContent(String str) {
        this.file_content = str;
    }

    public final void setHomeAddress(EnderecoContaModel enderecoContaModel) {
        this.homeAddress = enderecoContaModel;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setMail(String str) {
        this.mail = str;
    }

    public final void setMaillingAddress(EnderecoContaModel enderecoContaModel) {
        this.maillingAddress = enderecoContaModel;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setNick(String str) {
        this.nick = str;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final void setTimes(ArrayList<TimeModel> arrayList) {
        this.times = arrayList;
    }

}
