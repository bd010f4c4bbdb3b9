/*
 * Callbacks the presenter uses to push a title and one list onto the screen. SearchActivity
 * implements each one by filling the matching adapter and attaching it.
 */
package com.norlanex.core.search;

import com.norlanex.model.MonthPeriodMdl;
import com.norlanex.model.master_data.MasterDataMdl;

import java.util.List;

public interface SearchView {
    void showRelations(List<Integer> list);

    void showCityList(List<MasterDataMdl> list);

    void showPeriods(List<MonthPeriodMdl> list);

    void showTitle(int titleRes);

    void showVehicleTypes(List<MasterDataMdl> list);

    void showSimList(List<MasterDataMdl> list);

    void showBankList(List<MasterDataMdl> list);

    void showVehicleColors(List<MasterDataMdl> list);
}
