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

import l.f1;
import l.h1;
import l.y0;

/**
 * Same shape as DataModule: INSTANCE plus an invoke that forwards to declare. Unlike DataModule,
 * some types here are registered more than once.
 */
final class NetworkModule extends j.f0.d.n_2 implements j.f0.c.l_2 {
  public static final NetworkModule INSTANCE = new NetworkModule();

  NetworkModule() {
    super(1);
  }

  // Registers the network components and service APIs as single definitions in the given module.
  public final void declare(n.b.c.l.a_2 receiver) {
    j.f0.d.m_2.e(receiver, "$receiver");
    // Most blocks pass null as the third constructor argument. Only the two y0 entries and the
    // three h1 entries pass a qualifier from NetworkQualifiers.
    HostnameVerifierProvider hostnameVerifierProvider = HostnameVerifierProvider.instance;
    n.b.c.h.f_2 hostnameVerifierOptions = receiver.e(false, false);
    n.b.c.h.d definitions = n.b.c.h.d.a;
    n.b.c.n.a_2 hostnameVerifierScope = receiver.b();
    List hostnameVerifierSecondaryTypes = j.a0.o_2.f();
    j.k0.b hostnameVerifierType = j.f0.d.x.b(HostnameVerifier.class);
    n.b.c.h.b definition = new n.b.c.h.b<>(hostnameVerifierScope, hostnameVerifierType, null, hostnameVerifierProvider, n.b.c.h.e_2.Single, hostnameVerifierSecondaryTypes, hostnameVerifierOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // y0 is registered twice, in this block and the next. The log and Stetho qualifiers are the
    // only arguments that differ between the two, so they have to stay distinct.
    n.b.c.n.c qualifier = NetworkQualifiers.getLogInterceptorQualifier();
    LoggingInterceptorProvider loggingInterceptorProvider = LoggingInterceptorProvider.instance;
    // options, scope and type are shared by every qualified block and reassigned before each use.
    // The unqualified blocks declare their own locals instead.
    n.b.c.h.f_2 options = receiver.e(false, false);
    n.b.c.n.a_2 scope = receiver.b();
    List secondaryTypes = j.a0.o_2.f();
    j.k0.b type = j.f0.d.x.b(y0.class);
    definition = new n.b.c.h.b<>(scope, type, qualifier, loggingInterceptorProvider, n.b.c.h.e_2.Single, secondaryTypes, options, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // qualifier is reassigned before each qualified block. Unqualified blocks pass a literal null
    // rather than this variable, so a stale qualifier never carries into them. Keep it that way
    // when inserting a block.
    qualifier = NetworkQualifiers.getStethoInterceptorQualifier();
    StethoInterceptorProvider stethoInterceptorProvider = StethoInterceptorProvider.instance;
    options = receiver.e(false, false);
    scope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    type = j.f0.d.x.b(y0.class);
    definition = new n.b.c.h.b<>(scope, type, qualifier, stethoInterceptorProvider, n.b.c.h.e_2.Single, secondaryTypes, options, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    SslSocketFactoryProvider sslSocketFactoryProvider = SslSocketFactoryProvider.instance;
    n.b.c.h.f_2 sslSocketFactoryOptions = receiver.e(false, false);
    n.b.c.n.a_2 sslSocketFactoryScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b sslSocketFactoryType = j.f0.d.x.b(SSLSocketFactory.class);
    definition = new n.b.c.h.b<>(sslSocketFactoryScope, sslSocketFactoryType, null, sslSocketFactoryProvider, n.b.c.h.e_2.Single, secondaryTypes, sslSocketFactoryOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // f1 gets one unqualified entry from OkHttpClientDefinition, while h1 below gets three
    // qualified ones. The two types are registered separately.
    OkHttpClientDefinition okHttpClientDefinition = OkHttpClientDefinition.INSTANCE;
    n.b.c.h.f_2 okHttpClientOptions = receiver.e(false, false);
    n.b.c.n.a_2 okHttpClientScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b okHttpClientType = j.f0.d.x.b(f1.class);
    definition = new n.b.c.h.b<>(okHttpClientScope, okHttpClientType, null, okHttpClientDefinition, n.b.c.h.e_2.Single, secondaryTypes, okHttpClientOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // First of three h1 entries. The http-client, tracker-client and http-client-with-auth
    // qualifiers each pair with a different provider, and the qualifier is the only argument that
    // sets the three apart.
    qualifier = NetworkQualifiers.getHttpClientQualifier();
    OkHttpClientProvider okHttpClientProvider = OkHttpClientProvider.instance;
    options = receiver.e(false, false);
    scope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    type = j.f0.d.x.b(h1.class);
    definition = new n.b.c.h.b<>(scope, type, qualifier, okHttpClientProvider, n.b.c.h.e_2.Single, secondaryTypes, options, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    AuthServiceProvider authServiceProvider = AuthServiceProvider.instance;
    n.b.c.h.f_2 authServiceOptions = receiver.e(false, false);
    n.b.c.n.a_2 authServiceScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b authServiceType = j.f0.d.x.b(AuthServiceApi.class);
    definition = new n.b.c.h.b<>(authServiceScope, authServiceType, null, authServiceProvider, n.b.c.h.e_2.Single, secondaryTypes, authServiceOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // The tracker-client qualifier is paired with OkHttpClientConfigProvider, whose name doesn't
    // follow the qualifier's. The pairing is set by this block, not by naming.
    qualifier = NetworkQualifiers.getTrackerClientQualifier();
    OkHttpClientConfigProvider okHttpClientConfigProvider = OkHttpClientConfigProvider.instance;
    options = receiver.e(false, false);
    scope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    type = j.f0.d.x.b(h1.class);
    definition = new n.b.c.h.b<>(scope, type, qualifier, okHttpClientConfigProvider, n.b.c.h.e_2.Single, secondaryTypes, options, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    CoordinateServiceProvider coordinateServiceProvider = CoordinateServiceProvider.instance;
    n.b.c.h.f_2 coordinateServiceOptions = receiver.e(false, false);
    n.b.c.n.a_2 coordinateServiceScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b coordinateServiceType = j.f0.d.x.b(CoordinateServiceApi.class);
    definition = new n.b.c.h.b<>(coordinateServiceScope, coordinateServiceType, null, coordinateServiceProvider, n.b.c.h.e_2.Single, secondaryTypes, coordinateServiceOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // The providers above are read from instance, but this factory and the *ApiFactory objects
    // below are read from INSTANCE. Use whichever field the class has.
    qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
    AuthHttpClientFactory authHttpClientFactory = AuthHttpClientFactory.INSTANCE;
    options = receiver.e(false, false);
    scope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    type = j.f0.d.x.b(h1.class);
    definition = new n.b.c.h.b<>(scope, type, qualifier, authHttpClientFactory, n.b.c.h.e_2.Single, secondaryTypes, options, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // Each service API from here on is registered once with a null qualifier. A second entry for
    // one of these types would have no qualifier to tell it from the first.
    AssignmentApiFactory assignmentApiFactory = AssignmentApiFactory.INSTANCE;
    n.b.c.h.f_2 assignmentApiOptions = receiver.e(false, false);
    n.b.c.n.a_2 assignmentApiScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b assignmentApiType = j.f0.d.x.b(AssignmentServicesApi.class);
    definition = new n.b.c.h.b<>(assignmentApiScope, assignmentApiType, null, assignmentApiFactory, n.b.c.h.e_2.Single, secondaryTypes, assignmentApiOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    CommonApiFactory commonApiFactory = CommonApiFactory.INSTANCE;
    n.b.c.h.f_2 commonApiOptions = receiver.e(false, false);
    n.b.c.n.a_2 commonApiScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b commonApiType = j.f0.d.x.b(CommonServicesApi.class);
    definition = new n.b.c.h.b<>(commonApiScope, commonApiType, null, commonApiFactory, n.b.c.h.e_2.Single, secondaryTypes, commonApiOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    KudoApiFactory kudoApiFactory = KudoApiFactory.INSTANCE;
    n.b.c.h.f_2 kudoApiOptions = receiver.e(false, false);
    n.b.c.n.a_2 kudoApiScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b kudoApiType = j.f0.d.x.b(KudoServicesApi.class);
    definition = new n.b.c.h.b<>(kudoApiScope, kudoApiType, null, kudoApiFactory, n.b.c.h.e_2.Single, secondaryTypes, kudoApiOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    MasterDataApiFactory masterDataApiFactory = MasterDataApiFactory.INSTANCE;
    n.b.c.h.f_2 masterDataApiOptions = receiver.e(false, false);
    n.b.c.n.a_2 masterDataApiScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b masterDataApiType = j.f0.d.x.b(MasterDataServicesApi.class);
    definition = new n.b.c.h.b<>(masterDataApiScope, masterDataApiType, null, masterDataApiFactory, n.b.c.h.e_2.Single, secondaryTypes, masterDataApiOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    OldV1ApiFactory oldV1ApiFactory = OldV1ApiFactory.INSTANCE;
    n.b.c.h.f_2 oldV1ApiOptions = receiver.e(false, false);
    n.b.c.n.a_2 oldV1ApiScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b oldV1ApiType = j.f0.d.x.b(OldV1ServicesApi.class);
    definition = new n.b.c.h.b<>(oldV1ApiScope, oldV1ApiType, null, oldV1ApiFactory, n.b.c.h.e_2.Single, secondaryTypes, oldV1ApiOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    ProfileApiFactory profileApiFactory = ProfileApiFactory.INSTANCE;
    n.b.c.h.f_2 profileApiOptions = receiver.e(false, false);
    n.b.c.n.a_2 profileApiScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b profileApiType = j.f0.d.x.b(ProfileServicesApi.class);
    definition = new n.b.c.h.b<>(profileApiScope, profileApiType, null, profileApiFactory, n.b.c.h.e_2.Single, secondaryTypes, profileApiOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // SmartAuthServicesApi and SmartServicesApi are separate types with separate providers. Keep
    // them paired as written.
    SmartAuthServiceProvider smartAuthServiceProvider = SmartAuthServiceProvider.instance;
    n.b.c.h.f_2 smartAuthServiceOptions = receiver.e(false, false);
    n.b.c.n.a_2 smartAuthServiceScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b smartAuthServiceType = j.f0.d.x.b(SmartAuthServicesApi.class);
    definition = new n.b.c.h.b<>(smartAuthServiceScope, smartAuthServiceType, null, smartAuthServiceProvider, n.b.c.h.e_2.Single, secondaryTypes, smartAuthServiceOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    SmartServiceProvider smartServiceProvider = SmartServiceProvider.instance;
    n.b.c.h.f_2 smartServiceOptions = receiver.e(false, false);
    n.b.c.n.a_2 smartServiceScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b smartServiceType = j.f0.d.x.b(SmartServicesApi.class);
    definition = new n.b.c.h.b<>(smartServiceScope, smartServiceType, null, smartServiceProvider, n.b.c.h.e_2.Single, secondaryTypes, smartServiceOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    WebchatServiceProvider webchatServiceProvider = WebchatServiceProvider.instance;
    n.b.c.h.f_2 webchatServiceOptions = receiver.e(false, false);
    n.b.c.n.a_2 webchatServiceScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b webchatServiceType = j.f0.d.x.b(WebchatServicesApi.class);
    definition = new n.b.c.h.b<>(webchatServiceScope, webchatServiceType, null, webchatServiceProvider, n.b.c.h.e_2.Single, secondaryTypes, webchatServiceOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    WebviewServiceProvider webviewServiceProvider = WebviewServiceProvider.instance;
    n.b.c.h.f_2 webviewServiceOptions = receiver.e(false, false);
    n.b.c.n.a_2 webviewServiceScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b webviewServiceType = j.f0.d.x.b(WebviewServicesApi.class);
    definition = new n.b.c.h.b<>(webviewServiceScope, webviewServiceType, null, webviewServiceProvider, n.b.c.h.e_2.Single, secondaryTypes, webviewServiceOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
  }

  @Override
  public Object invoke(Object module) {
    this.declare((n.b.c.l.a_2) module);
    return j.y.a;
  }
}
