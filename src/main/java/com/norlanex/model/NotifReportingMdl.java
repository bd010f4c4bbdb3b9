/*
 * Persists a notification record in a Realm database as a RealmObject, keeping a date, an end
 * date, an id and two flags that mark whether the record is an evaluation and whether it has
 * already been notified. The id defaults to 0 and both flags default to FALSE. Realm needs the
 * public no-argument constructor so that it can create instances itself.
 */
package com.norlanex.model;

import io.realm.RealmObject;

import java.io.Serializable;

public class NotifReportingMdl extends RealmObject implements Serializable {

    private Integer id = 0;
    private String date;
    private Boolean isEvaluation = Boolean.FALSE;
    private Boolean isNotified = Boolean.FALSE;
    private String enDate;

    public NotifReportingMdl() {
    }

    /**
     * The parameters come in the order date, isNotified, isEvaluation, id, endDate, which differs
     * from the field order, and swapping the two booleans still compiles.
     */
    public NotifReportingMdl(
        String date,
        boolean isNotified,
        boolean isEvaluation,
        int id,
        String endDate
    ) {
        this.date = date;
        this.isNotified = isNotified;
        this.isEvaluation = isEvaluation;
        this.id = id;
        this.enDate = endDate;
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final Boolean isEvaluation() {
        return this.isEvaluation;
    }

    public final void setEvaluation(Boolean isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public final Boolean isNotified() {
        return this.isNotified;
    }

    public final void setNotified(Boolean isNotified) {
        this.isNotified = isNotified;
    }

    public final String getEnDate() {
        return this.enDate;
    }

    public final void setEnDate(String enDate) {
        this.enDate = enDate;
    }
}
