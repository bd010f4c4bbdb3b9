/*
 * Holds one token record: an int _id and two strings, token_id and token_name, all set by the
 * constructor and each replaceable through its setter.
 */
package com.norlanex.model;

import java.io.Serializable;

public final class TokenMdl implements Serializable {

    private int _id;
    private String token_id;
    private String token_name;

    /**
     * Nothing is validated, so null or empty strings are stored and later returned exactly as
     * passed.
     */
    public TokenMdl(int _id, String token_id, String token_name) {
        this._id = _id;
        this.token_id = token_id;
        this.token_name = token_name;
    }

    public final String getToken_id() {
        return this.token_id;
    }

    public final String getToken_name() {
        return this.token_name;
    }

    public final int get_id() {
        return this._id;
    }

    public final void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public final void setToken_name(String token_name) {
        this.token_name = token_name;
    }

    public final void set_id(int _id) {
        this._id = _id;
    }
}
