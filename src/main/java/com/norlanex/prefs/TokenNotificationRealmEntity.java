/*
 * Realm entity for one notification token: record id, token id and token name. Reads go through
 * the interface accessors a(), k() and s(), while writes go through the apply* methods, which
 * forward to the public setters; so applyTokenName("x") followed by getTokenName() returns "x".
 * TokenNotificationStore fills one before copyToRealm.
 */
package com.norlanex.prefs;

import io.realm.e1;

public class TokenNotificationRealmEntity extends io.realm.RealmObject implements e1 {

    private int recordId;
    private String tokenName, tokenId;

    public TokenNotificationRealmEntity() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    String getTokenName() {
        return s();
    }

    public void setRecordId(int n2) {
        this.recordId = n2;
    }

    public void setTokenId(String string2) {
        this.tokenId = string2;
    }

    @Override
    public int a() {
        return this.recordId;
    }

    public void setTokenName(String string2) {
        this.tokenName = string2;
    }

    void applyTokenId(String string2) {
        this.setTokenId(string2);
    }

    void applyTokenName(String string2) {
        this.setTokenName(string2);
    }

    public void applyRecordId(int n2) {
        this.setRecordId(n2);
    }

    @Override
    public String k() {
        return this.tokenId;
    }

    @Override
    public String s() {
        return this.tokenName;
    }
}
