/*
 * Calling an instance from a coroutine passes the stored status to ImageManager.generateQrCode.
 */
package com.norlanex.core.home.support

import com.norlanex.utils.ImageManager

class CheckStatusCompleted1(private val status: String) {
    suspend operator fun invoke() {

        ImageManager.generateQrCode(status)
    }
}
