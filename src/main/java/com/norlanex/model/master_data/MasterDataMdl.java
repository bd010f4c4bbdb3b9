/*
 * Holds one master-data record as Gson maps it from JSON, and the same type nests inside itself
 * for the bank, brand and class entries, so {"code":"X","bank":{"name":"Y"}} becomes two linked
 * instances. Gson writes the fields directly by reflection, so the setters serve only code that
 * builds or edits a record by hand, and a key missing from the JSON leaves its field null.
 */
package com.norlanex.model.master_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MasterDataMdl implements Serializable {
    @SerializedName(value = "uuid")
    @Expose()
    private String uuid;
    @SerializedName(value = "code")
    @Expose()
    private String code;
    @SerializedName(value = "name")
    @Expose()
    private String name;
    @SerializedName(value = "hex_code")
    @Expose()
    private String hexCode;
    /**
     * Each nested entry is parsed into its own instance of this class, to whatever depth the JSON
     * goes; a missing key leaves it null, so callers must check it before calling
     * getBank().getName().
     */
    @SerializedName(value = "bank")
    @Expose()
    private MasterDataMdl bank;
    @SerializedName(value = "account_name")
    @Expose()
    private String accountName;
    @SerializedName(value = "account_number")
    @Expose()
    private String accountNumber;
    /**
     * The JSON key is "relation", not the field name, so renaming the field is harmless only while
     * this annotation keeps the key.
     */
    @SerializedName(value = "relation")
    @Expose()
    private String accountRelation;
    @SerializedName(value = "brand")
    @Expose()
    private MasterDataMdl brand;
    /**
     * The JSON key is "class", which cannot be a Java field name, so the annotation maps it onto
     * vehicleClass.
     */
    @SerializedName(value = "class")
    @Expose()
    private MasterDataMdl vehicleClass;

    public final String getUuid() {
        return uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getHexCode() {
        return hexCode;
    }

    public final void setHexCode(String hexCode) {
        this.hexCode = hexCode;
    }

    public final MasterDataMdl getBank() {
        return bank;
    }

    public final void setBank(MasterDataMdl bank) {
        this.bank = bank;
    }

    public final String getAccountName() {
        return accountName;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final String getAccountRelation() {
        return accountRelation;
    }

    public final void setAccountRelation(String accountRelation) {
        this.accountRelation = accountRelation;
    }

    public final MasterDataMdl getBrand() {
        return brand;
    }

    public final void setBrand(MasterDataMdl brand) {
        this.brand = brand;
    }

    public final MasterDataMdl getVehicleClass() {
        return vehicleClass;
    }

    public final void setVehicleClass(MasterDataMdl vehicleClass) {
        this.vehicleClass = vehicleClass;
    }
}
