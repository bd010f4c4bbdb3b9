package com.norlanex.di2;

import com.norlanex.repository.network.assignment.AssignmentDataSource;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.network.call.CallDataSource;
import com.norlanex.campaign.CampaignDataSource;
import com.norlanex.coordinate.CoordinateSubmitter;
import com.norlanex.diagnose.DiagnoseApi;
import com.norlanex.emergency.EmergencyContactApi;
import com.norlanex.evaluation.EvaluationApi;
import com.norlanex.history.HistoryApi;
import com.norlanex.di.repository.kudo.PpobDataSource;
import com.norlanex.repository.mart.MartRepository;
import com.norlanex.masterdata.MasterDataFetcher;
import com.norlanex.paymenthistory.PaymentHistoryDataSource;
import com.norlanex.data.repository.profile.ProfileRepository;
import com.norlanex.repository.register.RegisterRepository;
import com.norlanex.di.repository.smart.SmartMartDataSource;
import com.norlanex.di.repository.webchat.WebchatDataSource;
import com.norlanex.repository.network.webview.WebviewDataSource;
import com.norlanex.di.repository.profile.WidgetApi;

import java.util.List;

/**
 * Holds no state besides INSTANCE, which AppModules passes to the module builder. invoke is the
 * entry point and forwards its argument to declare.
 */
final class DataModule extends j.f0.d.n_2 implements j.f0.c.l_2 {
  public static final DataModule INSTANCE = new DataModule();

  DataModule() {
    super(1);
  }

