/*
 * Shows a notification in detail, fed from two sources. The serialized extra from the launching
 * intent is bound directly when its type starts with local. The BaseMdlAuthV2 response given to
 * showDetail fills the screen and decides which action buttons appear. A button click either
 * submits a vote value through the view model or opens a URL in WebViewActivity, and a successful
 * action replaces the buttons with the response text. Errors, progress and session loss arrive
 * through the NotificationView methods.
 */
package com.norlanex.core.notification

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.webview.WebViewActivity
import com.norlanex.model.NotificationDetailMdl
import com.norlanex.model.ValueMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.base.BaseMdlEmptyAuth
import com.norlanex.utils.ImageLoader
import com.norlanex.utils.UiUtils
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat

class NotificationDetailActivity : BaseActivity(), NotificationView {

    /**
     * Created on first access, with this activity passed to the provider as a parameter.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NotificationServiceProvider(this, null) { parametersOf(this) }()
    }

    /**
     * Set from the isPushNotif extra in onCreate, defaulting to false, and read only in
     * onBackPressed.
     */
    private var isPushNotif: Boolean? = false

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityViewBindingFactory(this).invoke()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // A screen launched from a push opens MainActivity before closing. Other launches just
        // close with the slide-back transition.
        if (isPushNotif!!) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            finish()
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar2()
        // The extra must be a NotificationDetailMdl; if it is missing or of another type, this
        // cast throws.
        val notification = intent.getSerializableExtra("extra") as NotificationDetailMdl
        isPushNotif = intent.getBooleanExtra("isPushNotif", false)

