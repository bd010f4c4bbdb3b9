/*
 * Shows the driver's vehicle year, license number, type and color from the profile held by
 * MainActivity.Companion, and offers an edit action that opens EditVehicleActivityV2 and finishes
 * the host activity. onCreate turns on the options menu. onCreateOptionsMenu wires the edit
 * action, and onViewCreated fills the fields once the view exists. View lookups go through
 * findViewCached, whose per-id cache is emptied in onDestroyView so views from a destroyed
 * hierarchy are not reused. Instances come from newInstance, which delegates to the shared
 * Companion.
 */
package com.norlanex.core.profile.vehicle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseFragment;
import com.norlanex.core.main.MainActivity;
import com.norlanex.model.master_data.MasterDataMdl;
import com.norlanex.model.profile.VehicleProfileMdl;
import com.norlanex.utils.RemoteConfigManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class VehicleFragmentV2 extends BaseFragment {
    public static final Companion Companion;
    /**
     * Maps a view id (boxed Integer) to the View found for it; created lazily by findViewCached
     * and cleared when the view is destroyed.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, or else finds it in the fragment's root view and caches
     * it. It returns null without caching when getView() is null, that is before onCreateView or
     * after onDestroyView. An id that is not in the layout caches null, which counts as a miss, so
     * the lookup is repeated on each call.
     */
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (cachedView != null) {
            return cachedView;
        }
        View view = getView();
        if (view == null) {
            return null;
        }
        cachedView = view.findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), cachedView);
        return cachedView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this the framework does not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_edit_save_v2, menu);
        // Only the first inflated item is wired; if it is not the edit item, the id check below
        // skips the listener.
        final MenuItem findItem = menu.getItem(0);
        // A custom action view consumes its own clicks, so they do not reach
        // onOptionsItemSelected; the same edit navigation is attached here as well.
        View actionView = MenuItemCompat.getActionView(findItem);
        if (findItem.getItemId() == R.id.action_edit_v2) {
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditVehicleActivityV2.Companion.start(VehicleFragmentV2.this.getHostActivity());
                    VehicleFragmentV2.this.getHostActivity().finish();
                }
            });
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_vehicle_v2, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_edit_v2) {
            EditVehicleActivityV2.Companion.start(getHostActivity());
            getHostActivity().finish();
        }
        // Returns true for every item, so any menu selection is reported as handled, not only the
        // edit action.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must run after the view exists, because findViewCached returns null while getView() is
        // null.
        loadVehicleDetails();
    }

    // Each field is filled on its own; missing profile data leaves that field unchanged.
    @SuppressLint({"SetTextI18n"})
    private final void loadVehicleDetails() {
        try {
            MainActivity.Companion main = MainActivity.Companion;
            VehicleProfileMdl vehicle = main.getDriverProfile().getVehicle();
            // The year is shown only when it is non-null and its string form is non-empty; for
            // example, a year of 2019 is set as the text "2019".
            if (vehicle.getYear() != null
                    && !"".equals(String.valueOf(main.getDriverProfile().getVehicle().getYear()))) {
                TextView yearView = (TextView) findViewCached(ResourceIds.tv_vehicle_year);
                yearView.setText(String.valueOf(main.getDriverProfile().getVehicle().getYear()));
            }
        } catch (Exception e) {
        }
        try {
            MainActivity.Companion main = MainActivity.Companion;
            VehicleProfileMdl vehicle = main.getDriverProfile().getVehicle();
            // Only a license number exactly equal to "" skips the view; every other value reaches
            // setText.
            if (!"".equals(vehicle.getLicenseNumber())) {
                TextView licenseView = (TextView) findViewCached(ResourceIds.tv_license_number);
                licenseView.setText(main.getDriverProfile().getVehicle().getLicenseNumber());
            } else {
                RemoteConfigManager.instance.getBoolean("edit_profile_detail_enabled");
            }
        } catch (Exception e) {
        }
        try {
            MainActivity.Companion main = MainActivity.Companion;
            MasterDataMdl brand = main.getDriverProfile().getVehicle().getType().getBrand();
            // The view is left as it is only when both the brand name and the type name equal ""
            // (case-sensitive, since ignoreCase is false; a null name does not match). Otherwise
            // the type name alone is shown, even if only the brand is set.
            if (StringsKt.equals(brand.getName(), "", false)
                    && StringsKt.equals(main.getDriverProfile().getVehicle().getType().getName(), "", false)) {
                RemoteConfigManager.instance.getBoolean("edit_profile_detail_enabled");
            } else {
                TextView typeView = (TextView) findViewCached(ResourceIds.tv_vehicle_type);
                typeView.setText(main.getDriverProfile().getVehicle().getType().getName());
            }
        } catch (Exception e) {
        }
        try {
            MainActivity.Companion main = MainActivity.Companion;
            MasterDataMdl color = main.getDriverProfile().getVehicle().getColor();
            // The color name must be both non-null and non-empty before it is shown.
            if (color.getName() != null
                    && !"".equals(main.getDriverProfile().getVehicle().getColor().getName())) {
                TextView colorView = (TextView) findViewCached(ResourceIds.tv_vehicle_color);
                colorView.setText(main.getDriverProfile().getVehicle().getColor().getName());
            }
        } catch (Exception e) {
        }
    }

    static {
        // Builds the single shared Companion when the class loads, so newInstance and callers of
        // Companion can use it.
        Companion = new Companion(null);
    }

    /**
     * Takes no arguments, because the fragment reads its data from MainActivity's profile, not
     * from fragment arguments.
     */
    public static Fragment newInstance() {
        return Companion.newFragment();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public entry to the private constructor, used by the static initializer; the marker
         * argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Fragment newFragment() {
            return new VehicleFragmentV2();
        }
    }
}
