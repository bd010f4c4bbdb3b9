/*
 * Abstract Realm entity base whose constructor injects proxy context when proxied, then passes
 * empty strings to the secondary, primary and tertiary setters, in that order.
 */
package com.norlanex.prefs;

import io.realm.w0;

public abstract class TextFieldsRealmEntity extends io.realm.RealmObject implements w0 {
    public TextFieldsRealmEntity() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setSecondary("");
        this.setPrimary("");
        this.setTertiary("");
    }

    public abstract void setPrimary(String string);

    public abstract void setSecondary(String string);

    public abstract void setTertiary(String string);
}
