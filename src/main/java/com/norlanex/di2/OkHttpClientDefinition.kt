/*
 * Builds an OkHttp client builder for the Koin container. It takes the logging interceptor, the
 * Android context for Chucker, the hostname verifier and the socket factory from the scope, and
 * returns the builder without building it.
 */
package com.norlanex.di2

import android.content.Context

import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory

import com.norlanex.utils.TLSSocketFactory

import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OkHttpClientDefinition : Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {
    override fun invoke(scope: Scope, with: DefinitionParameters): OkHttpClient.Builder =
        OkHttpClient.Builder().apply {
            // Read, connect and write timeouts are each 60 seconds.
            readTimeout(60L, TimeUnit.SECONDS)
            connectTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(60L, TimeUnit.SECONDS)
            // Application interceptors run in the order they are added, so the qualified log
            // interceptor sees each call before Chucker.
            addInterceptor(scope.get<Interceptor>(Interceptor::class, NetworkQualifiers.getLogInterceptorQualifier(), null))
            addInterceptor(ChuckerInterceptor(scope.get<Context>(Context::class, null, null)))
            hostnameVerifier(scope.get<HostnameVerifier>(HostnameVerifier::class, null, null))
            // The bound SSLSocketFactory must be a TLSSocketFactory with a non-null trustManager;
            // otherwise the cast or the !! throws while the definition resolves.
            sslSocketFactory(scope.get<SSLSocketFactory>(SSLSocketFactory::class, null, null),
                (scope.get<SSLSocketFactory>(SSLSocketFactory::class, null, null) as TLSSocketFactory).trustManager!!)
        }
}
