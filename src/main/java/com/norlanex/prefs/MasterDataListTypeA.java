package com.norlanex.prefs;

import com.norlanex.model.master_data.MasterDataMdl;

import g.h.c.i0.a_2;

import java.util.List;

/**
 * Subclassing keeps List<MasterDataMdl> readable at runtime through getGenericSuperclass().
 */
public final class MasterDataListTypeA extends a_2<List<MasterDataMdl>> {
    MasterDataListTypeA() {}
}
