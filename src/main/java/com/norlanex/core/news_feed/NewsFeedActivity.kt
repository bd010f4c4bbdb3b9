/*
 * Shows news with one tab per category. onCreate finds a device location, asks the injected
 * NewsPresenter for news near it and shows progress. The presenter later answers through showNews,
 * showError or onLogout. showNews fills a NewsPagerAdapter with one LatestNewsFragment per
 * category and links it to the tab bar; showError and showNews both hide progress first.
 */
package com.norlanex.core.news_feed

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.news_feed.item.LatestNewsFragment
import com.norlanex.model.WidgetParentMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.activity_news_detail_layout.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NewsFeedActivity : BaseActivity(), NewsView {

	/**
	 * Koin builds the presenter lazily, passing this activity as its parameter.
	 */
	private val presenter: NewsPresenter by inject { parametersOf(this) }

	override fun showError(message: String) {
		hideProgress()
		// Messages containing "Connection" (case-sensitive) use colorBlack; all others use
		// colorAccent.
		UiUtils.showAlertWithMessage(this,
				R.string.message_warning,
				message,
				if (message.contains("Connection")) R.color.colorBlack else R.color.colorAccent)
	}

	override fun onLogout(message: String) {
		val intent = Intent(this, SocialLoginActivity::class.java)
		intent.putExtra("logout", true)
		intent.putExtra("revoke", true)
		intent.putExtra("message", message)
		// Finishes this activity and those below it with the same affinity, then opens the login
		// screen with the logout extras.
		this.finishAffinity()
		startActivity(intent)
	}

	override fun showNews(response: BaseMdlAuthV2<List<WidgetParentMdl>>) {
		hideProgress()
		val adapter = NewsPagerAdapter(supportFragmentManager)
		// Only the second widget, data[1], is used, and each entry of its content becomes a tab
		// titled by its categoryName, so three categories give three tabs. data must hold at least
		// two widgets, and each categoryName must be non-null.
		for (i in 0 until response.data!![1].content.size) {
			adapter.addFragment(LatestNewsFragment(response.data!![1].content[i].items),
					response.data!![1].content[i].categoryName!!)
		}
		vp_news_feed.adapter = adapter
		// Run after the adapter is set, so the tabs are created from its pages.
		tab_news_feed.setupWithViewPager(vp_news_feed)
	}

	override fun showProgress() {
		showLoading()
	}

	override fun hideProgress() {
		hideLoading()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_news_detail_layout)
		toolbar_logo.visibility = View.GONE
		supportActionBar?.title = getString(R.string.newsfeed)

		try {
			var lastKnownLocationGps: Location?
			var longitude = 0.0
			var latitude = 0.0
			val mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
			lastKnownLocationGps = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
			if (lastKnownLocationGps != null) {
				longitude = lastKnownLocationGps.longitude
				latitude = lastKnownLocationGps.latitude
			} else {
				// Without a GPS fix, use the most accurate last known location of the enabled providers
				val matchingProviders = mLocationManager.getProviders(true)
				for (provider in matchingProviders) {
					val location = mLocationManager.getLastKnownLocation(provider)
					if (location != null) {
						// A smaller accuracy value means a tighter radius, so a 15 m fix replaces
						// a 40 m one.
						if (lastKnownLocationGps == null || location.accuracy < lastKnownLocationGps.accuracy) {
							lastKnownLocationGps = location
						}
					}
				}
				if (lastKnownLocationGps != null) {
					longitude = lastKnownLocationGps.longitude
					latitude = lastKnownLocationGps.latitude
				}
			}
			// Latitude is passed before longitude. With no location found both stay 0.0, and
			// 0.0.toString() is "0.0", matching the no-permission call.
			presenter.loadNews(this, latitude.toString(), longitude.toString(), "group")
		} catch (ex: SecurityException) {
			ex.printStackTrace()
			// Without location permission, news is requested with "0.0" for both coordinates.
			presenter.loadNews(this, "0.0", "0.0", "group")
		}
		// Progress is shown once the request is issued; showNews or showError hides it.
		showProgress()
	}
}
