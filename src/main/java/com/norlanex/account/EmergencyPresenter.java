package com.norlanex.account;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.emergency.EmergencyContactApi;
import com.norlanex.masterdata.MasterDataFetcher;
import com.norlanex.data.repository.profile.ProfileRepository;
import com.norlanex.model.auth.AuthMdl;

import j.y;

import l.p1;

public final class EmergencyPresenter extends BasePresenter<EmergencyView> {
    private final AuthDataSource authRepository;
    private final ProfileRepository profileRepository;
    private final EmergencyContactApi emergencyRepository;
    private final MasterDataFetcher masterDataRepository;

    public EmergencyPresenter(EmergencyView mView, AuthDataSource authRepo, ProfileRepository profileRepo, EmergencyContactApi emergencyRepo, MasterDataFetcher masterDataRepo) {
        super(mView);
        this.authRepository = authRepo;
        this.profileRepository = profileRepo;
        this.emergencyRepository = emergencyRepo;
        this.masterDataRepository = masterDataRepo;
    }

    /**
     * Sends the stored access token with a "Bearer " prefix. With no stored auth or token, the
     * request still goes out with an empty token.
     */
    public final void loadEmergencyContacts() {
        String str;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Bearer ");
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        if (auth == null || (str = auth.getAccessToken()) == null) {
            str = "";
        }
        stringBuilder.append(str);
        String authorization = stringBuilder.toString();
        getValue().showProgress();
        this.emergencyRepository.getContactEmergency(authorization).e(h.c.c0.b.c.a()).h(h.c.k0.i_2.b()).f(new EmergencyListConsumer<>(this), new ErrorHandler<>(this));
    }

    public final void logout() {
        String str;
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        if (auth == null || (str = auth.getAccessToken()) == null) {
            str = "";
        }
        // Unlike the contacts request, this sends the raw token with no prefix, and a successful
        // result ends in forceLogout.
        this.authRepository.logOut(str).e(h.c.c0.b.c.a()).h(h.c.k0.i_2.b()).f(new EmergencyErrorConsumer<>(this), new LoggingErrorHandler<>(this));
    }

    public final void forceLogout() {
        // Prefs are cleared before navigating, so the login screen starts with no stored auth.
        AppPrefs.INSTANCE.clearAll();
        getValue().navigateToLogin();
    }

    public final void updateProfile(p1 nameBody, p1 cityBody, p1 phoneBody, p1 ktpNumberBody, p1 ktpImageBody, p1 simNumberBody, p1 simTypeBody, p1 simImageBody, p1 vehicleColorBody, p1 vehicleTypeBody, p1 vehicleNumberBody, p1 vehicleYearBody, p1 stnkImageBody, p1 bankIdBody, p1 bankHolderBody, p1 bankNumberBody, p1 emailBody) {
        // The catch covers only exceptions thrown while building or subscribing. Errors emitted by
        // the request go to ReportingErrorHandler.
        try {
            String accessToken;
            AuthMdl auth = AppPrefs.INSTANCE.getAuth();
            String str = "";
            if (!(auth == null || (accessToken = auth.getAccessToken()) == null)) {
                str = accessToken;
            }
            // Progress is shown before the call so the catch can hide it again.
            getValue().showProgress();
            this.profileRepository.updateProfile(str, nameBody, cityBody, phoneBody, ktpNumberBody, ktpImageBody, simNumberBody, simTypeBody, simImageBody, vehicleColorBody, vehicleTypeBody, vehicleNumberBody, vehicleYearBody, stnkImageBody, bankIdBody, bankHolderBody, bankNumberBody, emailBody).e(h.c.c0.b.c.a()).h(h.c.k0.i_2.b()).f(new ProfileUpdateConsumer<>(this), new ReportingErrorHandler<>(this));
        } catch (Exception exception) {
            getValue().hideProgress();
            exception.printStackTrace();
        }
    }

    public final Object fetchMasterData(j.c0.e_2<? super y> continuation) {
        MasterDataFetcher masterDataFetcher = this.masterDataRepository;
        Object fetchMasterData = masterDataFetcher.fetchMasterData(continuation);
        // The sentinel from j.c0.r.b.c() is passed through unchanged; any other result becomes
        // y.a.
        return fetchMasterData == j.c0.r.b.c() ? fetchMasterData : y.a;
    }

    /**
     * Static accessor so the consumer classes can reach the view.
     */
    public static final EmergencyView viewOf(EmergencyPresenter emergencyPresenter) {
        return emergencyPresenter.getValue();
    }
}
