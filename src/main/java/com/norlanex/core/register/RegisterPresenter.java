/*
 * Drives the registration screen: it forwards master data loading to the fetcher as a coroutine
 * call and sends the registration form to the repository over RxJava. register shows progress,
 * runs the request on the IO scheduler and delivers the outcome on the main thread to
 * RegisterResultConsumer, or to HttpErrorHandler when the stream fails.
 */
package com.norlanex.core.register;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.masterdata.MasterDataFetcher;
import com.norlanex.repository.register.RegisterRepository;
import com.norlanex.model.auth.AuthMdl;

import kotlin.Unit;

import okhttp3.RequestBody;

public final class RegisterPresenter extends BasePresenter<RegisterView> {
    private final MasterDataFetcher masterDataRepository;
    private final RegisterRepository registerRepository;

    public RegisterPresenter(RegisterView registerView, AuthDataSource authDataSource, MasterDataFetcher masterDataFetcher, RegisterRepository registerRepository)  {
        super(registerView);
        this.masterDataRepository = masterDataFetcher;
        this.registerRepository = registerRepository;
    }

    /**
     * Java form of a suspend call: completion is the caller's continuation and goes straight to
     * the fetcher.
     */
    public final Object fetchMasterData(kotlin.coroutines.Continuation<? super Unit> completion) {
        Object fetchMasterData = this.masterDataRepository.fetchMasterData(completion);
        // If the fetch returns the suspension marker, that object goes back unchanged. Any other
        // result becomes Unit.
        if (fetchMasterData == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return fetchMasterData;
        }
        return Unit.INSTANCE;
    }

    public final void register(RequestBody nameBody, RequestBody phoneBody, RequestBody cityBody, RequestBody vehicleTypeBody, RequestBody vehicleNumberBody) {
        String accessToken;
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        // A missing auth record and a null token both leave the token as an empty string, so the
        // request is still sent.
        if (auth == null || (accessToken = auth.getAccessToken()) == null) {
            accessToken = "";
        }
        String str = accessToken;
        ((RegisterView) getValue()).showProgress();
        this.registerRepository.registerProfile(str, nameBody, phoneBody, cityBody, vehicleTypeBody, vehicleNumberBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        new RegisterResultConsumer<>(this),
                        new HttpErrorHandler(this)
                );

    }

    public final RegisterView getRegisterView() {
        return getValue();
    }
}
