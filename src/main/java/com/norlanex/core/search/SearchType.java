/*
 * Lists the selectable search lists. Each one pairs the key expected in the "param" intent extra
 * with the string resource shown as the screen title. SearchPresenter matches keys exactly, so
 * changing a key breaks any caller that still sends the old one.
 */
package com.norlanex.core.search;

import com.norlanex.R;

public enum SearchType {
    VEHICLE_TYPE("vehicleType", R.string.choose_vehicle),
    VEHICLE_COLOR("vehicleColor", R.string.select_color),
    CITY("campaign_city", R.string.choose_city),
    BANK("bank", R.string.choose_bank),
    SIM("sim", R.string.choose_driver_license),
    PERIOD("period", R.string.month_period),
    RELATION("relation", R.string.choose_bank_account_relation);

    private final String key;
    private final int titleRes;

    private SearchType(String key, int titleRes) {
        this.key = key;
        this.titleRes = titleRes;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

}
