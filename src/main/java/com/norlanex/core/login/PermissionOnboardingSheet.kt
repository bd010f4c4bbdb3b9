/*
 * Walks the user through runtime permission groups in a bottom sheet, one pager page per group
 * that is not yet granted. When the view is created, each group's status is checked and only the
 * ungranted ones are given to the adapter. The adapter calls back into requestPermissions, and
 * results go to PermissionResultCallback with a reference to this sheet. The companion helpers let
 * outside code move to the next page, show a rationale or open app settings. After the last page,
 * the done button appears and the sheet expands; tapping it runs the callback given to
 * showWithCallback and dismisses the sheet.
 */
package com.norlanex.core.login

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norlanex.R
import com.norlanex.ResourceIds
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.norlanex.core.login.model.PermissionOnboardingItemMdl
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import splitties.init.appCtx

class PermissionOnboardingSheet : BottomSheetDialogFragment() {
    /**
     * Built once per sheet instance from application resources. It holds four groups: location,
     * media storage, camera and phone state.
     */
    private val permissionItems: List<PermissionOnboardingItemMdl> =
        listOf(
            PermissionOnboardingItemMdl(
                appCtx.resources
                    .getString(R.string.permission_onboard_location_title),
                appCtx.resources
                    .getString(R.string.permission_onboard_location_desc),
                R.drawable.ic_location_onboard,
                mutableListOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ).apply {
                    // Background location can be requested together with fine location only on Android 10
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                }
            ),
            PermissionOnboardingItemMdl(
                appCtx.resources.getString(R.string.permission_onboard_media_title)
                , appCtx.resources.getString(R.string.permission_onboard_media_desc)
                , R.drawable.ic_storage_onboard
                , listOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ),
            PermissionOnboardingItemMdl(
                appCtx.resources.getString(R.string.permission_onboard_camera_title)
                , appCtx.resources.getString(R.string.permission_onboard_camera_desc)
                , R.drawable.ic_camera_onboard
                , listOf(
                    android.Manifest.permission.CAMERA
                )
            ),
            PermissionOnboardingItemMdl(
                appCtx.resources
                    .getString(R.string.permission_onboard_phone_state_title)
                , appCtx.resources
                    .getString(R.string.permission_onboard_phone_state_desc)
                , R.drawable.ic_manage_call_onboard
                , listOf(
                    android.Manifest.permission.READ_PHONE_STATE
                )
            )
        )
    /**
     * Assigned in loadRequestedPermissions during onViewCreated; reading it earlier, for example
     * through advancePage, throws UninitializedPropertyAccessException.
     */
    private lateinit var requestedPermissions: List<PermissionOnboardingItemMdl>
    /**
     * The adapter gets a function reference so a page can start the request for its own item.
     */
    private val adapter = PermissionOnboardingAdapter(this::requestPermissions)
    /**
     * Index of the visible page; it reaches requestedPermissions.size once the last page has been
     * handled.
     */
    private var currentPage = 0
    /**
     * Defaults to a no-op, so showing the sheet with plain show() makes the done button only
     * dismiss it.
     */
    private var onComplete: () -> Unit = {}

    /**
     * With three requested groups, pages 0, 1 and 2 are shown in turn; the third call sets
     * currentPage to 3, which equals the size, so the done state appears instead of a page change.
     */
    private fun advancePage() {
        currentPage++
        if (currentPage == requestedPermissions.size) {
            view?.findViewById<Button>(ResourceIds.btn_done)?.let { it.isVisible = true }
            view?.findViewById<ScrollingPagerIndicator>(ResourceIds.spi_permissions_disclosure)?.let { it.isGone = true }
            // The cast holds because onCreateDialog always returns a BottomSheetDialog.
            val behavior: BottomSheetBehavior<FrameLayout> = (dialog as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            view?.findViewById<ViewPager2>(ResourceIds.vp_permissions_disclosure)?.setCurrentItem(
                currentPage,
                true
            )
        }
    }

    private fun requestPermissions(itemMdl: PermissionOnboardingItemMdl) {
        // INTERNET is prepended to every group's permissions, and the listener is attached before
        // send() so the result reaches PermissionResultCallback.
        permissionsBuilder(
            android.Manifest.permission.INTERNET,
            *itemMdl.permissions.toTypedArray()
        ).build().apply {
            addListener(PermissionResultCallback(this, this@PermissionOnboardingSheet, itemMdl))
            send()
        }
    }

    /**
     * Opens the system's application details screen for this app's own package.
     */
    private fun openAppSettings() =
        startActivity(Intent().apply {
            action =
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", requireContext().packageName, null)
        })

    private fun loadRequestedPermissions() {
        // allGranted() is true only if INTERNET and every permission in the group are granted, so
        // a group that was fully granted earlier gets no page.
        permissionItems.forEach {
            it.isGranted =
                permissionsBuilder(
                    android.Manifest.permission.INTERNET,
                    *it.permissions.toTypedArray()
                )
                    .build().checkStatus().allGranted()
        }

        requestedPermissions = permissionItems.filter { !it.isGranted }

        adapter.setItems(requestedPermissions)
    }

    /**
     * Swiping is disabled, so pages change only through advancePage, and the indicator follows the
     * same pager.
     */
    private fun setupPager() {
        (requireView()
            .findViewById<ViewPager2>(ResourceIds.vp_permissions_disclosure))
            ?.setUserInputEnabled(false)
        (requireView()
            .findViewById<ViewPager2>(ResourceIds.vp_permissions_disclosure))
            ?.adapter = adapter
        (requireView()
            .findViewById<ScrollingPagerIndicator>(ResourceIds.spi_permissions_disclosure))
            ?.attachToPager(
                requireView()
                    .findViewById<ViewPager2>(ResourceIds.vp_permissions_disclosure)
            )
    }

    private fun showRationaleDialog(permission: String) {
        // The case-insensitive substring match sends only background-location permissions to the
        // location rationale; every other permission gets the generic text.
        val rationaleResId = if (permission.contains(other = "BACKGROUND_LOCATION", ignoreCase = true)) {
            R.string.permission_onboard_location_rationale
        } else {
            R.string.permission_onboard_generic_rationale
        }
        val rationaleText = appCtx.resources.getString(rationaleResId)
        MaterialAlertDialogBuilder(requireActivity()).apply {
            setMessage(rationaleText)
            // The positive button's listener receives this sheet and the same rationale text.
            setPositiveButton(
                appCtx.resources
                    .getString(R.string.permission_onboard_rationale_dialog_open_setting),
                DialogCancelListener(this@PermissionOnboardingSheet, rationaleText)
            )
            show()
            create()
        }
    }
    /**
     * The callback is stored before show() so it is in place when the done button is wired in
     * onViewCreated; the fragment tag is the class's simple name.
     */
    fun showWithCallback(fragmentManager: FragmentManager, onComplete: () -> Unit) {
        this.onComplete = onComplete
        show(fragmentManager, PermissionOnboardingSheet::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Items must be loaded before setupPager attaches the adapter, so the first layout already
        // has the filtered pages.
        loadRequestedPermissions()
        setupPager()

        requireView().findViewById<Button>(ResourceIds.btn_done)?.setOnClickListener {
            onComplete()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        // The wrapper applies BottomSheetDialogTheme to the dialog, and the behavior starts
        // expanded rather than peeking.
        val contextThemeWrapper: Context = ContextThemeWrapper(
            context,
            R.style.BottomSheetDialogTheme
        )

        val dialog = BottomSheetDialog(contextThemeWrapper)
        val behavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater
        .inflate(
            R.layout.dialog_fragment_permission_onboarding,
            container,
            false
        )

    /**
     * These give code outside the class access to the private adapter, settings screen, rationale
     * dialog and paging of a given sheet.
     */
    companion object {
        @JvmStatic fun getAdapter(sheet: PermissionOnboardingSheet) = sheet.adapter
        @JvmStatic fun openAppSettingsFor(sheet: PermissionOnboardingSheet) = sheet.openAppSettings()
        fun showRationaleFor(sheet: PermissionOnboardingSheet, permission: String) = sheet.showRationaleDialog(permission)
        fun advancePageFor(sheet: PermissionOnboardingSheet) = sheet.advancePage()
    }
}
