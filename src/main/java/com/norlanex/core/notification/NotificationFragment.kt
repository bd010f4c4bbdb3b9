/*
 * Lists the notifications kept in AppPrefs, sorted by DateComparator, and lets the user open them,
 * swipe them away or delete them all. The in-memory list is shared with the adapter, so swipes and
 * delete-all edit it in place, notify the adapter, then write the result back to AppPrefs. While
 * resumed, a preference listener reloads the list and rebuilds the adapter. Opening an item first
 * marks it read in storage, then starts a screen picked by its title.
 */
package com.norlanex.core.notification

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.norlanex.R
import com.norlanex.base.viewBinding
import com.norlanex.core.main.MainActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.binding.NotificationListBinding
import com.norlanex.model.NotificationDetailMdl
import com.norlanex.utils.CutDividerDecoration
import com.norlanex.utils.SwipeActionListener
import com.norlanex.utils.SwipeItemCallback
import com.norlanex.utils.UiUtils

class NotificationFragment : Fragment(R.layout.notification_fragment), SwipeActionListener {

    private val binding by viewBinding(NotificationListBinding::bind)
    /**
     * Loaded when the fragment object is created, before any view exists; setupRecyclerView later
     * replaces it with a sorted copy.
     */
    private var notifications: MutableList<NotificationDetailMdl>? = AppPrefs.getNotifications()
    private var adapter: NotificationAdapter? = null
    private val preferenceListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        // Reacts to any key, not just notifications, and reloads from storage, so the previous
        // list object and adapter are both replaced.
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            notifications = AppPrefs.getNotifications()
            setupRecyclerView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Unregistered here and registered in onResume, so preference changes made while paused
        // are not applied until another change arrives after resuming.
        AppPrefs.unregisterPrefListener(preferenceListener)
    }

    override fun onResume() {
        super.onResume()
        try {
            AppPrefs.registerPrefListener(preferenceListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        ItemTouchHelper(SwipeItemCallback(0, ItemTouchHelper.LEFT, this)).attachToRecyclerView(binding.rvNotif)
        AppPrefs.setActivityEdited(true)

        binding.tvDeleteAll.setOnClickListener { clearNotifications() }

        openMainActivityPanel()
    }

    /*
    * Checking the value
    * if there's no notif just hide the header and recyclerview
    * show the empty state
    * else if there's notif show the header and hide the empty state*/
    private fun showEmptyState(show: Boolean) {
        if (show) {
            binding.notificationNull.visibility = View.VISIBLE
            binding.rvNotif.visibility = View.GONE
            // INVISIBLE keeps the delete-all button's layout space, unlike the GONE used for the
            // list.
            binding.tvDeleteAll.visibility = View.INVISIBLE

        } else {
            binding.notificationNull.visibility = View.GONE
            binding.rvNotif.visibility = View.VISIBLE
            binding.tvDeleteAll.visibility = View.VISIBLE
        }
        requireActivity().invalidateOptionsMenu()
    }

    companion object {
        fun newInstance(): NotificationFragment {
            return NotificationFragment()
        }

        @JvmStatic
        fun onNotificationClicked(fragment: NotificationFragment, item: NotificationDetailMdl) = fragment.openNotificationDetail(item)
    }

    /**
     * Does nothing when the list is null or empty, so the empty state is shown only by
     * clearNotifications or the last swipe, never here.
     */
    private fun setupRecyclerView() {
        notifications?.let {
            if (it.isNotEmpty()) {
                // The adapter shares this list so swipe removals stay in sync
                notifications = it.sortedWith(DateComparator()).toMutableList()
                adapter = NotificationAdapter(
                        binding.rvNotif,
                        notifications!!
                ) { notificationDetailMdl -> openNotificationDetail(notificationDetailMdl) }
                // Existing decorations are checked so repeated rebuilds add the divider only once.
                if ((0 until binding.rvNotif.itemDecorationCount).none { i -> binding.rvNotif.getItemDecorationAt(i) is CutDividerDecoration }) {
                    binding.rvNotif.addItemDecoration(CutDividerDecoration(requireContext()))
                }
                binding.rvNotif.adapter = adapter
                showEmptyState(false)
            }
        }
    }

    private fun clearNotifications() {
        // Clears the list the adapter shares before notifying it, then stores null rather than an
        // empty list.
        notifications?.clear()
        adapter?.notifyDataSetChanged()
        AppPrefs.saveNotifications(null)
        showEmptyState(true)
    }

    private fun openNotificationDetail(notification: NotificationDetailMdl) {
        markAsRead(notification)
        // Routing example: a title of "Payment" opens the payment screen. An unmatched title with
        // a non-null evaluationNotif opens the evaluation screen. An unmatched title without one
        // opens the plain detail screen, with no slide transition.
        when (notification.title) {
            "Evaluation" -> {
                NotificationEvaluationActivity.companion.start(requireContext(), notification)
                requireActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
            }
            "Payment" -> {
                NotificationPaymentActivity.start(requireContext(), notification)
                requireActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
            }
            else -> {
                if (notification.evaluationNotif == null) {
                    val intent = Intent(context, NotificationDetailActivity::class.java)
                    intent.putExtra("extra", notification)
                    requireActivity().startActivity(intent)
                } else {
                    NotificationEvaluationActivity.companion.start(requireContext(), notification)
                    requireActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                }
            }
        }
    }

    private fun markAsRead(notification: NotificationDetailMdl) {
        // Works on the list read back from storage, not on the sorted in-memory list. Every entry
        // with the same id is marked, and the in-memory items stay unchanged unless the preference
        // listener reloads them.
        val newNotifications = AppPrefs.getNotifications()
        newNotifications.forEach { notif ->
            if (notif.id == notification.id) {
                notif.read = true
            }
        }
        AppPrefs.saveNotifications(newNotifications)
    }

    private fun openMainActivityPanel() {
        try {
            // Only runs when not registered; a host that is not MainActivity makes the cast throw,
            // which is caught and printed.
            if (!AppPrefs.isRegistered()) {
                (requireActivity() as MainActivity).openPanel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        if (viewHolder is NotificationViewHolder) {
            // The title is read before removal so the confirmation can name the removed item;
            // position indexes the same list the adapter shows.
            val notificationTitle = notifications!![position].title
            notifications!!.removeAt(position)
            adapter?.notifyItemRemoved(position)

            if (notifications!!.size > 0) {
                // The remaining list is saved in its sorted order; removing the last item stores
                // null and switches to the empty state.
                AppPrefs.saveNotifications(notifications)
            } else {
                AppPrefs.saveNotifications(null)
                showEmptyState(true)
            }

            UiUtils.showFragmentAlertWithMessage(this, R.string.info, notificationTitle + " " + getString(R.string.remove), R.color.colorGreen)
        }
    }
}
