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
 * u0() handle and close it afterwards.
 */
public class NotifReportingRepository {

    private io.realm.t realm = io.realm.t.u0();

    /**
     * Model values are copied into a new entity before the handle opens. The handle is closed in
     * finally, even when q0 throws.
     */
    public void saveReport(NotifReportingMdl notifReportingMdl) {
        NotifReportingRealmEntity realmEntity = new NotifReportingRealmEntity();
        realmEntity.setId(notifReportingMdl.getId());
        realmEntity.setDate(notifReportingMdl.getDate());
        realmEntity.setEvaluation(notifReportingMdl.isEvaluation());
        realmEntity.setNotified(notifReportingMdl.isNotified());
        realmEntity.setEnDate(notifReportingMdl.getEnDate());

        io.realm.t localRealm = null;
        try {
            localRealm = io.realm.t.u0();
            localRealm.q0(realm -> {
                realm.e0(realmEntity);
                Timber.d("addUserCoordinate %s", realmEntity.isEvaluation());
            });
        } finally {
            if (localRealm != null) {
                localRealm.close();
            }
        }
    }

    public void deleteAllReports() {
        realm.q0(realm -> realm.o0(NotifReportingRealmEntity.class));
    }

    public void deleteReportById(int reportId){
        realm.q0(realm -> {
            RealmQuery query = realm.K0(NotifReportingRealmEntity.class);
            // Only rows whose "_id" equals reportId are matched.
            query.c("_id", reportId);
            query.e().d();
        });
    }

    public void removeAllReports() {
        realm.q0(realm -> realm.K0(NotifReportingRealmEntity.class).e().d());
    }

    public List<NotifReportingMdl> getAllReports() {
        List<NotifReportingMdl> mdlList = new ArrayList<>();
        io.realm.t localRealm = io.realm.t.u0();
        io.realm.j0 realmResults = localRealm.K0(NotifReportingRealmEntity.class).e();
        // Results are ordered by "_id" ascending here, then sorted by id once more after copying.
        // No results gives an empty list.
        realmResults.h("_id", io.realm.m0.ASCENDING);

        if (realmResults.size() > 0) {
            AppLogger.INSTANCE.log("getAllCoordinate: ", realmResults.size() + "");

            for (int i = 0; i < realmResults.size(); i++) {
                // The argument order is date, notified, evaluation, id, enDate, and it must match
                // the NotifReportingMdl constructor.
                mdlList.add(new NotifReportingMdl(
                        ((NotifReportingRealmEntity) realmResults.get(i)).getDate(),
                        ((NotifReportingRealmEntity) realmResults.get(i)).isNotified(),
                        ((NotifReportingRealmEntity) realmResults.get(i)).isEvaluation(),
                        ((NotifReportingRealmEntity) realmResults.get(i)).getId(),
                        ((NotifReportingRealmEntity) realmResults.get(i)).getEnDate()
                ));
            }
        }

        // The returned list holds only the plain models built above, none of the query results.
        if (localRealm != null) localRealm.close();

        Collections.sort(mdlList, new NotifReportingComparator(this));
        return mdlList;
    }

    public List<NotifReportingMdl> getAllNotifReporting() {
        return getAllReports();
    }

    public void deleteNotifReporting(int reportId) {
        deleteReportById(reportId);
    }
}
