/*
 * Decides which list the search screen shows and supplies its data. selectTypeByKey matches the
 * key against the SearchType keys, stores the matched type, sends its title, and then loads the
 * data. Master data comes from the lists stored in AppPrefs, PERIOD gets twelve generated months,
 * and RELATION gets a fixed list of string ids. Every call to the view is skipped while the view
 * is null, which is the state after detachView.
 */
package com.norlanex.core.search;

import com.norlanex.R;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.masterdata.MasterDataFetcher;
import com.norlanex.model.MonthPeriodMdl;
import com.norlanex.model.master_data.MasterDataMdl;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class SearchPresenter {
    /**
     * Set by the constructor and cleared by detachView; it may be null at any time.
     */
    private SearchView view;
    /**
     * Stays null until a key matches; getType throws while it is unset.
     */
    public SearchType selectedType;

    public final SearchType getType() {
        SearchType type = this.selectedType;
        if (type == null) {
            // This call throws UninitializedPropertyAccessException, so the throw after it is not
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }

        return type;
    }

    public final void selectTypeByKey(String key) {
        // A null key returns without doing anything, so the type stays unset and nothing is shown.
        if (key != null) {
            for (SearchType type : SearchType.values()) {
                // Keys are compared exactly. For example, "campaign_city" selects CITY, while
                // "city" matches nothing and ends in the NoSuchElementException below.
                if (Intrinsics.areEqual(type.getKey(), key)) {
                    this.selectedType = type;
                    SearchView currentView = this.view;
                    if (currentView != null) {
                        // The title is sent before the data, so it shows even when the data is
                        // absent.
                        currentView.showTitle(type.getTitleRes());
                    }

                    switch (getType()) {
                        case VEHICLE_TYPE: {
                            List<MasterDataMdl> vehicleTypes = AppPrefs.INSTANCE.getVehicleTypes();
                            // When AppPrefs holds no stored list (null), the screen keeps the
                            // title with an empty list. The same pattern applies to each master
                            // data case below.
                            if (vehicleTypes != null) {
                                SearchView target = this.view;
                                if (target != null) {
                                    target.showVehicleTypes(vehicleTypes);
                                    return;
                                }
                            }
                            return;
                        }
                        case VEHICLE_COLOR: {
                            List<MasterDataMdl> vehicleColors = AppPrefs.INSTANCE.getVehicleColors();
                            if (vehicleColors != null) {
                                SearchView target = this.view;
                                if (target != null) {
                                    target.showVehicleColors(vehicleColors);
                                    return;
                                }
                            }
                            return;
                        }
                        case CITY: {
                            List<MasterDataMdl> cities = AppPrefs.INSTANCE.getCampaignCityList();
                            if (cities != null) {
                                SearchView target = this.view;
                                if (target != null) {
                                    target.showCityList(cities);
                                    return;
                                }
                            }
                            return;
                        }
                        case BANK: {
                            List<MasterDataMdl> banks = AppPrefs.INSTANCE.getBankList();
                            if (banks != null) {
                                SearchView target = this.view;
                                if (target != null) {
                                    target.showBankList(banks);
                                    return;
                                }
                            }
                            return;
                        }
                        case SIM: {
                            List<MasterDataMdl> sims = AppPrefs.INSTANCE.getSimList();
                            if (sims != null) {
                                SearchView target = this.view;
                                if (target != null) {
                                    target.showSimList(sims);
                                    return;
                                }
                            }
                            return;
                        }
                        case PERIOD: {
                            SearchView target = this.view;
                            if (target != null) {
                                target.showPeriods(this.buildPeriodMonths());
                            }
                            return;
                        }
                        case RELATION: {
                            // These are seven string ids in display order. The activity resolves
                            // them to text before showing them.
                            List<Integer> relations = CollectionsKt.listOf(new Integer[]{R.string.relation_me, R.string.relation_father,
                                    R.string.relation_mother, R.string.relation_wife, R.string.relation_son,
                                    R.string.relation_sibling, R.string.relation_other});
                            SearchView target = this.view;
                            if (target != null) {
                                target.showRelations(relations);
                            }
                            return;
                        }
                        default:
                            // Reached only by a value not listed above.
                            throw new NoWhenBranchMatchedException();
                    }
                }
            }
            // Every matched case returns, so this line runs only when a non-null key matched no
            // type.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    // Builds the twelve months starting with the current one
    private final List<MonthPeriodMdl> buildPeriodMonths() {
        try {
            List<MonthPeriodMdl> months = new ArrayList<>();
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            // The starting value comes from the current calendar, and the loop covers twelve
            // consecutive values from it.
            int month = cal.get(2);
            int end = month + 12;
            for (; month < end; month++) {
                // The "MMMM yyyy" pattern with the default locale gives the full localized month
                // name and a four-digit year.
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                // The day is fixed at 1, so the current day (for example the 31st) cannot spill
                // into the next month. Calendar is lenient by default, so month values past 11
                // roll into the next year: starting at 10, the value 12 gives January of year+1
                // and 21 gives October of year+1.
                cal.set(year, month, 1);
                MonthPeriodMdl mdl = new MonthPeriodMdl();
                // The id is the raw loop value, so it can exceed 11 (for example 21 in the case
                // above).
                mdl.setId(month);
                Intrinsics.checkNotNullExpressionValue(cal, "cal");
                mdl.setName(sdf.format(cal.getTime()));
                months.add(mdl);
            }

            return months;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public final void detachView() {
        this.view = null;
    }

    /**
     * The view may be null, and then every show call is skipped.
     */
    public SearchPresenter(SearchView view, MasterDataFetcher masterDataRepo) {
        Intrinsics.checkNotNullParameter(masterDataRepo, "masterDataRepo");
        this.view = view;
    }
}
