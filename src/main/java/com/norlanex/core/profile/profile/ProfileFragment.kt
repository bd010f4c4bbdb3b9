/*
 * Shows the profile returned by MainActivity.getDriverProfile in the fragment_profile_v2 layout
 * and offers an edit action in the options menu. onCreate enables the menu, and onViewCreated
 * fills the name, phone, email and city. onCreateOptionsMenu wires the first menu item's action
 * view to open EditProfileActivityV2 and finish the host activity.
 */
package com.norlanex.core.profile.profile

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.norlanex.R
import com.norlanex.base.BaseFragment
import com.norlanex.core.main.MainActivity

class ProfileFragment : BaseFragment() {

    /**
     * Null until onCreateOptionsMenu runs.
     */
    private var editMenuItem: MenuItem? = null

    companion object {

        fun newInstance(): Fragment {
            val fragment = ProfileFragment()
            return fragment
        }
    }

    /**
     * Needs the view and a non-null profile; name and email are asserted, while a missing city is
     * caught and leaves tv_city as inflated.
     */
    private fun bindProfileData() {
        view!!.findViewById<TextView>(R.id.tv_fullname)!!.text = MainActivity.getDriverProfile()!!.name
        if (MainActivity.getDriverProfile()?.phoneNumber != null && MainActivity.getDriverProfile()?.phoneNumber != "") {
            val telephonyManager = hostActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The country used for formatting comes from the SIM, then the network, then "id"; for
            // example, an empty SIM ISO with network "my" gives "my".
            val iso = if (!telephonyManager.simCountryIso.isNullOrEmpty()) telephonyManager.simCountryIso
            else if (!telephonyManager.networkCountryIso.isNullOrEmpty()) telephonyManager.networkCountryIso
            else "id"
            var phoneNumber = MainActivity.getDriverProfile()?.phoneNumber
            // This applies only for "id". A number already starting with "+62" is kept as is, and
            // one starting with "8" gets "+62" prepended, e.g. "81234" becomes "+6281234".
            if (iso == "id") {
                if (MainActivity.getDriverProfile()?.phoneNumber!!.toString().startsWith("+62")) {
                }
                else if (MainActivity.getDriverProfile()?.phoneNumber!!.toString().startsWith("8")) {
                    // Prefix the Indonesian country code for display
                    val addIso = "+62$phoneNumber"
                    phoneNumber = addIso
                }
            }
            // The two-argument PhoneNumberUtils.formatNumber exists from Lollipop on; older
            // devices show the number unformatted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view!!.findViewById<TextView>(R.id.tv_phone_number)!!.text = PhoneNumberUtils.formatNumber(phoneNumber, iso)
            } else {
                view!!.findViewById<TextView>(R.id.tv_phone_number)!!.text = phoneNumber
            }
        }
        view!!.findViewById<TextView>(R.id.tv_email)!!.text = MainActivity.getDriverProfile()!!.email
        try {
            view!!.findViewById<TextView>(R.id.tv_city)!!.text = MainActivity.getDriverProfile()!!.city!!.name
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProfileData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_edit_save_v2, menu)

        // The click handler below is attached only if the first item of menu_edit_save_v2 is
        // action_edit_v2.
        editMenuItem = menu.getItem(0)

        val dyBtn = editMenuItem?.actionView

        when (editMenuItem?.itemId) {
            // The listener sits on the item's action view, so that item must define one or dyBtn!!
            // throws.
            R.id.action_edit_v2 -> dyBtn!!.setOnClickListener {
                EditProfileActivityV2.launch(hostActivity)
                // Closes the host so that going back does not return here.
                hostActivity.finish()
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
