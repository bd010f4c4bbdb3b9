/*
 * Shows the splash layout for one second, then opens the social login screen and closes itself.
 */
package com.norlanex.core.splash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import kotlinx.coroutines.delay

class SplashActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)

    lifecycleScope.launchWhenCreated {
      delay(1000)
      startActivity(Intent(this@SplashActivity, SocialLoginActivity::class.java))
      // Finishing removes the splash from the back stack, so pressing back on the login screen
      // does not return here.
      finish()
    }
  }
}
