/*
 * Shows the driver's bank name, account number, account name and account relation, read from the
 * profile held by MainActivity.Companion, and offers an edit action that opens EditBankActivityV2
 * and finishes the host. When the profile has an assignment whose campaign is under way and ends 0
 * to 4 days from today, the edit action is hidden. The hiding flag is computed when the view is
 * created and checked again when the options menu is built, so the item is hidden whichever of the
 * two runs second. View lookups go through an id-keyed cache that is emptied when the view is
 * destroyed.
 */
package com.norlanex.core.profile.bank;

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
import com.norlanex.model.DistanceMdl;
import com.norlanex.model.master_data.MasterDataMdl;
import com.norlanex.model.profile.AssignmentMdl;
import com.norlanex.model.profile.CampaignMdl;
import com.norlanex.model.profile.DriverProfileMdl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class BankDetailsFragment extends BaseFragment {
    /**
     * Static holder for the factory, so callers can use either BankDetailsFragment.newInstance()
     * or BankDetailsFragment.Companion.newInstance().
     */
    public static final Companion Companion = new Companion();

    public static Fragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * First item of the inflated options menu; it is null until onCreateOptionsMenu runs, so
     * populateBankDetails can hide it only if the menu was built first.
     */
    private MenuItem editMenuItem;
    /**
     * Created lazily in findCachedViewById and holds views of the current view hierarchy only.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Starts true so the edit item stays visible unless a campaign check finds the end 0 to 4 days
     * away; it keeps its last value, and a skipped check leaves it unchanged.
     */
    private boolean isOutsideCampaignWindow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the edit action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateBankDetails();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here stops a recreated view from being handed views of the
        // destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null from findViewById is stored too, but get returns null for it, so the next call
        // searches the view again.
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before the view exists or after it is gone there is nothing to search, and
                // nothing is cached.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private void populateBankDetails() {
        try {
            // Each of the four fields reads the profile on its own and shows an empty string when
            // the profile or its bank account is null, and, for the bank name, when the bank is
            // null.
            TextView bankNameView = (TextView) findCachedViewById(ResourceIds.tv_bank_name);
            if (bankNameView != null) {
                DriverProfileMdl profile = MainActivity.Companion.getDriverProfile();
                MasterDataMdl bankAccount;
                MasterDataMdl bank;
                String name;
                if (profile != null && (bankAccount = profile.getBankAccount()) != null
                        && (bank = bankAccount.getBank()) != null) {
                    name = bank.getName();
                } else {
                    name = null;
                }
                bankNameView.setText(name == null ? "" : name);
            }
            TextView accountNumberView = (TextView) findCachedViewById(ResourceIds.tv_bank_account_number);
            if (accountNumberView != null) {
                DriverProfileMdl profile = MainActivity.Companion.getDriverProfile();
                MasterDataMdl bankAccount;
                String accountNumber;
                if (profile != null && (bankAccount = profile.getBankAccount()) != null) {
                    accountNumber = bankAccount.getAccountNumber();
                } else {
                    accountNumber = null;
                }
                accountNumberView.setText(accountNumber == null ? "" : accountNumber);
            }
            TextView accountNameView = (TextView) findCachedViewById(ResourceIds.tv_bank_account_name);
            if (accountNameView != null) {
                DriverProfileMdl profile = MainActivity.Companion.getDriverProfile();
                MasterDataMdl bankAccount;
                String accountName;
                if (profile != null && (bankAccount = profile.getBankAccount()) != null) {
                    accountName = bankAccount.getAccountName();
                } else {
                    accountName = null;
                }
                accountNameView.setText(accountName == null ? "" : accountName);
            }
            TextView accountRelationView = (TextView) findCachedViewById(ResourceIds.tv_bank_account_relation);
            if (accountRelationView != null) {
                DriverProfileMdl profile = MainActivity.Companion.getDriverProfile();
                MasterDataMdl bankAccount;
                String accountRelation;
                if (profile != null && (bankAccount = profile.getBankAccount()) != null) {
                    accountRelation = bankAccount.getAccountRelation();
                } else {
                    accountRelation = null;
                }
                accountRelationView.setText(accountRelation == null ? "" : accountRelation);
            }

            MainActivity.Companion mainCompanion = MainActivity.Companion;
            DriverProfileMdl driverProfile = mainCompanion.getDriverProfile();
            // Only a profile with an assignment goes through the campaign window check; otherwise
            // the flag keeps its previous value.
            if ((driverProfile != null ? driverProfile.getAssignment() : null) != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // Formatting today and parsing it back with the same pattern drops the time of
                // day, so the difference computed below is in whole days.
                String currentDate = sdf.format(Calendar.getInstance().getTime());
                timber.log.Timber.d("currentDate " + currentDate);
                DriverProfileMdl distanceProfile = mainCompanion.getDriverProfile();
                List<DistanceMdl> distance = distanceProfile != null ? distanceProfile.getDistance() : null;
                // A missing distance list skips the check, just like an empty one
                for (int i = 0; distance != null && i < distance.size(); i++) {
                    DriverProfileMdl startProfile = mainCompanion.getDriverProfile();
                    AssignmentMdl startAssignment;
                    CampaignMdl startCampaign;
                    String startDate;
                    if (startProfile != null && (startAssignment = startProfile.getAssignment()) != null
                            && (startCampaign = startAssignment.getCampaign()) != null) {
                        startDate = startCampaign.getStartDate();
                    } else {
                        startDate = null;
                    }
                    DriverProfileMdl endProfile = mainCompanion.getDriverProfile();
                    AssignmentMdl endAssignment;
                    CampaignMdl endCampaign;
                    String endDate;
                    if (endProfile != null && (endAssignment = endProfile.getAssignment()) != null
                            && (endCampaign = endAssignment.getCampaign()) != null) {
                        endDate = endCampaign.getEndDate();
                    } else {
                        endDate = null;
                    }

                    // Both comparisons are strict, so on the campaign's start or end day the flag
                    // is not touched; a missing start or end date skips it as well.
                    if (startDate != null && endDate != null
                            && sdf.parse(currentDate).after(sdf.parse(startDate))
                            && sdf.parse(currentDate).before(sdf.parse(endDate))) {
                        Date parsedEndDate = sdf.parse(endDate);
                        // days left until the campaign ends
                        long compareDate = Math.round((parsedEndDate.getTime() - sdf.parse(currentDate).getTime())
                                / (1000d * 24 * 60 * 60));

                        // Example: an end date three days after today gives 3 × 86400000 ms /
                        // 86400000 = 3.0, rounded to 3, which lies in 0..4, so the flag becomes
                        // false and the edit item is hidden; an end six days away sets it back to
                        // true. Rounding keeps a day that is an hour shorter or longer from
                        // changing the count.
                        isOutsideCampaignWindow = !(0L <= compareDate && 4 >= compareDate);
                        timber.log.Timber.d("compareDate " + compareDate);
                    }
                }
            }

            // Covers a menu built before the view; if editMenuItem is still null here,
            // onCreateOptionsMenu applies the same check later.
            if (!isOutsideCampaignWindow) {
                MenuItem editMenuItem = this.editMenuItem;
                if (editMenuItem != null) {
                    editMenuItem.setVisible(false);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this return is never reached; a ParseException from a
            // malformed campaign date leaves the method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit_save_v2, menu);

        // The edit action is taken to be the menu's first item; the id check below confirms it
        // before the click listener is attached.
        editMenuItem = menu.getItem(0);

        View menuItem = MenuItemCompat.getActionView(editMenuItem);

        if (editMenuItem != null && editMenuItem.getItemId() == R.id.action_edit_v2) {
            menuItem.setOnClickListener(v -> {
                EditBankActivityV2.Companion.start(getHostActivity());
                // Finishing the host removes this screen from the back stack, so leaving the
                // editor does not return to this instance.
                getHostActivity().finish();
            });
        }

        // Repeats the hiding check for when onViewCreated ran before the menu existed and so could
        // not hide the item.
        if (!isOutsideCampaignWindow) {
            MenuItem editMenuItem = this.editMenuItem;
            if (editMenuItem != null) {
                editMenuItem.setVisible(false);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    // Rethrows date parsing errors without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is, with
        // no wrapping.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Fragment newInstance() {
            // Takes no arguments; every shown value is read from MainActivity.Companion when the
            // view is created.
            return new BankDetailsFragment();
        }
    }
}
