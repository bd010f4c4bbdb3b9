package com.norlanex.prefs;

import com.norlanex.model.NotificationDetailMdl;

import g.h.c.i0.a_2;

import java.util.List;

/**
 * Subclassing keeps List<NotificationDetailMdl> readable at runtime through
 * getGenericSuperclass().
 */
public final class NotificationDetailListType extends a_2<List<NotificationDetailMdl>> {
    NotificationDetailListType() {}
}
