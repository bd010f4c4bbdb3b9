/*
 * Request body that Gson serializes with the refresh token under the JSON key refresh_token.
 */
package com.norlanex.model.refreshToken

import com.google.gson.annotations.SerializedName as c

data class RefreshTokenRequestMdl(
    @c("refresh_token") val refreshToken: String
)
