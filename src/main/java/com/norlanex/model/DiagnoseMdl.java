/*
 * Gathers a list of ApplicationListMdl entries, a PermissionMdl, nullable network and rooted
 * flags, and an id for Gson mapping. All values can be replaced through setters after
 * construction.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DiagnoseMdl implements Serializable {
    @Expose
    @SerializedName("application")
    private List<ApplicationListMdl> application = new ArrayList();
    @Expose
    private Integer id;
    @Expose
    @SerializedName("network")
    private Boolean network;
    @Expose
    @SerializedName("permission")
    private PermissionMdl permission;
    @Expose
    @SerializedName("rooted")
    private Boolean rooted;

    public final List<ApplicationListMdl> getApplication() {
        return this.application;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Boolean getNetwork() {
        return this.network;
    }

    public final PermissionMdl getPermission() {
        return this.permission;
    }

    public final Boolean getRooted() {
        return this.rooted;
    }

    public final void setApplication(List<ApplicationListMdl> application) {
        this.application = application;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setNetwork(Boolean network) {
        this.network = network;
    }

    public final void setPermission(PermissionMdl permission) {
        this.permission = permission;
    }

    public final void setRooted(Boolean rooted) {
        this.rooted = rooted;
    }
}
