/*
 * Shows feedback from an activity or fragment: hides the soft keyboard, shows Alerter banners
 * styled by a colour resource, and shows Toasts. The overloads form chains. Resource-id and
 * Int-title variants resolve strings and end in the String showAlert or showFragmentAlert, which
 * alone build the banner. Toast variants end in showToast. The fragment alert paths catch
 * IllegalStateException, so a detached fragment shows nothing, while the fragment toast paths let
 * it propagate. The top-level functions at the end forward to this object.
 */
package com.norlanex.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.norlanex.R
import com.tapadoo.alerter.Alerter

object UiUtils {

    /**
     * When nothing has focus, a null window token is passed; any exception is printed and
     * swallowed.
     */
    @JvmStatic fun hideSoftKeyboard(activity: Activity) {
        try {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The Int-title and resource-id overloads below delegate to one another only one way, so every
     * alert chain reaches the String showAlert without looping.
     */
    @JvmStatic fun showAlertByResIds(activity: Activity, title: Int, message: Int, backgroundColorRes: Int) =
            showAlert(activity, activity.getString(title), activity.getString(message), backgroundColorRes)

    @JvmStatic fun showAlertWithMessage(activity: Activity, title: Int, message: String, backgroundColorRes: Int) =
            showAlert(activity, activity.getString(title), message, backgroundColorRes)

    @JvmStatic fun showAlert(activity: Activity, title: Int, message: String, backgroundColorRes: Int) =
            showAlertWithMessage(activity, title, message, backgroundColorRes)

    @JvmStatic fun showAlertRes(activity: Activity, title: Int, message: Int, backgroundColorRes: Int) =
            showAlertByResIds(activity, title, message, backgroundColorRes)

    @JvmStatic fun showMessage(activity: Activity, title: Int, message: String, backgroundColorRes: Int) =
            showAlertWithMessage(activity, title, message, backgroundColorRes)

    @JvmStatic @JvmOverloads fun showMessage(activity: Activity, message: String, length: Int = Toast.LENGTH_SHORT) =
            showToast(activity, message, length)

    /**
     * backgroundColorRes must be a colour resource id, since it is compared with R.color
     * constants. Red adds a clear icon and 10000 ms, accent adds 10000 ms, black sets only the
     * colour, and green adds a check icon and 2500 ms. Any other id keeps the accent background
     * and Alerter's default duration. Clicking the banner hides it.
     */
    @JvmStatic fun showAlert(activity: Activity, title: String, message: String, backgroundColorRes: Int) {
        Alerter.create(activity)
                .setTitle(title)
                .setText(message)
                .enableSwipeToDismiss()
                .setBackgroundColorRes(R.color.colorAccent)
                .setOnClickListener { Alerter.hide() }
                .apply {
                    when (backgroundColorRes) {
                        R.color.colorRed -> {
                            setIcon(R.drawable.ic_clear)
                            setBackgroundColorRes(backgroundColorRes)
                            setDuration(10000)
                        }
                        R.color.colorAccent -> {
                            setBackgroundColorRes(backgroundColorRes)
                            setDuration(10000)
                        }
                        R.color.colorBlack -> {
                            setBackgroundColorRes(backgroundColorRes)
                        }
                        R.color.colorGreen -> {
                            setIcon(R.drawable.ic_check)
                            setBackgroundColorRes(backgroundColorRes)
                            setDuration(2500)
                        }
                    }
                }
                .show()
    }

    /**
     * getString throws IllegalStateException for a fragment not attached to an activity; the
     * exception is caught, so nothing is shown.
     */
    @JvmStatic fun showFragmentAlertByResIds(fragment: Fragment, title: Int, message: Int, backgroundColorRes: Int) =
            try {
                showFragmentAlert(fragment, fragment.getString(title), fragment.getString(message), backgroundColorRes)
            } catch (e: IllegalStateException) {}

    @JvmStatic fun showFragmentAlertWithMessage(fragment: Fragment, title: Int, message: String, backgroundColorRes: Int) =
            try {
                showFragmentAlert(fragment, fragment.getString(title), message, backgroundColorRes)
            } catch (e: IllegalStateException) {}

    @JvmStatic fun showFragmentAlert(fragment: Fragment, title: Int, message: String, backgroundColorRes: Int) =
            showFragmentAlertWithMessage(fragment, title, message, backgroundColorRes)

    @JvmStatic fun showFragmentAlertWithTitle(fragment: Fragment, title: String, message: String, backgroundColorRes: Int) =
            showFragmentAlert(fragment, title, message, backgroundColorRes)

    /**
     * Styles the banner like the activity showAlert, except that accent keeps the library's
     * default duration and green uses ic_success instead of ic_check. A requireActivity failure is
     * caught and shows nothing.
     */
    @JvmStatic fun showFragmentAlert(fragment: Fragment, title: String, message: String, backgroundColorRes: Int) {
        try {
            Alerter.create(fragment.requireActivity())
                    .setTitle(title)
                    .setText(message)
                    .enableSwipeToDismiss()
                    .setBackgroundColorRes(R.color.colorAccent)
                    .setOnClickListener { Alerter.hide() }
                    .apply {
                        when (backgroundColorRes) {
                            R.color.colorRed -> {
                                setIcon(R.drawable.ic_clear)
                                setBackgroundColorRes(backgroundColorRes)
                                setDuration(10000)
                            }
                            R.color.colorAccent -> setBackgroundColorRes(backgroundColorRes)
                            R.color.colorBlack -> setBackgroundColorRes(backgroundColorRes)
                            R.color.colorGreen -> {
                                setIcon(R.drawable.ic_success)
                                setBackgroundColorRes(backgroundColorRes)
                                setDuration(2500)
                            }
                        }
                    }
                    .show()
        } catch (e: IllegalStateException) {}
    }

    /**
     * The toast helpers don't catch, so requireActivity on a detached fragment throws
     * IllegalStateException to the caller.
     */
    @JvmStatic fun showToastByResId(activity: Activity, messageRes: Int, length: Int = Toast.LENGTH_SHORT) =
            showToast(activity, activity.getString(messageRes), length)

    @JvmStatic fun showToast(activity: Activity, message: String, length: Int = Toast.LENGTH_SHORT) =
            Toast.makeText(activity, message, length).show()

    @JvmStatic fun showFragmentToastByResId(fragment: Fragment, messageRes: Int, length: Int = Toast.LENGTH_SHORT) =
            showToastByResId(fragment.requireActivity(), messageRes, length)

    @JvmStatic fun showFragmentToast(fragment: Fragment, message: String, length: Int = Toast.LENGTH_SHORT) =
            showToast(fragment.requireActivity(), message, length)
}

/*
 * The same helpers as top-level functions for the Kotlin callers that import them from this
 * package, with the activity or fragment as receiver or first argument.
 */
fun showToast(activity: Activity, message: String, length: Int = Toast.LENGTH_SHORT) = UiUtils.showToast(activity, message, length)

/**
 * Always uses the short duration.
 */
fun Activity.showToast(message: String) = UiUtils.showToast(this, message)

fun Fragment.showToast(message: String) = UiUtils.showFragmentToast(this, message)

fun Fragment.showToast(messageRes: Int, length: Int) = UiUtils.showFragmentToastByResId(this, messageRes, length)

fun showAlertByResIds(activity: Activity, title: Int, message: Int, backgroundColorRes: Int) =
        UiUtils.showAlertByResIds(activity, title, message, backgroundColorRes)

fun showAlertWithMessage(activity: Activity, title: Int, message: String, backgroundColorRes: Int) =
        UiUtils.showAlertWithMessage(activity, title, message, backgroundColorRes)

fun showFragmentAlertByResIds(fragment: Fragment, title: Int, message: Int, backgroundColorRes: Int) =
        UiUtils.showFragmentAlertByResIds(fragment, title, message, backgroundColorRes)

fun Fragment.showFragmentAlertWithMessage(title: Int, message: String, backgroundColorRes: Int) =
        UiUtils.showFragmentAlertWithMessage(this, title, message, backgroundColorRes)

/**
 * showMessage, showWarning and the Int-title showInfo all take the same path, so only
 * backgroundColorRes changes how they look.
 */
fun Fragment.showMessage(title: Int, message: String, backgroundColorRes: Int) =
        UiUtils.showFragmentAlertWithMessage(this, title, message, backgroundColorRes)

fun Fragment.showWarning(title: Int, message: String, backgroundColorRes: Int) =
        UiUtils.showFragmentAlertWithMessage(this, title, message, backgroundColorRes)

fun Fragment.showInfo(title: Int, message: String, backgroundColorRes: Int) =
        UiUtils.showFragmentAlertWithMessage(this, title, message, backgroundColorRes)

fun Fragment.showInfo(title: Int, message: Int, backgroundColorRes: Int) =
        UiUtils.showFragmentAlertByResIds(this, title, message, backgroundColorRes)

fun Fragment.showInfo(title: String, message: String, backgroundColorRes: Int) =
        UiUtils.showFragmentAlert(this, title, message, backgroundColorRes)

/**
 * These two showInfo overloads show a short toast, not a banner.
 */
fun Fragment.showInfo(message: String) = UiUtils.showFragmentToast(this, message)

fun Fragment.showInfo(messageRes: Int) = UiUtils.showFragmentToastByResId(this, messageRes)
