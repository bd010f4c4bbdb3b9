/*
 * Saves one TokenMdl into the default Realm as a TokenNotificationRealmEntity, logging the stored
 * token name inside the transaction.
 */
package com.norlanex.prefs;

import com.norlanex.model.TokenMdl;
import com.norlanex.utils.AppLogger;

public class TokenNotificationStore {

    private io.realm.Realm realm = io.realm.Realm.getDefaultInstance();

    /**
     * Fields are copied before the handle opens. The handle opened here is closed in finally, even
     * if executeTransaction throws.
     */
    public void saveToken(TokenMdl tokenMdl) {
        TokenNotificationRealmEntity realmEntity = new TokenNotificationRealmEntity();
        realmEntity.applyRecordId(tokenMdl.get_id());
        realmEntity.applyTokenId(tokenMdl.getToken_id());
        realmEntity.applyTokenName(tokenMdl.getToken_name());

        try {
            // Closes the handle opened at construction before opening a fresh one; because finally
            // sets realm to null, later calls skip this close and just open a new handle.
            if (realm != null) realm.close();
            realm = io.realm.Realm.getDefaultInstance();
            realm.executeTransaction(realm -> {
                realm.copyToRealm(realmEntity);
                AppLogger.INSTANCE.log("addNotification", "" + realmEntity.getTokenName());
            });
        } finally {
            if (realm != null) realm.close();
            realm = null;
        }
    }
}
