package com.norlanex.di2

import android.content.Context

import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory

import com.norlanex.utils.TLSSocketFactory

import g.e.a.a.a_2
import l.f1
import l.y0

internal object OkHttpClientDefinition : Function2<n.b.c.p.b, n.b.c.m.a_2, f1> {
    override fun invoke(scope: n.b.c.p.b, with: n.b.c.m.a_2): f1 =
        f1().apply {
            K(60L, TimeUnit.SECONDS)
            e(60L, TimeUnit.SECONDS)
            N(60L, TimeUnit.SECONDS)
            a(scope.g<y0>(y0::class, NetworkQualifiers.logInterceptorQualifier, null))
            a(a_2(scope.g<Context>(Context::class, null, null)))
            J(scope.g<HostnameVerifier>(HostnameVerifier::class, null, null))
            // The SSLSocketFactory binding is fetched twice; the second copy is cast to
            // TLSSocketFactory, so the registered factory must be one and its trustManager
            // non-null, or this throws.
            M(scope.g<SSLSocketFactory>(SSLSocketFactory::class, null, null),
                (scope.g<SSLSocketFactory>(SSLSocketFactory::class, null, null) as TLSSocketFactory).trustManager!!)
        }
}
