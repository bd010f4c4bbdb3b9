/*
 * Supplies the body of a Koin module that binds nineteen data-layer interfaces, each to its own
 * factory singleton, as single definitions in the root scope. Koin calls invoke with the module
 * under construction, and invoke casts it and hands it to declare. declare then fills the module's
 * definition set block by block, and each block keys a BeanDefinition by the interface's KClass
 * with no qualifier before adding it through addDefinition. The class holds no fields of its own,
 * so every call to the shared INSTANCE adds the same nineteen entries to whichever module it
 * receives.
 */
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
 * Extends Kotlin's Lambda and implements Function1 because a Koin module declaration is a
 * one-argument function on the JVM, taking the module being built. The superclass records the
 * arity passed by super(1), and invoke is the method Koin actually runs.
 */
final class DataModule extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  /**
   * The instance AppModules hands to the module builder; with no fields, one invocation leaves
   * nothing behind that could change the next.
   */
  public static final DataModule INSTANCE = new DataModule();

  /**
   * Package-private, so code outside com.norlanex.di2 reaches this declaration only through
   * INSTANCE; the 1 is the lambda's arity, matching invoke's single parameter.
   */
  DataModule() {
    super(1);
  }

  // Registers every data source as a single definition in the given module.
  public final void declare(org.koin.core.module.Module receiver) {
    // Rejects a null module with an exception naming the parameter before any definition is built,
    // so a null passed into invoke stops here before any block has run.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    // Each of the nineteen blocks below repeats one pattern: fresh options from receiver.e(false,
    // false), a fresh scope, a fresh value from CollectionsKt.emptyList(), the class literal, then the add
    // call. Only the factory and the class literal change, so a new entry should copy a whole
    // block.
    WebviewRepositoryFactory webviewFactory = WebviewRepositoryFactory.instance;
    // Both flags false request neither creation at start nor permission to override for this entry
    // beyond what the module itself was built with; AppModules builds it with both off as well.
    org.koin.core.definition.Options webviewOptions = receiver.makeOptions(false, false);
    org.koin.core.definition.Definitions definitions = org.koin.core.definition.Definitions.INSTANCE;
    // The root scope qualifier places the definition outside any named scope, so it can be
    // resolved from the container's root without first opening a scope.
    org.koin.core.qualifier.Qualifier webviewScope = receiver.getRootScope();
    // With no secondary types the instance answers only to WebviewDataSource, never to a supertype
    // or another interface the built object may also implement.
    List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    // This KClass, not the factory, is the key a request for WebviewDataSource matches, so
    // whatever the factory builds has to be usable as that type.
    kotlin.reflect.KClass webviewType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebviewDataSource.class);
    // A null qualifier makes this the unnamed binding for its type, and Kind.Single has Koin build
    // the instance once and return that same object on every later request. The Properties map is
    // new for each definition, so a property set on one entry never shows up on another.
    org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition<>(webviewScope, webviewType, null, webviewFactory, org.koin.core.definition.Kind.Single, secondaryTypes, webviewOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    // Adds the entry to the module's definition set. Another entry with the same type, qualifier
    // and scope counts as a duplicate, and because override is not requested Koin throws instead
    // of replacing the first, so each interface here may be bound only once per module.
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // The secondaryTypes local is shared by all blocks, but each block assigns it again before
    // building its definition, so no entry depends on what an earlier block stored in it.
    AuthRepositoryFactory authFactory = AuthRepositoryFactory.instance;
    org.koin.core.definition.Options authOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier authScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass authType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthDataSource.class);
    definition = new org.koin.core.definition.BeanDefinition<>(authScope, authType, null, authFactory, org.koin.core.definition.Kind.Single, secondaryTypes, authOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // AssignmentDataSource is served by AssignmentRepositoryFactory2. AssignmentRepositoryFactory
    // without the suffix is a separate object bound further down to PaymentHistoryDataSource, so
    // swapping the two would change which interface each one serves.
    AssignmentRepositoryFactory2 assignmentFactory = AssignmentRepositoryFactory2.instance;
    org.koin.core.definition.Options assignmentOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier assignmentScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass assignmentType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AssignmentDataSource.class);
    definition = new org.koin.core.definition.BeanDefinition<>(assignmentScope, assignmentType, null, assignmentFactory, org.koin.core.definition.Kind.Single, secondaryTypes, assignmentOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // The class literal below, not the factory's name, decides what this entry answers to. A
    // request for CallDataSource runs WebchatRepositoryFactory2, while the unsuffixed
    // WebchatRepositoryFactory serves WebchatDataSource later on.
    WebchatRepositoryFactory2 callFactory = WebchatRepositoryFactory2.instance;
    org.koin.core.definition.Options callOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier callScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass callType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallDataSource.class);
    definition = new org.koin.core.definition.BeanDefinition<>(callScope, callType, null, callFactory, org.koin.core.definition.Kind.Single, secondaryTypes, callOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // The factory singleton is only read here, and the BeanDefinition keeps a reference to it;
    // Koin invokes it when CoordinateSubmitter is first requested, not while this method runs.
    CoordinateSubmitterFactory coordinateFactory = CoordinateSubmitterFactory.instance;
    org.koin.core.definition.Options coordinateOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier coordinateScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass coordinateType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoordinateSubmitter.class);
    definition = new org.koin.core.definition.BeanDefinition<>(coordinateScope, coordinateType, null, coordinateFactory, org.koin.core.definition.Kind.Single, secondaryTypes, coordinateOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // DiagnoseApi comes from CommonRepositoryFactory, so any change to what that factory returns
    // has to stay compatible with DiagnoseApi, the type callers ask for.
    CommonRepositoryFactory diagnoseFactory = CommonRepositoryFactory.instance;
    org.koin.core.definition.Options diagnoseOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier diagnoseScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass diagnoseType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiagnoseApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(diagnoseScope, diagnoseType, null, diagnoseFactory, org.koin.core.definition.Kind.Single, secondaryTypes, diagnoseOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // OldV1RepositoryFactory2 backs EmergencyContactApi, while OldV1RepositoryFactory without the
    // suffix backs CampaignDataSource below; each factory object appears in exactly one block of
    // this method.
    OldV1RepositoryFactory2 emergencyFactory = OldV1RepositoryFactory2.instance;
    org.koin.core.definition.Options emergencyOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier emergencyScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass emergencyType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EmergencyContactApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(emergencyScope, emergencyType, null, emergencyFactory, org.koin.core.definition.Kind.Single, secondaryTypes, emergencyOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // EvaluationApi is bound to AssignmentDataFactory, and because the kind is Single, every
    // consumer of EvaluationApi shares the one object that factory returns.
    AssignmentDataFactory evaluationFactory = AssignmentDataFactory.instance;
    org.koin.core.definition.Options evaluationOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier evaluationScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass evaluationType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EvaluationApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(evaluationScope, evaluationType, null, evaluationFactory, org.koin.core.definition.Kind.Single, secondaryTypes, evaluationOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // HistoryApi is bound to SmartServiceRepositoryFactory with no qualifier, so code asking for
    // HistoryApi finds it without supplying a name.
    SmartServiceRepositoryFactory historyFactory = SmartServiceRepositoryFactory.instance;
    org.koin.core.definition.Options historyOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier historyScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass historyType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HistoryApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(historyScope, historyType, null, historyFactory, org.koin.core.definition.Kind.Single, secondaryTypes, historyOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // WidgetApi is bound to ProfileRepositoryFactory, and RegisterRepository further down to
    // ProfileRepositoryFactory2, while ProfileRepository itself comes from
    // WebchatProfileRepositoryFactory. Keep these three pairings apart when editing.
    ProfileRepositoryFactory widgetFactory = ProfileRepositoryFactory.INSTANCE;
    org.koin.core.definition.Options widgetOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier widgetScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass widgetType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WidgetApi.class);
    definition = new org.koin.core.definition.BeanDefinition<>(widgetScope, widgetType, null, widgetFactory, org.koin.core.definition.Kind.Single, secondaryTypes, widgetOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // Definitions are kept in a set keyed by type, qualifier and scope, so the order of the blocks
    // in this method has no effect on which factory a lookup reaches.
    MasterDataRepositoryFactory masterDataFactory = MasterDataRepositoryFactory.INSTANCE;
    org.koin.core.definition.Options masterDataOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier masterDataScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass masterDataType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MasterDataFetcher.class);
    definition = new org.koin.core.definition.BeanDefinition<>(masterDataScope, masterDataType, null, masterDataFactory, org.koin.core.definition.Kind.Single, secondaryTypes, masterDataOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // CampaignDataSource is the only type served by OldV1RepositoryFactory, so changes to that
    // factory reach campaign consumers and nothing else registered here.
    OldV1RepositoryFactory campaignFactory = OldV1RepositoryFactory.INSTANCE;
    org.koin.core.definition.Options campaignOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier campaignScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass campaignType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CampaignDataSource.class);
    definition = new org.koin.core.definition.BeanDefinition<>(campaignScope, campaignType, null, campaignFactory, org.koin.core.definition.Kind.Single, secondaryTypes, campaignOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // WebchatDataSource is paired with the unsuffixed WebchatRepositoryFactory, which is distinct
    // from the suffixed one bound to CallDataSource above.
    WebchatRepositoryFactory webchatFactory = WebchatRepositoryFactory.INSTANCE;
    org.koin.core.definition.Options webchatOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier webchatScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass webchatType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebchatDataSource.class);
    definition = new org.koin.core.definition.BeanDefinition<>(webchatScope, webchatType, null, webchatFactory, org.koin.core.definition.Kind.Single, secondaryTypes, webchatOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // SmartMartDataSource comes from SmartRepositoryFactory, and MartRepository in the last block
    // from SmartRepositoryFactory2; the two mart types are separate keys, so each gets its own
    // instance.
    SmartRepositoryFactory smartMartFactory = SmartRepositoryFactory.INSTANCE;
    org.koin.core.definition.Options smartMartOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier smartMartScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass smartMartType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmartMartDataSource.class);
    definition = new org.koin.core.definition.BeanDefinition<>(smartMartScope, smartMartType, null, smartMartFactory, org.koin.core.definition.Kind.Single, secondaryTypes, smartMartOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // PaymentHistoryDataSource is served by AssignmentRepositoryFactory, so edits to that factory
    // affect payment history rather than assignments.
    AssignmentRepositoryFactory paymentHistoryFactory = AssignmentRepositoryFactory.INSTANCE;
    org.koin.core.definition.Options paymentHistoryOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier paymentHistoryScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass paymentHistoryType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentHistoryDataSource.class);
    definition = new org.koin.core.definition.BeanDefinition<>(paymentHistoryScope, paymentHistoryType, null, paymentHistoryFactory, org.koin.core.definition.Kind.Single, secondaryTypes, paymentHistoryOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // PpobDataSource is bound, with no qualifier, to KudoRepositoryFactory.
    KudoRepositoryFactory ppobFactory = KudoRepositoryFactory.INSTANCE;
    org.koin.core.definition.Options ppobOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier ppobScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass ppobType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PpobDataSource.class);
    definition = new org.koin.core.definition.BeanDefinition<>(ppobScope, ppobType, null, ppobFactory, org.koin.core.definition.Kind.Single, secondaryTypes, ppobOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // ProfileRepository and the WidgetApi entry above use different keys and different factories,
    // so addDefinition treats them as two separate entries.
    WebchatProfileRepositoryFactory profileFactory = WebchatProfileRepositoryFactory.instance;
    org.koin.core.definition.Options profileOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier profileScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass profileType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileRepository.class);
    definition = new org.koin.core.definition.BeanDefinition<>(profileScope, profileType, null, profileFactory, org.koin.core.definition.Kind.Single, secondaryTypes, profileOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // RegisterRepository is built by ProfileRepositoryFactory2, which is a different object from
    // the ProfileRepositoryFactory serving WidgetApi.
    ProfileRepositoryFactory2 registerFactory = ProfileRepositoryFactory2.instance;
    org.koin.core.definition.Options registerOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier registerScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass registerType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RegisterRepository.class);
    definition = new org.koin.core.definition.BeanDefinition<>(registerScope, registerType, null, registerFactory, org.koin.core.definition.Kind.Single, secondaryTypes, registerOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    // Last entry. After this the module's set holds nineteen definitions, one per block, and a new
    // binding means appending a full block for a type not yet registered here.
    SmartRepositoryFactory2 martFactory = SmartRepositoryFactory2.instance;
    org.koin.core.definition.Options martOptions = receiver.makeOptions(false, false);
    org.koin.core.qualifier.Qualifier martScope = receiver.getRootScope();
    secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    kotlin.reflect.KClass martType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MartRepository.class);
    definition = new org.koin.core.definition.BeanDefinition<>(martScope, martType, null, martFactory, org.koin.core.definition.Kind.Single, secondaryTypes, martOptions, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
  }

  /**
   * The entry point Koin runs with the module under construction; it only forwards to declare, so
   * all registration logic lives there.
   */
  @Override
  public Object invoke(Object module) {
    // The cast throws ClassCastException for any argument that isn't an org.koin.core.module.Module. A null
    // argument passes the cast and reaches declare.
    this.declare((org.koin.core.module.Module) module);
    // Returns Kotlin's Unit singleton because a Function1 must return an object, and a module
    // declaration produces nothing else.
    return kotlin.Unit.INSTANCE;
  }
}
