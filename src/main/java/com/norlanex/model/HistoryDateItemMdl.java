/*
 * History list row of date type: getType always returns TYPE_DATE, and the row carries only a date
 * string, which is null until set.
 */
package com.norlanex.model;

public class HistoryDateItemMdl implements HistoryListItemMdl {

    private String date;

    @Override
    public int getType() {
        return HistoryListItemMdl.TYPE_DATE;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
