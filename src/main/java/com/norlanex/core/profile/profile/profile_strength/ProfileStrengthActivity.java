/*
 * Runs a multi-step driver profile form inside R.id.container and keeps everything entered in
 * static fields that the step fragments read and write through the Companion accessors. onCreate
 * sets up the toolbar, wipes the stored values, refills them from the driver profile held by
 * MainActivity, and only then shows the first step. Each value found in that profile also sets its
 * missing or invalid flag to false. The back button walks the steps in reverse (step 4, bank,
 * vehicle step two, step 1) and finishes from step 1 after clearing the saved selections. Because
 * the state is static, it outlives any single activity instance and is shared by all of them.
 */
package com.norlanex.core.profile.profile.profile_strength;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.format.FragmentNavigator;
import com.norlanex.model.master_data.MasterDataMdl;
import com.norlanex.model.profile.DriverProfileMdl;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public final class ProfileStrengthActivity extends BaseActivity {

  /**
   * These flags start true, and in this class only loadDriverProfile changes them, always to
   * false, when the profile supplies the matching value.
   */
  public static boolean bankMissing = true;
  public static boolean accountNameMissing = true;
  public static boolean accountNumberMissing = true;
  public static boolean accountRelationMissing = true;
  /**
   * These three flags are private and can be read only through the Companion's is-methods; nothing
   * here offers a setter for them.
   */
  private static boolean ktpInvalid = true;
  private static boolean simInvalid = true;
  private static boolean simTypeMissing = true;

  /**
   * Form values shared with the step fragments; they can be reached directly or through the
   * Companion getters and setters.
   */
  public static String name;
  public static String email;
  public static String phoneNumber;
  public static MasterDataMdl city;
  public static boolean cityMissing = true;
  public static MasterDataMdl type;
  public static String licenseNumber;
  public static String year;
  public static MasterDataMdl color;
  public static boolean licenseMissing = true;
  public static boolean typeMissing = true;
  public static boolean yearMissing = true;
  public static boolean colorMissing = true;
  public static MasterDataMdl bank;
  public static String accountNumber;
  public static String accountName;
  public static String accountRelation;

  /**
   * The File fields hold images picked during this session. The String image fields (ktpImage,
   * simImage, stnkImage) hold the image value taken from the loaded profile.
   */
  public static File ktpImageFile;
  public static String ktp;
  private static String ktpImage;

  public static MasterDataMdl simType;
  public static String sim;
  private static String simImage;
  public static File simImageFile;

  private static String stnkImage;
  public static File stnkImageFile;

  /**
   * Set by the step fragments through setCurrentFragment; onBackPressed chooses the previous step
   * from its class.
   */
  private Fragment currentFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_strength);
    setupToolbar();
    // clearState must run before loadDriverProfile. The loader assigns only the values that are
    // present, and because the fields are static, anything not cleared would carry over from an
    // earlier session.
    clearState();
    loadDriverProfile();

    // When the activity is recreated, the fragment manager restores its fragments itself, so
    // adding the first step again would stack a duplicate.
    if (savedInstanceState == null) {
      FragmentNavigator.instance.addFragment(
          this, ProfileStrengthStep1Fragment.Companion.newInstance(), R.id.container);
    }
  }

  /**
   * Creates the map lazily on first use. A lookup that finds no view stores null, which reads back
   * as a miss, so that id is searched again on the next call.
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }

    View cachedView = viewCache.get(id);

    if (cachedView == null) {
      cachedView = findViewById(id);
      viewCache.put(id, cachedView);
    }

    return cachedView;
  }

  public final void replaceFragment(Fragment fragment, int duration) {
    // A null fragment throws NullPointerException here, before any transaction starts.
    Objects.requireNonNull(fragment);
    FragmentNavigator.instance.replaceFragmentWithAnimation(
        this, fragment, R.id.container, duration);
  }

  public final void setCurrentFragment(Fragment fragment) {
    currentFragment = fragment;
  }

  // Scrolls the step's ScrollView so the whole view shows.
  public final void scrollTo(View view) {
    // The rectangle is in the view's own coordinates. For example, a 300x120 view asks its parents
    // to bring the whole area from (0,0) to (300,120) on screen.
    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()));
  }

  // Steps back through the profile steps; leaving the first step clears the saved selections.
  @Override
  public void onBackPressed() {
    // A null currentFragment, or any class not listed below, matches no branch, so back does
    // nothing.
    Class fragment = currentFragment != null ? currentFragment.getClass() : null;

    // Builds a throwaway instance only to get its class. equals needs the exact class, so a
    // subclass would not match.
    if (new ProfileStrengthStep1Fragment().getClass().equals(fragment)) {
      AppPrefs prefs = AppPrefs.INSTANCE;

      // Clears the six saved list selections before the activity finishes.
      prefs.saveCityData(null);
      prefs.saveVehicleData(null);
      prefs.saveVehicleColorData(null);
      prefs.saveBankData(null);
      prefs.saveBankRelation(null);
      prefs.saveSimType(null);

      finish();
    } else if (new VehicleStepTwoFragment().getClass().equals(fragment)) {
      // Each branch stores the previous step as currentFragment itself before replacing, so the
      // next back press keeps stepping back even before the new fragment reports in.
      currentFragment = ProfileStrengthStep1Fragment.Companion.newInstance();

      replaceFragment(currentFragment, 1);
    } else if (new ProfileStrengthBankFragment().getClass().equals(fragment)) {
      currentFragment = VehicleStepTwoFragment.Companion.instance();

      replaceFragment(currentFragment, 1);
    } else if (new ProfileStrengthStep4Fragment().getClass().equals(fragment)) {
      currentFragment = ProfileStrengthBankFragment.Factory.createFragment();

      replaceFragment(currentFragment, 1);
    }
  }

  private final void setupToolbar() {
    Resources resource = getResources();
    Drawable icon = resource.getDrawable(R.drawable.ic_back);
    // tint the back icon opaque black
    icon.setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);

    TextView tvToolbar = (TextView) findCachedView(ResourceIds.toolbar_title);
    tvToolbar.setText(getResources().getString(R.string.title_my_profile));

    // The toolbar must be installed before getSupportActionBar is called; otherwise that call has
    // no action bar to return.
    setSupportActionBar((Toolbar) findCachedView(ResourceIds.toolbar));
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar = getSupportActionBar();
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar = getSupportActionBar();
    actionBar.setHomeAsUpIndicator(icon);
  }

  /**
   * Copies values only. A field that is null (or, for most strings, empty) is skipped, which
   * leaves the null set by clearState and leaves its flag true.
   */
  private final void loadDriverProfile() {
    DriverProfileMdl driver = MainActivity.Companion.getDriverProfile();

    if (driver == null) {
      return;
    }

    // An empty string is treated the same as null for name, email and phone.
    if (driver.getName() != null && !"".equals(driver.getName())) {
      name = driver.getName();
    }

    if (driver.getEmail() != null && !"".equals(driver.getEmail())) {
      email = driver.getEmail();
    }

    if (driver.getPhoneNumber() != null && !"".equals(driver.getPhoneNumber())) {
      phoneNumber = driver.getPhoneNumber();
    }

    if (driver.getCity() != null) {
      city = driver.getCity();
      cityMissing = false;
    }

    if (driver.getVehicle() != null) {
      if (driver.getVehicle().getType() != null) {
        type = driver.getVehicle().getType();
        typeMissing = false;
      }

      if (driver.getVehicle().getColor() != null) {
        color = driver.getVehicle().getColor();
        colorMissing = false;
      }

      if (driver.getVehicle().getLicenseNumber() != null
          && driver.getVehicle().getLicenseNumber().length() != 0) {
        licenseNumber = driver.getVehicle().getLicenseNumber();
        licenseMissing = false;
      }

      // The year is stored as its decimal text through String.valueOf, so the form holds a String
      // and not the profile's numeric value.
      if (driver.getVehicle().getYear() != null) {
        year = String.valueOf(driver.getVehicle().getYear());
        yearMissing = false;
      }

      if (driver.getVehicle().getStnkImage() != null
          && !"".equals(driver.getVehicle().getStnkImage())) {
        stnkImage = driver.getVehicle().getStnkImage();
      }
    }

    if (driver.getBankAccount() != null) {
      if (driver.getBankAccount().getBank() != null) {
        bank = driver.getBankAccount().getBank();
        bankMissing = false;
      }

      // Account name and number are taken even when empty, while the relation below also has to be
      // non-empty.
      if (driver.getBankAccount().getAccountName() != null) {
        accountName = driver.getBankAccount().getAccountName();
        accountNameMissing = false;
      }

      if (driver.getBankAccount().getAccountNumber() != null) {
        accountNumber = driver.getBankAccount().getAccountNumber();
        accountNumberMissing = false;
      }

      if (driver.getBankAccount().getAccountRelation() != null
          && !"".equals(driver.getBankAccount().getAccountRelation())) {
        accountRelation = driver.getBankAccount().getAccountRelation();
        accountRelationMissing = false;
      }
    }

    // Example: a 16-character KTP clears ktpInvalid; a 15- or 17-character one is still stored,
    // but the flag stays true.
    if (driver.getKtp() != null && !"".equals(driver.getKtp())) {
      ktp = driver.getKtp();

      // a KTP number counts as valid only with exactly 16 characters
      if (ktp != null && ktp.length() == 16) {
        ktpInvalid = false;
      }
    }

    if (driver.getKtpImage() != null && !"".equals(driver.getKtpImage())) {
      ktpImage = driver.getKtpImage();
    }

    if (driver.getSim() != null && !"".equals(driver.getSim())) {
      sim = driver.getSim();

      // This runs only for a non-empty SIM. For example, 12, 13, 14 or 15 characters clear
      // simInvalid, while 11 or 16 leave it true.
      Integer simLength = sim != null ? sim.length() : null;
      int length = simLength;
      // a SIM number counts as valid with 12 to 15 characters
      if (12 <= length && 15 >= length) {
        simInvalid = false;
      }
    }

    if (driver.getSimImage() != null && !"".equals(driver.getSimImage())) {
      simImage = driver.getSimImage();
    }

    if (driver.getSimType() != null) {
      simType = driver.getSimType();
      simTypeMissing = false;
    }
  }

  /**
   * Nulls every value and File field, including the private image strings. The missing and invalid
   * flags are not touched here.
   */
  private final void clearState() {
    name = null;
    email = null;
    phoneNumber = null;
    city = null;
    type = null;
    licenseNumber = null;
    year = null;
    color = null;
    bank = null;
    accountNumber = null;
    accountName = null;
    accountRelation = null;
    ktp = null;
    ktpImageFile = null;
    ktpImage = null;
    simType = null;
    sim = null;
    simImage = null;
    simImageFile = null;
    stnkImageFile = null;
    stnkImage = null;
  }

  private HashMap<Integer, View> viewCache;

  /**
   * Singleton holder; the static start and getProgressBar methods below simply delegate to it.
   */
  public static final Companion Companion = new Companion();

  public static void start(Context context) {
    Companion.start(context);
  }

  public static ProgressBar getProgressBar(Activity activity) {
    return Companion.getProgressBar(activity);
  }

  public static final class Companion {
    private Companion() {}

    /**
     * Sends no extras; the new activity fills its state from the driver profile in onCreate.
     */
    public final void start(Context context) {
      context.startActivity(new Intent(context, ProfileStrengthActivity.class));
    }

    /**
     * Searches the given activity's layout. If that layout has no pb_profile_strength, the result
     * is null.
     */
    public final ProgressBar getProgressBar(Activity activity) {
      View view = activity.findViewById(R.id.pb_profile_strength);

      return (ProgressBar) view;
    }

    /**
     * Each accessor reads or writes the static field directly. No setter updates the matching
     * missing flag.
     */
    public final String getName() {
      return ProfileStrengthActivity.name;
    }

    public final void setName(String str) {
      ProfileStrengthActivity.name = str;
    }

    public final String getEmail() {
      return ProfileStrengthActivity.email;
    }

    public final void setEmail(String str) {
      ProfileStrengthActivity.email = str;
    }

    public final String getPhoneNumber() {
      return ProfileStrengthActivity.phoneNumber;
    }

    public final void setPhoneNumber(String str) {
      ProfileStrengthActivity.phoneNumber = str;
    }

    public final MasterDataMdl getCity() {
      return ProfileStrengthActivity.city;
    }

    public final boolean isCityMissing() {
      return ProfileStrengthActivity.cityMissing;
    }

    public final void setCity(MasterDataMdl city) {
      ProfileStrengthActivity.city = city;
    }

    public final MasterDataMdl getType() {
      return ProfileStrengthActivity.type;
    }

    public final boolean isTypeMissing() {
      return ProfileStrengthActivity.typeMissing;
    }

    public final void setType(MasterDataMdl type) {
      ProfileStrengthActivity.type = type;
    }

    public final String getLicenseNumber() {
      return ProfileStrengthActivity.licenseNumber;
    }

    public final boolean isLicenseMissing() {
      return ProfileStrengthActivity.licenseMissing;
    }

    public final void setLicenseNumber(String str) {
      ProfileStrengthActivity.licenseNumber = str;
    }

    public final String getYear() {
      return ProfileStrengthActivity.year;
    }

    public final boolean isYearMissing() {
      return ProfileStrengthActivity.yearMissing;
    }

    public final void setYear(String str) {
      ProfileStrengthActivity.year = str;
    }

    public final MasterDataMdl getColor() {
      return ProfileStrengthActivity.color;
    }

    public final boolean isColorMissing() {
      return ProfileStrengthActivity.colorMissing;
    }

    public final void setColor(MasterDataMdl color) {
      ProfileStrengthActivity.color = color;
    }

    /**
     * There is no setter for stnkImage; only loadDriverProfile assigns it, so new pictures go
     * through setStnkImageFile instead.
     */
    public final String getStnkImage() {
      return ProfileStrengthActivity.stnkImage;
    }

    public final File getStnkImageFile() {
      return ProfileStrengthActivity.stnkImageFile;
    }

    public final void setStnkImageFile(File file) {
      ProfileStrengthActivity.stnkImageFile = file;
    }

    public final MasterDataMdl getBank() {
      return ProfileStrengthActivity.bank;
    }

    public final boolean isBankMissing() {
      return ProfileStrengthActivity.bankMissing;
    }

    public final void setBank(MasterDataMdl bank) {
      ProfileStrengthActivity.bank = bank;
    }

    public final String getAccountNumber() {
      return ProfileStrengthActivity.accountNumber;
    }

    public final boolean isAccountNumberMissing() {
      return ProfileStrengthActivity.accountNumberMissing;
    }

    public final void setAccountNumber(String str) {
      ProfileStrengthActivity.accountNumber = str;
    }

    public final String getAccountName() {
      return ProfileStrengthActivity.accountName;
    }

    public final boolean isAccountNameMissing() {
      return ProfileStrengthActivity.accountNameMissing;
    }

    public final void setAccountName(String str) {
      ProfileStrengthActivity.accountName = str;
    }

    public final String getAccountRelation() {
      return ProfileStrengthActivity.accountRelation;
    }

    public final boolean isAccountRelationMissing() {
      return ProfileStrengthActivity.accountRelationMissing;
    }

    public final void setAccountRelation(String str) {
      ProfileStrengthActivity.accountRelation = str;
    }

    public final String getKtp() {
      return ProfileStrengthActivity.ktp;
    }

    /**
     * Reflects only the KTP loaded in onCreate; setKtp does not recheck the 16-character rule.
     */
    public final boolean isKtpInvalid() {
      return ProfileStrengthActivity.ktpInvalid;
    }

    public final void setKtp(String str) {
      ProfileStrengthActivity.ktp = str;
    }

    public final String getKtpImage() {
      return ProfileStrengthActivity.ktpImage;
    }

    public final File getKtpImageFile() {
      return ProfileStrengthActivity.ktpImageFile;
    }

    public final void setKtpImageFile(File file) {
      ProfileStrengthActivity.ktpImageFile = file;
    }

    public final MasterDataMdl getSimType() {
      return ProfileStrengthActivity.simType;
    }

    public final boolean isSimTypeMissing() {
      return ProfileStrengthActivity.simTypeMissing;
    }

    public final void setSimType(MasterDataMdl simType) {
      ProfileStrengthActivity.simType = simType;
    }

    public final String getSim() {
      return ProfileStrengthActivity.sim;
    }

    /**
     * Reflects only the SIM loaded in onCreate; setSim does not recheck the 12-to-15 length range.
     */
    public final boolean isSimInvalid() {
      return ProfileStrengthActivity.simInvalid;
    }

    public final void setSim(String str) {
      ProfileStrengthActivity.sim = str;
    }

    public final String getSimImage() {
      return ProfileStrengthActivity.simImage;
    }

    public final File getSimImageFile() {
      return ProfileStrengthActivity.simImageFile;
    }

    public final void setSimImageFile(File file) {
      ProfileStrengthActivity.simImageFile = file;
    }
  }
}
