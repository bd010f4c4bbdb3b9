/*
 * Gson TypeToken subclass capturing List<NotificationDetailMdl>, so generic lists keep their
 * element type.
 */
package com.norlanex.prefs;

import com.norlanex.model.NotificationDetailMdl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NotificationDetailListType extends TypeToken<List<NotificationDetailMdl>> {
    NotificationDetailListType() {}
}
