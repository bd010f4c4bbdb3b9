/*
 * Registers the app's presenters and view models with a Koin module. KoinModules passes the shared
 * INSTANCE to Koin's module builder, which calls invoke with the new module. invoke hands that
 * module to defineModules, which adds 31 definitions, one block at a time. Every block takes the
 * same steps: pick a factory singleton and a key class, build a BeanDefinition on the module's
 * root scope with no qualifier, no secondary types and its own options and properties, then add it
 * to the module's definition set. All of them use the factory kind, and only the last one is also
 * flagged as a view model.
 */
package com.norlanex.di;

import com.norlanex.core.assets.AssetsPresenter;
import com.norlanex.core.call.CallPresenter;
import com.norlanex.core.camera.CameraPresenter;
import com.norlanex.core.change_password.ChangePasswordViewModel;
import com.norlanex.core.checkout_tab.CheckoutTabPresenter;
import com.norlanex.core.diagnose.DiagnosePresenter;
import com.norlanex.core.emergency.EmergencyPresenter;
import com.norlanex.core.evaluation.EvaluationPresenter;
import com.norlanex.core.evaluation.EvaluationViewModel;
import com.norlanex.core.forgot_password.ForgotPasswordPresenter;
import com.norlanex.core.login.AuthPresenterV2;
import com.norlanex.core.main.MainPresenter;
import com.norlanex.core.mart_history.detail.DetailPresenter;
import com.norlanex.core.mart_history.list.HistoryListPresenter;
import com.norlanex.core.mart_history.void_.VoidHistoryPresenter;
import com.norlanex.core.mart_scanqrcode.ScanQrPresenter;
import com.norlanex.core.mart_summary.SummaryPresenter;
import com.norlanex.core.news_feed.NewsPresenter;
import com.norlanex.core.next_campaign.NextCampaignPresenter;
import com.norlanex.core.notification.NotificationPresenter;
import com.norlanex.core.payment_history.campaign_history.CampaignHistoryPresenter;
import com.norlanex.core.payment_history.payment_history_detail.PaymentHistoryDetailPresenter;
import com.norlanex.core.profile.ProfilePresenterV1;
import com.norlanex.core.profile.ProfilePresenter;
import com.norlanex.core.profile.profile.ProfileStrengthPresenter;
import com.norlanex.core.register.RegisterPresenter;
import com.norlanex.core.search.SearchPresenter;
import com.norlanex.core.webview.WebViewPresenter;
import com.norlanex.core.home.support.AuthPresenter;
import com.norlanex.network.error.PpobPresenter;

import java.util.List;

/**
 * The single-argument function Koin's module builder runs on a fresh module. It keeps no state, so
 * one instance can serve every module built from it.
 */
