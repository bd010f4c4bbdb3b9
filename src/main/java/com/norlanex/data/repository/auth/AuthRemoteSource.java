/*
 * Implements the auth data source by forwarding each request to one of four injected service APIs.
 * Login and social login go through ApiCallKt.safeApiCall as suspending calls that yield a Result;
 * safeApiCall receives a function object built from this source and the call's arguments. The
 * other methods return the service's RxJava Single directly. Most of them prefix the raw token
 * with "Bearer " to form the header value. The only state is the four final service references set
 * once in the constructor.
 */
package com.norlanex.data.repository.auth;

import com.norlanex.data.remote.AuthServiceApi;
import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.data.remote.SmartAuthServicesApi;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.auth.SocialLoginRequest;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.utils.ApiCallKt;
import com.norlanex.utils.Result;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

public final class AuthRemoteSource implements AuthDataSource {

    private final SmartAuthServicesApi smartAuthServices;
    private final OldV1ServicesApi oldV1Services;
    private final AuthServiceApi authServices;
    private final CommonServicesApi commonServices;

    public AuthRemoteSource(SmartAuthServicesApi smartAuthServices, OldV1ServicesApi oldV1Services,
                            AuthServiceApi authServices, CommonServicesApi commonServices) {

        // These Kotlin null checks throw before any field is assigned, so a source cannot be built
        // with a missing service.
        Intrinsics.checkNotNullParameter(smartAuthServices, "smartAuthServices");
        Intrinsics.checkNotNullParameter(oldV1Services, "oldV1Services");
        Intrinsics.checkNotNullParameter(authServices, "authServices");
        Intrinsics.checkNotNullParameter(commonServices, "commonServices");

        this.smartAuthServices = smartAuthServices;
        this.oldV1Services = oldV1Services;
        this.authServices = authServices;
        this.commonServices = commonServices;
    }

    /**
     * Static accessor that returns a source's private authServices, so code holding only a source
     * reference can reach it.
     */
    public static final AuthServiceApi accessAuthServices(AuthRemoteSource source) {
        return source.authServices;
    }

    @Override
    public Object login(RequestBody email, RequestBody password, String device_uuid,
                    String device_token, Continuation<? super Result<BaseMdlAuthV2<AuthMdl>>> continuation) {

        // The caller's continuation is handed to safeApiCall together with the function object,
        // and whatever safeApiCall returns is passed back unchanged.
        return ApiCallKt.safeApiCall((Function1) new LoginCoroutine(this, device_uuid, device_token, email, password), (Continuation) continuation);
    }

    @Override
    public Object socialLogin(SocialLoginRequest socialLoginRequest, String login_type, String token,
                                       Continuation<? super Result<BaseMdlAuthV2<AuthMdl>>> continuation) {

        return ApiCallKt.safeApiCall(
                (Function1) new SocialLoginCoroutine(this, login_type, token, socialLoginRequest)
                , (Continuation) continuation);
    }

    @Override
    public Single<BaseMdlEmptyAuth> logOut(String auth) {
        // The token is required; "abc" is sent as "Bearer abc".
        Intrinsics.checkNotNullParameter(auth, "auth");

        return this.authServices.postLogOut("application/json", "Bearer " + auth);
    }

    @Override
    public Single<BaseMdlEmptyAuth> postLog(String bearer, RequestBody device,
                                   RequestBody data) {

        // The service receives data before device, the reverse of this method's parameter order;
        // nothing is null-checked here.
        return this.commonServices.postLog("Bearer " + bearer, data, device);
    }

    @Override
    public Single<BaseMdlEmptyAuth> changePassword(String bearer, RequestBody old_password,
                                              RequestBody new_password1,
                                              RequestBody new_password2) {
        Intrinsics.checkNotNullParameter(bearer, "bearer");
        Intrinsics.checkNotNullParameter(old_password, "old_password");
        Intrinsics.checkNotNullParameter(new_password1, "new_password1");
        Intrinsics.checkNotNullParameter(new_password2, "new_password2");

        // bearer is forwarded as given, without the "Bearer " prefix the other methods add.
        return this.oldV1Services.changePassword(bearer, old_password, new_password1, new_password2);
    }

    @Override
    public Single<BaseMdlAuthV2<AuthMdl>> requestPasswordReset(RequestBody email) {
        // The request carries no token, only the JSON content type and the email body.
        return this.authServices.postResetPassword("application/json", email);
    }
}
