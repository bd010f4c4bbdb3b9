package com.norlanex.prefs;

import com.norlanex.model.master_data.MasterDataMdl;

import g.h.c.i0.a_2;

import java.util.List;

/**
 * Same as MasterDataListTypeA: the type argument survives erasure through the subclass.
 */
public final class MasterDataListTypeB extends a_2<List<MasterDataMdl>> {
    MasterDataListTypeB() {}
}