final class AppModuleDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Shared instance that KoinModules hands to the module builder; no other instance is needed
     * because the class has no fields.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    AppModuleDefinition() {
        // Arity 1 matches Function1, the one Module argument that invoke receives.
        super(1);
    }

    /**
     * Adds one definition per block to the receiver. Each block is self-contained, so a screen can
     * be added or removed by copying or deleting one whole block. A new block only becomes
     * reachable by its key class once addDefinition has run for it.
     */
    public final void defineModules(org.koin.core.module.Module receiver) {
        // Fails fast when the module is null, before any block touches receiver.getDefinitions().
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        org.koin.core.definition.Definitions definitions = org.koin.core.definition.Definitions.INSTANCE;
        // One kind shared by every block. With Factory, Koin runs the factory again on each
        // request, so each screen gets a new presenter and none is cached in the scope.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        {
            // The factory and the key class need not share a name. This block's factory builds the
            // account tab's EmergencyPresenter, and callers ask for that class.
            MainFactory factory = MainFactory.INSTANCE;
            // Neither created at start nor overriding another definition.
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            // Binds the definition to the module's root scope qualifier, so it is resolved from
            // the root scope rather than a named child scope.
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            // With no secondary types, the definition is found only by its exact key class and not
            // by any interface or superclass of the presenter.
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            // This key is the account package's EmergencyPresenter. The block keyed on
            // com.norlanex.core.emergency.EmergencyPresenter uses a different class with the same
            // simple name, so the two keys differ and both definitions stay reachable.
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.norlanex.account.EmergencyPresenter.class);
            // Empty properties. The third argument, the qualifier, is passed as null explicitly.
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            // Stores the finished definition in the module. From here on, a request for the key
            // class runs the factory with the caller's parameters.
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // Builds AssetsPresenter. It uses the same root scope, null qualifier and factory kind
            // as every other block.
            AssetsFactory factory = AssetsFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            // Keyed on the core assets package's AssetsPresenter.
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AssetsPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // LoginFactory produces the login package's AuthPresenterV2. That class is a separate
            // key from the AuthPresenter in home.support registered further down, so the two do
            // not replace each other.
            LoginFactory factory = LoginFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthPresenterV2.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // Definition for CameraPresenter, built by CameraFactory.
            CameraFactory factory = CameraFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CameraPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // Factories named Definition and those named Factory are passed the same way. Both are
            // singleton function objects handed straight to BeanDefinition.
            CampaignHistoryDefinition factory = CampaignHistoryDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            // Keyed on the campaign_history presenter under payment_history.
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CampaignHistoryPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // ChangePasswordDefinition builds ChangePasswordViewModel. Unlike the final block,
            // this one never calls setIsViewModel, so it is stored as a plain factory definition
            // despite the class name.
            ChangePasswordDefinition factory = ChangePasswordDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // CheckoutTabPresenter definition, resolved from the root scope like the rest.
            CheckoutTabDefinition factory = CheckoutTabDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CheckoutTabPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // DiagnoseDefinition supplies DiagnosePresenter.
            DiagnoseDefinition factory = DiagnoseDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiagnosePresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // MartHistoryDetailDefinition builds the mart_history.detail DetailPresenter. A
            // request must use that exact class, because no secondary types are declared.
            MartHistoryDetailDefinition factory = MartHistoryDetailDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DetailPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // Second EmergencyPresenter registration, this time for the core.emergency class. It
            // sits apart from the account-package key in the first block.
            EmergencyDefinition factory = EmergencyDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EmergencyPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // EvaluationDefinition builds EvaluationPresenter. The same package's
            // EvaluationViewModel gets its own block, with a different factory, at the end of the
            // method.
            EvaluationDefinition factory = EvaluationDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EvaluationPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // Definition for ForgotPasswordPresenter.
            ForgotPasswordDefinition factory = ForgotPasswordDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ForgotPasswordPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // MartHistoryListDefinition provides the mart_history list screen's
            // HistoryListPresenter.
            MartHistoryListDefinition factory = MartHistoryListDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HistoryListPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // MainScreenDefinition produces the home.support AuthPresenter. It is kept apart from
            // the login AuthPresenterV2 key because the classes differ.
            MainScreenDefinition factory = MainScreenDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // MainDefinition takes the MainView from the caller's first parameter and pulls
            // AuthDataSource and CallDataSource from the scope. A request for MainPresenter must
            // therefore pass the view.
            MainDefinition factory = MainDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // ScanQrCodeDefinition reads a ScanQrView from parameter 0 and fetches HistoryApi from
            // the scope. The summary block below fetches that same HistoryApi key.
            ScanQrCodeDefinition factory = ScanQrCodeDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScanQrPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // MartSummaryDefinition needs a SummaryView as the first parameter plus HistoryApi
            // resolved with no qualifier.
            MartSummaryDefinition factory = MartSummaryDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SummaryPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // NextCampaignDefinition takes the NextCampaignView from parameter 0, then resolves
            // AuthDataSource and CampaignDataSource from the scope, in that constructor order.
            NextCampaignDefinition factory = NextCampaignDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NextCampaignPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // NewsFeedDefinition builds NewsPresenter from the caller's NewsView plus
            // AuthDataSource and WidgetApi taken from the scope.
            NewsFeedDefinition factory = NewsFeedDefinition.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NewsPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // NotificationFactory provides NotificationPresenter.
            NotificationFactory factory = NotificationFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NotificationPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // Definition for the payment history detail screen's presenter.
            PaymentHistoryDetailFactory factory = PaymentHistoryDetailFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentHistoryDetailPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // The key class PpobPresenter lives in the network.error package, and it is registered
            // here exactly like the screen presenters.
            PpobFactory factory = PpobFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PpobPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // ProfileDetailFactory is paired with ProfileStrengthPresenter, so the factory name
            // does not match the key here either.
            ProfileDetailFactory factory = ProfileDetailFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileStrengthPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // ProfileFactory builds ProfilePresenter. The next block registers ProfilePresenterV1,
            // a separate class and so a separate key.
            ProfileFactory factory = ProfileFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfilePresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // ProfileEditFactory supplies ProfilePresenterV1.
            ProfileEditFactory factory = ProfileEditFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfilePresenterV1.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // RegisterPresenter definition.
            RegisterFactory factory = RegisterFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RegisterPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // SearchPresenter definition, built by SearchFactory.
            SearchFactory factory = SearchFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // VoidHistoryFactory builds the mart_history void_ package's VoidHistoryPresenter.
            VoidHistoryFactory factory = VoidHistoryFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VoidHistoryPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // WebViewPresenter definition.
            WebviewFactory factory = WebviewFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebViewPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // CallPresenter definition, built by CallFactory.
            CallFactory factory = CallFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallPresenter.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
        }
        {
            // Last block. EvaluationFactory builds EvaluationViewModel, a separate key from
            // EvaluationPresenter in the same package.
            EvaluationFactory factory = EvaluationFactory.INSTANCE;
            org.koin.core.definition.Options options = receiver.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scope = receiver.getRootScope();
            List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
            kotlin.reflect.KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EvaluationViewModel.class);
            org.koin.core.definition.BeanDefinition definitionBinding = new org.koin.core.definition.BeanDefinition(scope, kClass, null, factory, kind, secondaryTypes, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
            org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definitionBinding);
            // Marks only this definition as an Android view model. The flag goes into the
            // Properties map created for this definition alone, so no other block is affected. The
            // call acts on the same object just added, so the stored definition carries the flag.
            org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(definitionBinding);
        }
    }

    @Override
    public Object invoke(Object module) {
        defineModules((org.koin.core.module.Module) module);
        return kotlin.Unit.INSTANCE;
    }
}
