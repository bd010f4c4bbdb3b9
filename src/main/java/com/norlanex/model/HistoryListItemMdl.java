/*
 * Common type for history list rows; each row reports one of three int type codes through getType.
 */
package com.norlanex.model;

public interface HistoryListItemMdl {
    int TYPE_DATE = 0;
    int TYPE_GENERAL = 1;
    int TYPE_LOADING = 2;

    int getType();
}
