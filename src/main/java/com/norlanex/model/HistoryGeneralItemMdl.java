/*
 * History list row that wraps one MartItemMdl; getType always returns TYPE_GENERAL, so a list can
 * tell it apart from date rows.
 */
package com.norlanex.model;

public class HistoryGeneralItemMdl implements HistoryListItemMdl {

    private MartItemMdl martItemMdl;

    @Override
    public int getType() {
        return HistoryListItemMdl.TYPE_GENERAL;
    }

    public MartItemMdl getMartItem() {
        return martItemMdl;
    }

    public void setMartItem(MartItemMdl martItemMdl) {
        this.martItemMdl = martItemMdl;
    }

}
