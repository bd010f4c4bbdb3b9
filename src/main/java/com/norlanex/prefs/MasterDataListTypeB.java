/*
 * Gson TypeToken subclass capturing List<MasterDataMdl>, so generic lists keep their element type.
 */
package com.norlanex.prefs;

import com.norlanex.model.master_data.MasterDataMdl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MasterDataListTypeB extends TypeToken<List<MasterDataMdl>> {
    MasterDataListTypeB() {}
}
