/*
 * Supplies the body of a Koin module that registers the HTTP stack and the remote service
 * interfaces as twenty single definitions in the root scope. Koin calls invoke with the module
 * being built, and declare adds the definitions one block at a time, each pairing a provider
 * singleton with a type key. Most entries are unnamed, but two Interceptor entries and three
 * OkHttpClient entries share a type and differ only by StringQualifiers from NetworkQualifiers, so
 * those qualifiers are part of the lookup key. The object carries no state, so INSTANCE can serve
 * any number of module builds.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.AssignmentServicesApi;
import com.norlanex.data.remote.AuthServiceApi;
import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.CoordinateServiceApi;
import com.norlanex.data.remote.KudoServicesApi;
import com.norlanex.data.remote.MasterDataServicesApi;
import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.data.remote.ProfileServicesApi;
import com.norlanex.data.remote.SmartAuthServicesApi;
import com.norlanex.data.remote.SmartServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.data.remote.WebviewServicesApi;

import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

/**
 * A one-argument Kotlin function object, the shape Koin expects for a module declaration; super(1)
 * records that arity, and invoke is the method Koin runs.
 */
final class NetworkModule extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  /**
   * The single shared instance; it has no fields, so each invocation depends only on the module it
   * is given.
   */
  public static final NetworkModule INSTANCE = new NetworkModule();

  /**
   * Package-private constructor, so code outside the package reaches the declaration through
   * INSTANCE.
   */
  NetworkModule() {
    super(1);
  }

  // Registers the network components and service APIs as single definitions in the given module.
  public final void declare(org.koin.core.module.Module receiver) {
    // Checks the module before the first definition is built. A null from invoke surfaces here
    // with the parameter name in the message, before anything has been added.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    // Registering the verifier constructs nothing yet: with Kind.Single and no creation at start,
    // the provider runs only when something first asks for HostnameVerifier.
    HostnameVerifierProvider hostnameVerifierProvider = HostnameVerifierProvider.instance;
    // Each block requests its own Options with both flags off, so no entry in this method asks to
    // be created at start or to override an existing definition.
    org.koin.core.definition.Options hostnameVerifierOptions = receiver.makeOptions(false, false);
    org.koin.core.definition.Definitions definitions = org.koin.core.definition.Definitions.INSTANCE;
    // The root scope qualifier makes every definition here resolvable from the container root
    // without opening a named scope.
    org.koin.core.qualifier.Qualifier hostnameVerifierScope = receiver.getRootScope();
    // With no secondary types the verifier resolves only under HostnameVerifier, never under its
    // implementation class or another interface.
    List hostnameVerifierSecondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass hostnameVerifierType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HostnameVerifier.class);
    // A null qualifier makes this the one unnamed HostnameVerifier binding, and addDefinition
    // would reject a second unnamed HostnameVerifier in the same module.
    org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition<>(hostnameVerifierScope, hostnameVerifierType, null, hostnameVerifierProvider, org.koin.core.definition.Kind.Single, hostnameVerifierSecondaryTypes, hostnameVerifierOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // Interceptor is bound twice in this method, so this StringQualifier is all that separates the
    // logging interceptor from the Stetho one. Callers must pass the same qualifier to get it, and
    // an unqualified request for Interceptor matches neither entry.
    org.koin.core.qualifier.StringQualifier qualifier = NetworkQualifiers.getLogInterceptorQualifier();
    LoggingInterceptorProvider loggingInterceptorProvider = LoggingInterceptorProvider.instance;
    // From here on, options, scope, secondaryTypes, type and qualifier are locals reused across
    // blocks and reassigned before each BeanDefinition. Unnamed entries pass a literal null rather
    // than the qualifier local, so a qualifier left over from an earlier block never reaches them.
    org.koin.core.definition.Options options = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
    List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Interceptor.class);
    // Passes the logging qualifier where the first block passed null, so the key here is
    // Interceptor plus that qualifier.
    definition = new org.koin.core.definition.BeanDefinition<>(scope, type, qualifier, loggingInterceptorProvider, org.koin.core.definition.Kind.Single, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // This second Interceptor entry depends on NetworkQualifiers returning a qualifier different
    // from the logging one. Otherwise this definition has the same key as the previous one, and
    // addDefinition throws because override is off.
    qualifier = NetworkQualifiers.getStethoInterceptorQualifier();
    StethoInterceptorProvider stethoInterceptorProvider = StethoInterceptorProvider.instance;
    options = receiver.makeOptions(false, false);
    scope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Interceptor.class);
    definition = new org.koin.core.definition.BeanDefinition<>(scope, type, qualifier, stethoInterceptorProvider, org.koin.core.definition.Kind.Single, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // SSLSocketFactory resolves unnamed from the root scope; SslSocketFactoryProvider runs once,
    // on first request, and its result is kept for every later one.
    SslSocketFactoryProvider sslSocketFactoryProvider = SslSocketFactoryProvider.instance;
    org.koin.core.definition.Options sslSocketFactoryOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier sslSocketFactoryScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass sslSocketFactoryType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SSLSocketFactory.class);
    definition = new org.koin.core.definition.BeanDefinition<>(sslSocketFactoryScope, sslSocketFactoryType, null, sslSocketFactoryProvider, org.koin.core.definition.Kind.Single, secondaryTypes, sslSocketFactoryOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // Being Single, the same Builder object goes to every consumer that asks for
    // OkHttpClient.Builder, so settings one consumer applies to it remain on it for the next.
    OkHttpClientDefinition okHttpClientDefinition = OkHttpClientDefinition.INSTANCE;
    org.koin.core.definition.Options okHttpClientOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier okHttpClientScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    // The key is the nested Builder class, a different KClass from OkHttpClient itself, so this
    // entry never collides with the three client entries that follow.
    kotlin.reflect.KClass okHttpClientType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class);
    definition = new org.koin.core.definition.BeanDefinition<>(okHttpClientScope, okHttpClientType, null, okHttpClientDefinition, org.koin.core.definition.Kind.Single, secondaryTypes, okHttpClientOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // This is the first of three OkHttpClient entries that share one type. getHttpClientQualifier,
    // getTrackerClientQualifier and getHttpClientWithAuthQualifier must all return different
    // qualifiers for the three to coexist, and a caller gets a client only by naming one of them.
    qualifier = NetworkQualifiers.getHttpClientQualifier();
    OkHttpClientProvider okHttpClientProvider = OkHttpClientProvider.instance;
    options = receiver.makeOptions(false, false);
    scope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class);
    // Built by OkHttpClientProvider under the http-client qualifier; the other two clients use
    // different providers, so each qualifier yields its own separately built OkHttpClient.
    definition = new org.koin.core.definition.BeanDefinition<>(scope, type, qualifier, okHttpClientProvider, org.koin.core.definition.Kind.Single, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // AuthServiceApi sits between client definitions, but its position doesn't matter: lookups go
    // by type and qualifier, and the provider runs only when the API is first requested.
    AuthServiceProvider authServiceProvider = AuthServiceProvider.instance;
    org.koin.core.definition.Options authServiceOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier authServiceScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass authServiceType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthServiceApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(authServiceScope, authServiceType, null, authServiceProvider, org.koin.core.definition.Kind.Single, secondaryTypes, authServiceOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // The tracker client has the same OkHttpClient type but a second qualifier, and it is built by
    // OkHttpClientConfigProvider rather than OkHttpClientProvider.
    qualifier = NetworkQualifiers.getTrackerClientQualifier();
    OkHttpClientConfigProvider okHttpClientConfigProvider = OkHttpClientConfigProvider.instance;
    options = receiver.makeOptions(false, false);
    scope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class);
    definition = new org.koin.core.definition.BeanDefinition<>(scope, type, qualifier, okHttpClientConfigProvider, org.koin.core.definition.Kind.Single, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // CoordinateServiceApi is unnamed, and it is the literal null in its BeanDefinition, not the
    // qualifier local still holding the tracker qualifier, that keeps it so.
    CoordinateServiceProvider coordinateServiceProvider = CoordinateServiceProvider.instance;
    org.koin.core.definition.Options coordinateServiceOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier coordinateServiceScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass coordinateServiceType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoordinateServiceApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(coordinateServiceScope, coordinateServiceType, null, coordinateServiceProvider, org.koin.core.definition.Kind.Single, secondaryTypes, coordinateServiceOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // The third OkHttpClient entry, named by the with-auth qualifier and built by
    // AuthHttpClientFactory.
    qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
    AuthHttpClientFactory authHttpClientFactory = AuthHttpClientFactory.INSTANCE;
    options = receiver.makeOptions(false, false);
    scope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class);
    // The qualifier local now holds the with-auth qualifier, and this is the last block to pass
    // it; every later block passes null.
    definition = new org.koin.core.definition.BeanDefinition<>(scope, type, qualifier, authHttpClientFactory, org.koin.core.definition.Kind.Single, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // AssignmentServicesApi opens a run of ten service interfaces registered back to back, each
    // bound unnamed to its own factory or provider object.
    AssignmentApiFactory assignmentApiFactory = AssignmentApiFactory.INSTANCE;
    org.koin.core.definition.Options assignmentApiOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier assignmentApiScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass assignmentApiType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AssignmentServicesApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(assignmentApiScope, assignmentApiType, null, assignmentApiFactory, org.koin.core.definition.Kind.Single, secondaryTypes, assignmentApiOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // CommonServicesApi is Single, so all of its consumers share the one object CommonApiFactory
    // returns.
    CommonApiFactory commonApiFactory = CommonApiFactory.INSTANCE;
    org.koin.core.definition.Options commonApiOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier commonApiScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass commonApiType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonServicesApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(commonApiScope, commonApiType, null, commonApiFactory, org.koin.core.definition.Kind.Single, secondaryTypes, commonApiOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // The ten service entries from here to the end each use a distinct type, so none of them clash
    // with another in addDefinition, and none needs a qualifier.
    KudoApiFactory kudoApiFactory = KudoApiFactory.INSTANCE;
    org.koin.core.definition.Options kudoApiOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier kudoApiScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass kudoApiType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KudoServicesApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(kudoApiScope, kudoApiType, null, kudoApiFactory, org.koin.core.definition.Kind.Single, secondaryTypes, kudoApiOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // MasterDataServicesApi is served by MasterDataApiFactory; a request for it needs only the
    // type.
    MasterDataApiFactory masterDataApiFactory = MasterDataApiFactory.INSTANCE;
    org.koin.core.definition.Options masterDataApiOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier masterDataApiScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass masterDataApiType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MasterDataServicesApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(masterDataApiScope, masterDataApiType, null, masterDataApiFactory, org.koin.core.definition.Kind.Single, secondaryTypes, masterDataApiOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // OldV1ServicesApi is served by OldV1ApiFactory, read from its INSTANCE field.
    OldV1ApiFactory oldV1ApiFactory = OldV1ApiFactory.INSTANCE;
    org.koin.core.definition.Options oldV1ApiOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier oldV1ApiScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass oldV1ApiType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OldV1ServicesApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(oldV1ApiScope, oldV1ApiType, null, oldV1ApiFactory, org.koin.core.definition.Kind.Single, secondaryTypes, oldV1ApiOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // ProfileServicesApi is served by ProfileApiFactory, unnamed in the root scope.
    ProfileApiFactory profileApiFactory = ProfileApiFactory.INSTANCE;
    org.koin.core.definition.Options profileApiOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier profileApiScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass profileApiType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileServicesApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(profileApiScope, profileApiType, null, profileApiFactory, org.koin.core.definition.Kind.Single, secondaryTypes, profileApiOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // SmartAuthServicesApi and SmartServicesApi below are separate keys with separate providers,
    // SmartAuthServiceProvider and SmartServiceProvider, so each gets its own instance.
    SmartAuthServiceProvider smartAuthServiceProvider = SmartAuthServiceProvider.instance;
    org.koin.core.definition.Options smartAuthServiceOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier smartAuthServiceScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass smartAuthServiceType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmartAuthServicesApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(smartAuthServiceScope, smartAuthServiceType, null, smartAuthServiceProvider, org.koin.core.definition.Kind.Single, secondaryTypes, smartAuthServiceOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    SmartServiceProvider smartServiceProvider = SmartServiceProvider.instance;
    org.koin.core.definition.Options smartServiceOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier smartServiceScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass smartServiceType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmartServicesApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(smartServiceScope, smartServiceType, null, smartServiceProvider, org.koin.core.definition.Kind.Single, secondaryTypes, smartServiceOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // WebchatServicesApi is served by WebchatServiceProvider, which Koin invokes the first time
    // the API is requested.
    WebchatServiceProvider webchatServiceProvider = WebchatServiceProvider.instance;
    org.koin.core.definition.Options webchatServiceOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier webchatServiceScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass webchatServiceType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebchatServicesApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(webchatServiceScope, webchatServiceType, null, webchatServiceProvider, org.koin.core.definition.Kind.Single, secondaryTypes, webchatServiceOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // Last entry. After it the module holds twenty definitions: one verifier, two interceptors,
    // one socket factory, one builder, three clients and twelve service APIs.
    WebviewServiceProvider webviewServiceProvider = WebviewServiceProvider.instance;
    org.koin.core.definition.Options webviewServiceOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier webviewServiceScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass webviewServiceType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebviewServicesApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(webviewServiceScope, webviewServiceType, null, webviewServiceProvider, org.koin.core.definition.Kind.Single, secondaryTypes, webviewServiceOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
  }

  /**
   * Koin runs this with the module under construction, and it forwards to declare, which holds all
   * the registrations.
   */
  @Override
  public Object invoke(Object module) {
    // The cast throws ClassCastException for any argument that isn't a Koin Module; a null passes
    // the cast and is then rejected by declare's parameter check before anything is registered.
    this.declare((org.koin.core.module.Module) module);
    // Returns the Unit singleton, since Function1 must produce an object and a module declaration
    // yields nothing.
    return kotlin.Unit.INSTANCE;
  }
}
