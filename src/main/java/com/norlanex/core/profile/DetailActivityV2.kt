/*
 * Hosts the driver profile screen: a toolbar and a tab layout over a ViewPager with profile,
 * vehicle, bank and papers pages. onCreate needs stored auth, then sets up the toolbar and calls
 * initView. initView reads intent extras to pick the start tab and to show a success alert or the
 * edit-vehicle dialog. It then builds the pages, sets the tab font, starts presenter work and
 * fetches the driver profile when none is cached. The presenter answers through the ProfileView
 * callbacks, which cache the profile, show errors, toggle loading or send the user to login.
 */
package com.norlanex.core.profile

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.profile.bank.BankDetailsFragment
import com.norlanex.core.profile.papers.EditPapersActivityV2
import com.norlanex.core.profile.papers.PapersFragmentV2
import com.norlanex.core.profile.profile.ProfileFragment
import com.norlanex.core.profile.vehicle.VehicleFragmentV2
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.utils.AppLogger
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.activity_profile.*
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class DetailActivityV2 : BaseActivity(), ProfileView {

    private lateinit var mAuthMdl: AuthMdl

    /**
     * Koin builds the presenter lazily on first use and passes this activity to it as a parameter.
     */
    private val presenter: ProfilePresenterV1 by inject { parametersOf(this) }

    private fun setupToolbar() {
        toolbar_title.text = resources.getString(R.string.title_my_profile)
        setSupportActionBar(toolbar)
        // ActionBar display options and indicator
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_arrow_left))
    }

    private fun initView() {
        val bundle = intent.extras
        // Stays 0, the profile tab, when there are no extras. getInt also returns 0 when the key
        // is missing.
        var selected = 0
        bundle?.let {
            selected = it.getInt("viewpager_position")
            val editVehicleNumber = it.getBoolean("editVehicleNumber")
            try {
                // The alert appears only when the "result" extra is present and non-empty.
                if (it.getString("result")?.isNotEmpty() == true) {
                    UiUtils.showAlertByResIds(
                        this@DetailActivityV2,
                        R.string.success_capt,
                        R.string.review_bank,
                        R.color.colorGreen
                    )
                }
            }
            catch (ex: Exception) {
                ex.printStackTrace()
            }

            // getBoolean defaults to false, so the dialog appears only when the extra is set to
            // true.
            if (editVehicleNumber) {
                showEditVehicleDialog()
            }
        }

        val tabFragmentAdapter = TabFragmentAdapter(supportFragmentManager)
        tabFragmentAdapter.addFragment(ProfileFragment.newInstance(), getString(R.string.profile))
        tabFragmentAdapter.addFragment(VehicleFragmentV2.newInstance(), getString(R.string.vehicle))
        tabFragmentAdapter.addFragment(BankDetailsFragment.newInstance(), getString(R.string.bank))
        // The order of these calls fixes the tab indexes 0 to 3 that "viewpager_position" refers
        // to.
        tabFragmentAdapter.addFragment(PapersFragmentV2.createInstance(), getString(R.string.papers))
        viewpager.adapter = tabFragmentAdapter
        tab_profile.setupWithViewPager(viewpager)

        val typeface = Typeface.createFromAsset(assets, "fonts/sf_pro_text_semibold.otf")
        // The tab layout's first child is the strip that holds one view per tab. Each TextView
        // inside those views gets the font.
        val tabsScroll = tab_profile.getChildAt(0) as ViewGroup
        val tabsScrollCount = tabsScroll.childCount
        try {
            // The inclusive range reaches one index past the last child, where getChildAt returns
            // null. The null check and the is-check skip that index.
            for (i_tabsScroll in 0..tabsScrollCount) {
                if (tabsScroll.getChildAt(i_tabsScroll) != null) {
                    val tabs = tabsScroll.getChildAt(i_tabsScroll) as ViewGroup
                    val tabsCount = tabs.childCount
                    for (i_tabs in 0..tabsCount) {
                        val tab = tabs.getChildAt(i_tabs)
                        if (tab is TextView) {
                            tab.typeface = typeface
                        }
                    }
                }
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The call runs in lifecycleScope, so it is cancelled when the activity is destroyed. The
        // coroutine's continuation goes straight to postUpdateBank.
        lifecycleScope.launch {
            suspendCoroutineUninterceptedOrReturn<Unit> { presenter.postUpdateBank(it) }
        }

        // The request is sent only when no profile is cached. showDriverProfile stores the result
        // in this same static field, so later opens skip the request.
        if (MainActivity.driverProfile == null) {
            presenter.fetchDriverProfile(this@DetailActivityV2)
        }

        // Set after the adapter is attached, so the chosen tab exists when it is selected.
        viewpager.currentItem = selected
    }

    private fun showEditVehicleDialog() {
        val alert = AlertDialog.Builder(this).create()
        val view = layoutInflater.inflate(R.layout.dialog_warning, null, false)
        // The dialog cannot be cancelled, so the button is the only way out. It opens paper
        // editing and finishes this screen.
        alert.setCancelable(false)
        alert.setView(view)

        val textMessage = view.findViewById<TextView>(R.id.tv_dialog_message)
        textMessage.text = resources.getString(R.string.message_vehicle_number_edit)
        val btnDismiss = view.findViewById<Button>(R.id.btn_back)
        btnDismiss.text = resources.getString(R.string.action_update_stnk)
        btnDismiss.setOnClickListener {
            alert.dismiss()
            EditPapersActivityV2.open(this)
            finish()
        }

        alert.show()
    }

     override fun showDriverProfile(response: DriverProfileMdl, isPageRefreshing: Boolean) {
         try {
             MainActivity.driverProfile = response

         } catch (e: Exception) {
             e.printStackTrace()
             AppLogger.instance.log("onGetHomeDataSuccess", "${e.message}")
         }
     }

    override fun showError(message: String) {
        var uimessage = message
        val colorss: Int

        // Example: a message that contains the connection string is replaced by the no-internet
        // text in black. Any other message is shown unchanged in the accent color.
        if (uimessage.contains(getString(R.string.connection))) {
            uimessage = getString(R.string.message_no_internet)
            colorss = R.color.colorBlack
        } else {
            colorss = R.color.colorAccent
        }

        UiUtils.showAlertWithMessage(
            this@DetailActivityV2,
            R.string.message_warning,
            uimessage,
            colorss
        )
    }

    override fun onLoggedOut() {
        val i = Intent(this, SocialLoginActivity::class.java)
        i.putExtra("logout", true)
        // finishAffinity closes this task's activities before the login screen starts with
        // "logout" set to true.
        finishAffinity()
        startActivity(i)
    }

    override fun onBackPressed() {
        this.startActivity(
            Intent(
                this,
                MainActivity::class.java
            ).putExtra("extra", "open_account")
        )

        finish()
        // Called after finish so the closing transition slides toward the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // Needs stored auth with a non-null refresh token. If either is null, !! throws and the
        // activity fails in onCreate.
        mAuthMdl = AppPrefs.getAuth()!!
        val requestBody = mAuthMdl.refreshToken!!.toRequestBody("text/plain".toMediaTypeOrNull())

        // Runs after setContentView, because the synthetic view references need the inflated
        // layout.
        setupToolbar()

        initView()
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }
}