        // Only types starting with local are bound from the extra. For any other type, including
        // null, only its id goes to deleteNotification and nothing is bound here.
        if (notification.type?.startsWith("local") == true) {
            bindNotification(notification)
        } else {
            viewModel?.deleteNotification(notification.id.toString())
        }

    }

    @SuppressLint("SimpleDateFormat")
    private fun bindNotification(notification: NotificationDetailMdl) {
        notification.apply {
            binding.tvTitle.text = title
            binding.tvContent.text = description

            // Parsing and formatting with the same pattern rewrites the date in that pattern. A
            // null date or one that fails to parse throws, is logged, and leaves tvDate unchanged.
            try {
                val originFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val parseDate = originFormat.parse(date!!)
                val dateFormatted = originFormat.format(parseDate)
                binding.tvDate.text = dateFormatted.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (image != null) {
                val imageTarget = image!!
                ImageLoader.instance.loadThumbnailFallback(this@NotificationDetailActivity, imageTarget, binding.ivImage)
            } else {
                binding.ivImage.visibility = View.GONE
            }
        }
    }

    private fun openInWebView(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        // Every link opened from showDetail's buttons goes through here with these two extras.
        intent.putExtra("action", "event.end_campaign")
        intent.putExtra("url_event", url)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow reuses the back logic, so push launches still return to
        // MainActivity.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun setupToolbar2() {
        setSupportActionBar(binding.toolbarContainer.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        binding.toolbarContainer.logo.visibility = View.GONE
    }

    /**
     * Messages containing logout are replaced by the no-internet text in black. Other messages are
     * shown as given in the accent color, and any failure to show the alert is only logged.
     */
    override fun showError(message: String) {
        var msg = message
        var color = R.color.colorAccent
        try {
            if (message.contains("logout")) {
                msg = getString(R.string.message_no_internet)
                color = R.color.colorBlack
            }
            UiUtils.showAlertWithMessage(this@NotificationDetailActivity, R.string.message_warning, msg, color)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("SimpleDateFormat")
    override fun showDetail(response: BaseMdlAuthV2<NotificationDetailMdl>) {
        val notification = response
        // One branch decides the action area. An already voted notification shows the response
        // text, a voting one shows one or two colored option buttons, and otherwise a link button
        // appears when a url exists.
        if (response.data?.isVoted!!) {
            binding.tvResponseNotif.visibility = View.VISIBLE
        } else if (response.data?.voting!!) {

            val votingSettings = response.data?.votingSettings!!

            try {
                // Only one or two settings are handled; other counts show no buttons. An
                // unparseable color throws and is logged, which can leave a button visible but
                // uncolored.
                if (votingSettings.size == 1) {
                    binding.btnOneOptionNotif.visibility = View.VISIBLE
                    binding.btnOneOptionNotif.text = votingSettings[0].title
                    binding.btnOneOptionNotif.setBackgroundColor(Color.parseColor(votingSettings[0].color))
                } else if (votingSettings.size == 2) {
                    binding.llTwoOptionNotif.visibility = View.VISIBLE
                    binding.btnOptionOneNotif.text = votingSettings[0].title
                    binding.btnOptionTwoNotif.text = votingSettings[1].title
                    binding.btnOptionOneNotif.setBackgroundColor(Color.parseColor(votingSettings[0].color))
                    binding.btnOptionTwoNotif.setBackgroundColor(Color.parseColor(votingSettings[1].color))
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else {
            if (response.data?.url != null) {
                binding.btnOneOptionNotif.visibility = View.VISIBLE
                binding.btnOneOptionNotif.text = response.data?.urlButtonTitle
            }

        }

        if (response.data?.imagePath != null) {
            ImageLoader.instance.loadThumbnailFallback(this@NotificationDetailActivity, response.data?.imagePath!!, binding.ivImage)
        } else {
            binding.ivImage.visibility = View.GONE
        }

        binding.tvTitle.text = response.data?.title

        try {
            val originFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val parseDate = originFormat.parse(response.data?.publishedAt!!)
            val dateFormatted = originFormat.format(parseDate)
            binding.tvDate.text = dateFormatted.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.tvContent.text = response.data?.description

        // btnOneOptionNotif serves both the single vote option and the link case. For example, a
        // link-only notification without voting settings throws at votingSettings!!, or at index 0
        // when the list is empty, and the catch opens data.url instead.
        binding.btnOneOptionNotif.setOnClickListener {
            try {
                val urlEvent = response.data!!.votingSettings!![0].value!!
                // A value containing http is opened as a link; any other value is submitted as the
                // vote for this notification's id.
                if (!urlEvent.contains("http")) {
                    viewModel?.submitEvaluation(notification.data?.id.toString(), ValueMdl(response.data!!.votingSettings!![0].value))
                } else {
                    openInWebView(response.data!!.votingSettings!![0].value!!)
                }
            } catch (e: Exception) {
                if (notification.data?.url != null) {
                    openInWebView(notification.data?.url!!)
                }
            }
        }

        // The two-option buttons use settings 0 and 1 in the same way but have no url fallback;
        // their failures are only logged.
        binding.btnOptionOneNotif.setOnClickListener {
            try {
                val urlEvent = response.data!!.votingSettings!![0].value!!
                if (!urlEvent.contains("http")) {
                    viewModel?.submitEvaluation(notification.data?.id.toString(), ValueMdl(response.data!!.votingSettings!![0].value))
                } else {
                    openInWebView(response.data!!.votingSettings!![0].value!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.btnOptionTwoNotif.setOnClickListener {
            try {
                val urlEvent = response.data!!.votingSettings!![1].value!!
                if (!urlEvent.contains("http")) {
                    viewModel?.submitEvaluation(notification.data?.id.toString(), ValueMdl(response.data!!.votingSettings!![1].value))
                } else {
                    openInWebView(response.data!!.votingSettings!![1].value!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onSessionCleared() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        // finishAffinity closes this task's activities before the login screen starts with the
        // logout flag.
        finishAffinity()
        startActivity(intent)
    }

    override fun onActionSuccess(voteResult: BaseMdlEmptyAuth) {
        val message = voteResult.message
        UiUtils.showAlertWithMessage(this, R.string.success_capt, message ?: "", R.color.colorGreen)
        // Hiding the button row and showing the response text matches what showDetail displays for
        // an already voted notification.
        binding.llBtnNotif.visibility = View.GONE
        binding.tvResponseNotif.visibility = View.VISIBLE
    }


    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

}
