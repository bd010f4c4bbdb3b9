/*
 * Saves, lists and deletes notification reports in the default Realm, converting between
 * NotifReportingMdl and NotifReportingRealmEntity. Reads copy each stored entity into a new model
 * and return the list sorted by id with NotifReportingComparator.
 */
package com.norlanex.prefs;

import com.norlanex.model.NotifReportingMdl;
import com.norlanex.utils.AppLogger;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * The delete methods work on the realm field. saveReport and getAllReports open their own
 * getDefaultInstance() handle and close it afterwards.
 */
public class NotifReportingRepository {

    /**
     * Opened when the repository is constructed; deleteAllReports, deleteReportById and
     * removeAllReports run their transactions on it.
     */
    private io.realm.Realm realm = io.realm.Realm.getDefaultInstance();

    /**
     * Model values are copied into a new entity before the handle opens. The handle is closed in
     * finally, even when executeTransaction throws.
     */
    public void saveReport(NotifReportingMdl notifReportingMdl) {
        NotifReportingRealmEntity realmEntity = new NotifReportingRealmEntity();
        realmEntity.setId(notifReportingMdl.getId());
        realmEntity.setDate(notifReportingMdl.getDate());
        realmEntity.setEvaluation(notifReportingMdl.isEvaluation());
        realmEntity.setNotified(notifReportingMdl.isNotified());
        realmEntity.setEnDate(notifReportingMdl.getEnDate());

        io.realm.Realm localRealm = null;
        try {
            localRealm = io.realm.Realm.getDefaultInstance();
            localRealm.executeTransaction(realm -> {
                realm.copyToRealm(realmEntity);
                Timber.d("addUserCoordinate %s", realmEntity.isEvaluation());
            });
        } finally {
            if (localRealm != null) {
                localRealm.close();
            }
        }
    }

    public void deleteAllReports() {
        realm.executeTransaction(realm -> realm.delete(NotifReportingRealmEntity.class));
    }

    public void deleteReportById(int reportId){
        realm.executeTransaction(realm -> {
            RealmQuery query = realm.where(NotifReportingRealmEntity.class);
            // Matches stored rows whose "_id" equals reportId; with no match, deleteAllFromRealm
            // removes nothing.
            query.equalTo("_id", reportId);
            query.findAll().deleteAllFromRealm();
        });
    }

    public void removeAllReports() {
        realm.executeTransaction(realm -> realm.where(NotifReportingRealmEntity.class).findAll().deleteAllFromRealm());
    }

    public List<NotifReportingMdl> getAllReports() {
        List<NotifReportingMdl> mdlList = new ArrayList<>();
        io.realm.Realm localRealm = io.realm.Realm.getDefaultInstance();
        io.realm.RealmResults realmResults = localRealm.where(NotifReportingRealmEntity.class).findAll();
        realmResults.sort("_id", io.realm.Sort.ASCENDING);

        // With no stored reports the loop is skipped and an empty list is returned.
        if (realmResults.size() > 0) {
            AppLogger.INSTANCE.log("getAllCoordinate: ", realmResults.size() + "");

            for (int i = 0; i < realmResults.size(); i++) {
                // Values are copied into plain models before the handle closes, because Realm
                // objects cannot be read once their Realm is closed.
                mdlList.add(new NotifReportingMdl(
                        ((NotifReportingRealmEntity) realmResults.get(i)).getDate(),
                        ((NotifReportingRealmEntity) realmResults.get(i)).isNotified(),
                        ((NotifReportingRealmEntity) realmResults.get(i)).isEvaluation(),
                        ((NotifReportingRealmEntity) realmResults.get(i)).getId(),
                        ((NotifReportingRealmEntity) realmResults.get(i)).getEnDate()
                ));
            }
        }

        if (localRealm != null) localRealm.close();

        // Ascending by id; Collections.sort is stable, so equal ids keep their query order.
        Collections.sort(mdlList, new NotifReportingComparator(this));
        return mdlList;
    }

    /**
     * Gives the same result as getAllReports.
     */
    public List<NotifReportingMdl> getAllNotifReporting() {
        return getAllReports();
    }

    /**
     * Delegates to deleteReportById on the constructor's handle.
     */
    public void deleteNotifReporting(int reportId) {
        deleteReportById(reportId);
    }
}
