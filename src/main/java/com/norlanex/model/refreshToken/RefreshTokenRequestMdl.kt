package com.norlanex.model.refreshToken

import g.h.c.g0.c

/**
 * Carries a single refresh token string, which can never be null.
 */
data class RefreshTokenRequestMdl(
    @c("refresh_token") val refreshToken: String
)
