/*
 * Presenter for the emergency-contacts screen that sends authenticated requests and routes their
 * results back to the EmergencyView. Each request reads the access token from AppPrefs, runs on
 * the io scheduler and delivers to the main thread. Results go to a separate consumer class that
 * holds this presenter and reaches the view through viewOf. A successful logout leads to
 * forceLogout, which clears prefs before navigating to login. fetchMasterData passes a Kotlin
 * continuation straight through to MasterDataFetcher.
 */
package com.norlanex.account;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.emergency.EmergencyContactApi;
import com.norlanex.masterdata.MasterDataFetcher;
import com.norlanex.data.repository.profile.ProfileRepository;
import com.norlanex.model.auth.AuthMdl;

import kotlin.Unit;

import okhttp3.RequestBody;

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
     * Builds the header as "Bearer " followed by the token. When there is no stored auth or token,
     * an empty string is appended and the request is still sent.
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
        // subscribeOn places the network call on the io scheduler wherever it appears in the
        // chain. observeOn runs EmergencyListConsumer and ErrorHandler on the main thread, so they
        // can update the view.
        this.emergencyRepository.getContactEmergency(authorization).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new EmergencyListConsumer<>(this), new ErrorHandler<>(this));
    }

    /**
     * Unlike loadEmergencyContacts, this passes the raw token with no "Bearer " prefix and shows
     * no progress. Success goes to EmergencyErrorConsumer, which calls forceLogout, and errors go
     * to LoggingErrorHandler.
     */
    public final void logout() {
        String str;
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        if (auth == null || (str = auth.getAccessToken()) == null) {
            str = "";
        }
        this.authRepository.logOut(str).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new EmergencyErrorConsumer<>(this), new LoggingErrorHandler<>(this));
    }

    public final void forceLogout() {
        // Prefs are cleared before navigating, so the login screen and anything after it read the
        // cleared state.
        AppPrefs.INSTANCE.clearAll();
        getValue().navigateToLogin();
    }

    /**
     * Sends the raw token and all seventeen multipart parts, in the order given, to
     * ProfileRepository.updateProfile. Success goes to ProfileUpdateConsumer and errors go to
     * ReportingErrorHandler.
     */
    public final void updateProfile(RequestBody nameBody, RequestBody cityBody, RequestBody phoneBody, RequestBody ktpNumberBody, RequestBody ktpImageBody, RequestBody simNumberBody, RequestBody simTypeBody, RequestBody simImageBody, RequestBody vehicleColorBody, RequestBody vehicleTypeBody, RequestBody vehicleNumberBody, RequestBody vehicleYearBody, RequestBody stnkImageBody, RequestBody bankIdBody, RequestBody bankHolderBody, RequestBody bankNumberBody, RequestBody emailBody) {
        try {
            String accessToken;
            AuthMdl auth = AppPrefs.INSTANCE.getAuth();
            String str = "";
            if (!(auth == null || (accessToken = auth.getAccessToken()) == null)) {
                str = accessToken;
            }
            getValue().showProgress();
            this.profileRepository.updateProfile(str, nameBody, cityBody, phoneBody, ktpNumberBody, ktpImageBody, simNumberBody, simTypeBody, simImageBody, vehicleColorBody, vehicleTypeBody, vehicleNumberBody, vehicleYearBody, stnkImageBody, bankIdBody, bankHolderBody, bankNumberBody, emailBody).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ProfileUpdateConsumer<>(this), new ReportingErrorHandler<>(this));
        } catch (Exception exception) {
            getValue().hideProgress();
            exception.printStackTrace();
        }
    }

    /**
     * Suspend-style bridge in which the caller's continuation is handed unchanged to
     * MasterDataFetcher.
     */
    public final Object fetchMasterData(kotlin.coroutines.Continuation<? super Unit> continuation) {
        MasterDataFetcher masterDataFetcher = this.masterDataRepository;
        Object fetchMasterData = masterDataFetcher.fetchMasterData(continuation);
        // The sentinel from getCOROUTINE_SUSPENDED() is passed through unchanged; any other result
        // becomes Unit.INSTANCE.
        return fetchMasterData == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? fetchMasterData : Unit.INSTANCE;
    }

    /**
     * Static accessor that the consumer classes use to reach the view held by BasePresenter.
     */
    public static final EmergencyView viewOf(EmergencyPresenter emergencyPresenter) {
        return emergencyPresenter.getValue();
    }
}
