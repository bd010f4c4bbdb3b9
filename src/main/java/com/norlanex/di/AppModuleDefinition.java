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
import com.norlanex.di.home.HomePresenter;
import com.norlanex.network.error.PpobPresenter;

import java.util.List;

/**
 * Module body handed to the module builder in KoinModules. Every binding is added in the single
 * call to defineModules, so a presenter left out of this list cannot be resolved from the module.
 */
final class AppModuleDefinition extends j.f0.d.n_2 implements j.f0.c.l_2 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    /**
     * The 1 matches the one argument taken by invoke.
     */
    AppModuleDefinition() {
        super(1);
    }

    /**
     * Registers one binding per presenter. Each block repeats the same steps: options, scope,
     * secondary types, key class, then the binding, which is added to receiver.a(). Only the
     * factory and the key class change between blocks.
     */
    public final void defineModules(n.b.c.l.a_2 receiver) {
        j.f0.d.m_2.e(receiver, "$receiver");
        n.b.c.h.d definitions = n.b.c.h.d.a;
        // One kind shared by every block below, so each lookup builds a fresh presenter rather
        // than reusing one. Changing this line changes every binding at once.
        n.b.c.h.e_2 kind = n.b.c.h.e_2.Factory;
        {
            // The factory and the key class need not share a name. This block's factory is keyed
            // by HomePresenter, and callers must ask for that class.
            EmergencyFactory factory = EmergencyFactory.INSTANCE;
            // In the trailing mask 2 (binary 10) only bit 1 is set. The first false therefore
            // takes its default, and the second false is passed as given.
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            // Read per block, but always from the same receiver, so all bindings here share the
            // module's scope.
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(HomePresenter.class);
            // Mask 128 is 1 << 7, so the eighth argument (the null just before it) takes its
            // default. The third argument is passed as null explicitly.
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            // Adding the binding is the last step, after its options, scope and key are fixed.
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            AssetsFactory factory = AssetsFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(AssetsPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            LoginFactory factory = LoginFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(AuthPresenterV2.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            CameraFactory factory = CameraFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(CameraPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            CampaignHistoryDefinition factory = CampaignHistoryDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(CampaignHistoryPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            ChangePasswordDefinition factory = ChangePasswordDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(ChangePasswordViewModel.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            CheckoutTabDefinition factory = CheckoutTabDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(CheckoutTabPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            DiagnoseDefinition factory = DiagnoseDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(DiagnosePresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            MartHistoryDetailDefinition factory = MartHistoryDetailDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(DetailPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            EmergencyDefinition factory = EmergencyDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(EmergencyPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            EvaluationDefinition factory = EvaluationDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(EvaluationPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            ForgotPasswordDefinition factory = ForgotPasswordDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(ForgotPasswordPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            MartHistoryListDefinition factory = MartHistoryListDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(HistoryListPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            // Keyed by AuthPresenter, not by a Main* class. MainPresenter is bound separately by
            // MainDefinition below.
            MainScreenDefinition factory = MainScreenDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(AuthPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            MainDefinition factory = MainDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(MainPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            ScanQrCodeDefinition factory = ScanQrCodeDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(ScanQrPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            MartSummaryDefinition factory = MartSummaryDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(SummaryPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            NextCampaignDefinition factory = NextCampaignDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(NextCampaignPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            NewsFeedDefinition factory = NewsFeedDefinition.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(NewsPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            NotificationFactory factory = NotificationFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(NotificationPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            PaymentHistoryDetailFactory factory = PaymentHistoryDetailFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(PaymentHistoryDetailPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            ShellFactory factory = ShellFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(PpobPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            // ProfileDetailFactory is keyed by ProfileStrengthPresenter. The next two blocks bind
            // ProfilePresenter and ProfilePresenterV1, so three separate profile keys exist.
            ProfileDetailFactory factory = ProfileDetailFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(ProfileStrengthPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            ProfileFactory factory = ProfileFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(ProfilePresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            ProfileEditFactory factory = ProfileEditFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(ProfilePresenterV1.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            RegisterFactory factory = RegisterFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(RegisterPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            SearchFactory factory = SearchFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(SearchPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            VoidHistoryFactory factory = VoidHistoryFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(VoidHistoryPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            WebviewFactory factory = WebviewFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(WebViewPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            CallFactory factory = CallFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(CallPresenter.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
        }
        {
            // EvaluationViewModel is a different key from EvaluationPresenter, which is bound
            // earlier by EvaluationDefinition. Both can be resolved.
            EvaluationFactory factory = EvaluationFactory.INSTANCE;
            n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
            n.b.c.n.a_2 scope = receiver.b();
            List secondaryTypes = j.a0.o_2.f();
            j.k0.b kClass = j.f0.d.x.b(EvaluationViewModel.class);
            n.b.c.h.b definitionBinding = new n.b.c.h.b(scope, kClass, null, factory, kind, secondaryTypes, options, null, 128, null);
            n.b.c.l.b.a(receiver.a(), definitionBinding);
            // Only this binding gets this extra call, and it runs after the binding has already
            // been added. The ChangePasswordViewModel block does not get it.
            n.b.b.a.e.a_2.a(definitionBinding);
        }
    }

    @Override
    public Object invoke(Object module) {
        // The module is filled in place. The cast requires the argument to be the module type, or
        // a ClassCastException is thrown.
        defineModules((n.b.c.l.a_2) module);
        // Returns a shared constant, not a result.
        return j.y.a;
    }
}
