/*
 * Realm entity for one notification report: id, report date, end date, evaluation flag and
 * notified flag, each in a private field. Reads go through the interface accessors a() and q() and
 * the realmGet$ methods, and writes go through setters that end in the *Field or realmSet$
 * methods, so each public getter and setter pair reaches the same field. NotifReportingRepository
 * fills one from a NotifReportingMdl before copyToRealm and reads stored ones back into models.
 */
package com.norlanex.prefs;

import io.realm.a1;

public class NotifReportingRealmEntity extends io.realm.RealmObject implements a1 {

    private boolean notified, evaluation;
    private String enDate, reportDate;

    private int reportId;

    public NotifReportingRealmEntity() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getEnDate() {
        return this.q();
    }

    /**
     * setId(7) stores 7 in reportId through setIdField, and getId() returns it through a().
     */
    public int getId() {
        return this.a();
    }

    /**
     * isEvaluation, isNotified, setEvaluation and setNotified are package-private and are called
     * from NotifReportingRepository in this package.
     */
    boolean isEvaluation() {
        return this.realmGet$isEvaluation();
    }

    @Override
    public int a() {
        return reportId;
    }

    boolean isNotified() {
        return this.realmGet$isNotified();
    }

    public void setIdField(int n2) {
        reportId = n2;
    }

    public void setEnDateField(String string2) {
        enDate = string2;
    }

    public void setEvaluationField(boolean bl) {
        evaluation = bl;
    }

    public void setNotifiedField(boolean bl) {
        notified = bl;
    }

    public void setEnDate(String string2) {
        this.setEnDateField(string2);
    }

    void setEvaluation(boolean bl) {
        this.setEvaluationField(bl);
    }

    public String getDate() {
        return this.realmGet$date();
    }

    void setNotified(boolean bl) {
        this.setNotifiedField(bl);
    }

    public void setId(int n2) {
        this.setIdField(n2);
    }

    @Override
    public String q() {
        return enDate;
    }

    @Override
    public String realmGet$date() {
        return reportDate;
    }

    @Override
    public boolean realmGet$isEvaluation() {
        return evaluation;
    }

    @Override
    public boolean realmGet$isNotified() {
        return notified;
    }

    public void realmSet$date(String string2) {
        reportDate = string2;
    }

    public void setDate(String string2) {
        this.realmSet$date(string2);
    }
}
