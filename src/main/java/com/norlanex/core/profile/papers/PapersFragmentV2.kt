/*
 * Shows a driver's three document photos (ktp, sim, stnk), the ktp number and the sim type and
 * number, all read from MainActivity.driverProfileMdl. initView fills the text and, for each image
 * value that contains "http", launches a coroutine in the view's lifecycle scope that runs
 * processImage. processImage fetches the image on the IO dispatcher, shows it on the main thread,
 * sets the matching image flag and calls refreshEditState. The three image flags and editRequired
 * are state shared by these methods. The menu's edit action opens EditPapersActivityV2 and
 * finishes the host activity.
 */
package com.norlanex.core.profile.papers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.norlanex.R
import com.norlanex.base.BaseFragment
import com.norlanex.core.main.MainActivity
import com.norlanex.utils.RemoteConfigManager
import kotlinx.android.synthetic.main.fragment_papers_v2.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PapersFragmentV2 : BaseFragment() {
    private var actionMenuItem: MenuItem? = null
    /**
     * Image flags start true, so an image still loading counts as fine until processImage reports
     * a result.
     */
    private var ktpImageOk: Boolean = true
    private var simImageOk: Boolean = true
    private var stnkImageOk: Boolean = true
    /**
     * Starts true; only refreshEditState can clear it, and only when all three image flags are
     * true.
     */
    private var editRequired: Boolean = true

    companion object {
        fun createInstance(): Fragment {
            val fragment = PapersFragmentV2()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_papers_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is never called and the edit action is never shown.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_edit_save_v2, menu)

        // Only the first item of menu_edit_save_v2 is wired, and only when its id is
        // action_edit_v2; the click listener goes on the item's action view.
        actionMenuItem = menu.getItem(0)

        val actionView = MenuItemCompat.getActionView(actionMenuItem)
        when (actionMenuItem?.itemId) {
            R.id.action_edit_v2 -> actionView.setOnClickListener {
                // Starts the edit screen and then finishes the host activity, so this screen is
                // not left behind it.
                EditPapersActivityV2.open(hostActivity).also { hostActivity.finish() }
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * All three flags true gives false; otherwise it becomes true only if the remote flag is on,
     * else it keeps its value. For example, ktp and stnk ok, sim false and the remote flag off
     * leaves editRequired unchanged. A remote config exception is printed and also leaves it
     * unchanged.
     */
    private fun refreshEditState() {
        try {
            if (ktpImageOk && simImageOk && stnkImageOk){
                editRequired = false
            } else if (RemoteConfigManager.getBoolean("edit_profile_detail_enabled")) {
                editRequired = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        var simType : String? = null     //null when empty
        var simNumber : String? = null          //null when empty

        try {
            // For each image, a non-empty value containing "http" starts an async load and leaves
            // the flag true for now; any other value, or an exception such as a null profile
            // hitting a !!, clears the flag at once.
            if (!MainActivity.driverProfileMdl?.ktpImage.isNullOrEmpty()){
                val ktpImage = MainActivity.driverProfileMdl!!.ktpImage!!
                if (ktpImage.contains("http")){
                    // The coroutine is tied to the view lifecycle, so it is cancelled when the
                    // view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        processImage( iv_ktp, MainActivity.driverProfileMdl!!.ktpImage!!, "ktp")
                    }
                } else {
                    ktpImageOk = false
                }
            } else {
                ktpImageOk = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ktpImageOk = false
        }

        try {
            if (!MainActivity.driverProfileMdl!!.simImage.isNullOrEmpty()){
                val simImage = MainActivity.driverProfileMdl!!.simImage!!
                if (simImage.contains("http")){
                    viewLifecycleOwner.lifecycleScope.launch {
                        processImage( iv_sim, MainActivity.driverProfileMdl!!.simImage!!, "sim")
                    }
                } else {
                    simImageOk = false
                }
            } else {
                simImageOk = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            simImageOk = false
        }

        try {
            if (!MainActivity.driverProfileMdl!!.vehicle!!.stnkImage.isNullOrEmpty()){
                val stnkImage = MainActivity.driverProfileMdl!!.vehicle!!.stnkImage!!
                if (stnkImage.contains("http")){
                    viewLifecycleOwner.lifecycleScope.launch {
                        processImage( iv_stnk, MainActivity.driverProfileMdl!!.vehicle!!.stnkImage!!, "stnk")
                    }
                } else {
                    stnkImageOk = false
                }
            } else {
                stnkImageOk = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stnkImageOk = false
        }

        //KTP NUMBER
        try {
            // A missing ktp or sim sets editRequired only when the remote flag is on, but any
            // exception in this block sets it unconditionally.
            if (!MainActivity.driverProfileMdl?.ktp.isNullOrEmpty()){
                tv_ktp_number.text = MainActivity.driverProfileMdl!!.ktp
            } else if (RemoteConfigManager.getBoolean("edit_profile_detail_enabled")) {
                editRequired = true
            }
            if (!MainActivity.driverProfileMdl?.sim.isNullOrEmpty()){
                simNumber = MainActivity.driverProfileMdl!!.sim!!
            } else if (RemoteConfigManager.getBoolean("edit_profile_detail_enabled")) {
                editRequired = true
            }
            // A null simType skips the check entirely; only a present type with an empty name can
            // set editRequired.
            if (MainActivity.driverProfileMdl?.simType != null){
                if (!MainActivity.driverProfileMdl?.simType?.name.isNullOrEmpty()){
                    simType = MainActivity.driverProfileMdl!!.simType!!.name
                } else if (RemoteConfigManager.getBoolean("edit_profile_detail_enabled")) {
                    editRequired = true
                }
            }

        }catch (e: Exception) {
            e.printStackTrace()
            editRequired = true
        }
        // Type "A" with number "123" gives "A | 123"; a type alone gives "A"; a number alone gives
        // "123". With both null, the text keeps whatever the layout had.
        if (simType != null && simNumber != null) {
            tv_sim_data.text = "$simType | $simNumber"
        } else if (simType != null && simNumber == null) {
            tv_sim_data.text = "$simType"
        } else if (simType == null && simNumber != null) {
            tv_sim_data.text = simNumber
        }
        // This runs before any image coroutine finishes, so it sees only the flags cleared
        // synchronously; each processImage call runs it again once its result is known.
        refreshEditState()
    }

    private suspend fun processImage(imageView: ImageView, imageUrl: String, imageType: String) {
        // Blocks on get() at original size on an IO thread; any failure is printed and becomes
        // null.
        val handlerImage = withContext(Dispatchers.IO) {
            try {
                Glide.with(requireActivity())
                    .asDrawable()
                    .load(imageUrl)
                    .placeholder(R.drawable.app_image_progress)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // switch to main thread if you want affect UI
        withContext(Dispatchers.Main) {
            try {
                if (handlerImage != null) {
                    // Loads the drawable it already fetched a second time, this time to apply a
                    // center crop and 16-pixel rounded corners into the view.
                    Glide.with(requireActivity())
                        .load(handlerImage)
                        .placeholder(R.drawable.app_image_progress)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(16)))
                        .into(imageView)
                    // Any imageType other than "ktp" or "sim" updates the stnk flag.
                    when (imageType){
                        "ktp" -> ktpImageOk = true
                        "sim" -> simImageOk = true
                        else -> stnkImageOk = true
                    }
                } else {
                    imageView.setImageDrawable(null)
                    when (imageType){
                        "ktp" -> ktpImageOk = false
                        "sim" -> simImageOk = false
                        else -> stnkImageOk = false
                    }
                }
                refreshEditState()
            } catch (e: Exception){
                // A display failure is handled like a failed fetch: the image is cleared, its flag
                // is set false and the edit state is recomputed.
                e.printStackTrace()
                imageView.setImageDrawable(null)
                when (imageType){
                    "ktp" -> ktpImageOk = false
                    "sim" -> simImageOk = false
                    else -> stnkImageOk = false
                }
                refreshEditState()
            }
        }
    }

}