  // Registers every data source as a single definition in the given module.
  public final void declare(n.b.c.l.a_2 receiver) {
    j.f0.d.m_2.e(receiver, "$receiver");
    // Each of the nineteen blocks below repeats one pattern: fresh options from receiver.e(false,
    // false), a fresh scope, a fresh value from j.a0.o_2.f(), the class literal, then the add
    // call. Only the factory and the class literal change, so a new entry should copy a whole
    // block.
    WebviewRepositoryFactory webviewFactory = WebviewRepositoryFactory.instance;
    n.b.c.h.f_2 webviewOptions = receiver.e(false, false);
    n.b.c.h.d definitions = n.b.c.h.d.a;
    n.b.c.n.a_2 webviewScope = receiver.b();
    List secondaryTypes = j.a0.o_2.f();
    j.k0.b webviewType = j.f0.d.x.b(WebviewDataSource.class);
    // The third argument is null in every entry here, and each type appears only once.
    // NetworkModule uses that slot for a qualifier wherever a type repeats.
    n.b.c.h.b definition = new n.b.c.h.b<>(webviewScope, webviewType, null, webviewFactory, n.b.c.h.e_2.Single, secondaryTypes, webviewOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    AuthRepositoryFactory authFactory = AuthRepositoryFactory.instance;
    n.b.c.h.f_2 authOptions = receiver.e(false, false);
    n.b.c.n.a_2 authScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b authType = j.f0.d.x.b(AuthDataSource.class);
    definition = new n.b.c.h.b<>(authScope, authType, null, authFactory, n.b.c.h.e_2.Single, secondaryTypes, authOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // AssignmentRepositoryFactory2 serves AssignmentDataSource, while AssignmentRepositoryFactory
    // further down serves PaymentHistoryDataSource. The two are easy to swap by mistake.
    AssignmentRepositoryFactory2 assignmentFactory = AssignmentRepositoryFactory2.instance;
    n.b.c.h.f_2 assignmentOptions = receiver.e(false, false);
    n.b.c.n.a_2 assignmentScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b assignmentType = j.f0.d.x.b(AssignmentDataSource.class);
    definition = new n.b.c.h.b<>(assignmentScope, assignmentType, null, assignmentFactory, n.b.c.h.e_2.Single, secondaryTypes, assignmentOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // The registered type comes from the class literal, not from the factory's name.
    // WebchatRepositoryFactory2 provides CallDataSource, and WebchatRepositoryFactory provides
    // WebchatDataSource.
    WebchatRepositoryFactory2 callFactory = WebchatRepositoryFactory2.instance;
    n.b.c.h.f_2 callOptions = receiver.e(false, false);
    n.b.c.n.a_2 callScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b callType = j.f0.d.x.b(CallDataSource.class);
    definition = new n.b.c.h.b<>(callScope, callType, null, callFactory, n.b.c.h.e_2.Single, secondaryTypes, callOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    CoordinateRepositoryFactory coordinateFactory = CoordinateRepositoryFactory.instance;
    n.b.c.h.f_2 coordinateOptions = receiver.e(false, false);
    n.b.c.n.a_2 coordinateScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b coordinateType = j.f0.d.x.b(CoordinateSubmitter.class);
    definition = new n.b.c.h.b<>(coordinateScope, coordinateType, null, coordinateFactory, n.b.c.h.e_2.Single, secondaryTypes, coordinateOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // Several factory names below don't match the type they serve, such as CommonRepositoryFactory
    // for DiagnoseApi. When moving an entry, check the class literal, not the factory name.
    CommonRepositoryFactory diagnoseFactory = CommonRepositoryFactory.instance;
    n.b.c.h.f_2 diagnoseOptions = receiver.e(false, false);
    n.b.c.n.a_2 diagnoseScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b diagnoseType = j.f0.d.x.b(DiagnoseApi.class);
    definition = new n.b.c.h.b<>(diagnoseScope, diagnoseType, null, diagnoseFactory, n.b.c.h.e_2.Single, secondaryTypes, diagnoseOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // OldV1RepositoryFactory2 serves EmergencyContactApi, and OldV1RepositoryFactory serves
    // CampaignDataSource.
    OldV1RepositoryFactory2 emergencyFactory = OldV1RepositoryFactory2.instance;
    n.b.c.h.f_2 emergencyOptions = receiver.e(false, false);
    n.b.c.n.a_2 emergencyScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b emergencyType = j.f0.d.x.b(EmergencyContactApi.class);
    definition = new n.b.c.h.b<>(emergencyScope, emergencyType, null, emergencyFactory, n.b.c.h.e_2.Single, secondaryTypes, emergencyOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // AssignmentDataFactory serves EvaluationApi, not either assignment type.
    AssignmentDataFactory evaluationFactory = AssignmentDataFactory.instance;
    n.b.c.h.f_2 evaluationOptions = receiver.e(false, false);
    n.b.c.n.a_2 evaluationScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b evaluationType = j.f0.d.x.b(EvaluationApi.class);
    definition = new n.b.c.h.b<>(evaluationScope, evaluationType, null, evaluationFactory, n.b.c.h.e_2.Single, secondaryTypes, evaluationOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // SmartServiceRepositoryFactory serves HistoryApi.
    SmartServiceRepositoryFactory historyFactory = SmartServiceRepositoryFactory.instance;
    n.b.c.h.f_2 historyOptions = receiver.e(false, false);
    n.b.c.n.a_2 historyScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b historyType = j.f0.d.x.b(HistoryApi.class);
    definition = new n.b.c.h.b<>(historyScope, historyType, null, historyFactory, n.b.c.h.e_2.Single, secondaryTypes, historyOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // ProfileRepositoryFactory serves WidgetApi. ProfileRepository itself comes from
    // WebchatProfileRepositoryFactory, and ProfileRepositoryFactory2 serves RegisterRepository.
    ProfileRepositoryFactory widgetFactory = ProfileRepositoryFactory.instance;
    n.b.c.h.f_2 widgetOptions = receiver.e(false, false);
    n.b.c.n.a_2 widgetScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b widgetType = j.f0.d.x.b(WidgetApi.class);
    definition = new n.b.c.h.b<>(widgetScope, widgetType, null, widgetFactory, n.b.c.h.e_2.Single, secondaryTypes, widgetOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    MasterDataRepositoryFactory masterDataFactory = MasterDataRepositoryFactory.instance;
    n.b.c.h.f_2 masterDataOptions = receiver.e(false, false);
    n.b.c.n.a_2 masterDataScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b masterDataType = j.f0.d.x.b(MasterDataFetcher.class);
    definition = new n.b.c.h.b<>(masterDataScope, masterDataType, null, masterDataFactory, n.b.c.h.e_2.Single, secondaryTypes, masterDataOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    OldV1RepositoryFactory campaignFactory = OldV1RepositoryFactory.instance;
    n.b.c.h.f_2 campaignOptions = receiver.e(false, false);
    n.b.c.n.a_2 campaignScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b campaignType = j.f0.d.x.b(CampaignDataSource.class);
    definition = new n.b.c.h.b<>(campaignScope, campaignType, null, campaignFactory, n.b.c.h.e_2.Single, secondaryTypes, campaignOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    WebchatRepositoryFactory webchatFactory = WebchatRepositoryFactory.instance;
    n.b.c.h.f_2 webchatOptions = receiver.e(false, false);
    n.b.c.n.a_2 webchatScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b webchatType = j.f0.d.x.b(WebchatDataSource.class);
    definition = new n.b.c.h.b<>(webchatScope, webchatType, null, webchatFactory, n.b.c.h.e_2.Single, secondaryTypes, webchatOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // SmartRepositoryFactory serves SmartMartDataSource, and SmartRepositoryFactory2 serves
    // MartRepository.
    SmartRepositoryFactory smartMartFactory = SmartRepositoryFactory.instance;
    n.b.c.h.f_2 smartMartOptions = receiver.e(false, false);
    n.b.c.n.a_2 smartMartScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b smartMartType = j.f0.d.x.b(SmartMartDataSource.class);
    definition = new n.b.c.h.b<>(smartMartScope, smartMartType, null, smartMartFactory, n.b.c.h.e_2.Single, secondaryTypes, smartMartOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    AssignmentRepositoryFactory paymentHistoryFactory = AssignmentRepositoryFactory.instance;
    n.b.c.h.f_2 paymentHistoryOptions = receiver.e(false, false);
    n.b.c.n.a_2 paymentHistoryScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b paymentHistoryType = j.f0.d.x.b(PaymentHistoryDataSource.class);
    definition = new n.b.c.h.b<>(paymentHistoryScope, paymentHistoryType, null, paymentHistoryFactory, n.b.c.h.e_2.Single, secondaryTypes, paymentHistoryOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    // KudoRepositoryFactory serves PpobDataSource, which is imported from the kudo package.
    KudoRepositoryFactory ppobFactory = KudoRepositoryFactory.instance;
    n.b.c.h.f_2 ppobOptions = receiver.e(false, false);
    n.b.c.n.a_2 ppobScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b ppobType = j.f0.d.x.b(PpobDataSource.class);
    definition = new n.b.c.h.b<>(ppobScope, ppobType, null, ppobFactory, n.b.c.h.e_2.Single, secondaryTypes, ppobOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    WebchatProfileRepositoryFactory profileFactory = WebchatProfileRepositoryFactory.instance;
    n.b.c.h.f_2 profileOptions = receiver.e(false, false);
    n.b.c.n.a_2 profileScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b profileType = j.f0.d.x.b(ProfileRepository.class);
    definition = new n.b.c.h.b<>(profileScope, profileType, null, profileFactory, n.b.c.h.e_2.Single, secondaryTypes, profileOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    ProfileRepositoryFactory2 registerFactory = ProfileRepositoryFactory2.instance;
    n.b.c.h.f_2 registerOptions = receiver.e(false, false);
    n.b.c.n.a_2 registerScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b registerType = j.f0.d.x.b(RegisterRepository.class);
    definition = new n.b.c.h.b<>(registerScope, registerType, null, registerFactory, n.b.c.h.e_2.Single, secondaryTypes, registerOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    SmartRepositoryFactory2 martFactory = SmartRepositoryFactory2.instance;
    n.b.c.h.f_2 martOptions = receiver.e(false, false);
    n.b.c.n.a_2 martScope = receiver.b();
    secondaryTypes = j.a0.o_2.f();
    j.k0.b martType = j.f0.d.x.b(MartRepository.class);
    definition = new n.b.c.h.b<>(martScope, martType, null, martFactory, n.b.c.h.e_2.Single, secondaryTypes, martOptions, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
  }

  @Override
  public Object invoke(Object module) {
    // The cast throws ClassCastException for any argument that isn't an n.b.c.l.a_2. A null
    // argument passes the cast and reaches declare.
    this.declare((n.b.c.l.a_2) module);
    return j.y.a;
  }
}
