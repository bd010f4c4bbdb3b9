package com.norlanex.data.repository.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import com.norlanex.data.remote.AuthServiceApi;
import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.data.remote.SmartAuthServicesApi;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.utils.ErrorWithCodeResult;
import com.norlanex.utils.SuccessResult;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** E-mail login through the auth data source, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthRemoteSourceTest {

    private AuthRemoteSource source;

    @Before
    public void setUp() {
        Backend.reset();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api-service.example/5.8/")
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        source = new AuthRemoteSource(retrofit.create(SmartAuthServicesApi.class), retrofit.create(OldV1ServicesApi.class),
                retrofit.create(AuthServiceApi.class), retrofit.create(CommonServicesApi.class));
    }

    private Object login(String email, String password) throws InterruptedException {
        MediaType text = MediaType.parse("text/plain");
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                source.login(RequestBody.create(email, text), RequestBody.create(password, text), "Asia/Jakarta", "ID", continuation));
    }

    @Test
    public void loginPostsTheFormAndParsesTheTokens() throws Exception {
        Object result = login("driver@norlanex.example", "rahasia123");

        assertTrue(String.valueOf(result), result instanceof SuccessResult);
        @SuppressWarnings("unchecked")
        AuthMdl auth = ((SuccessResult<BaseMdlAuthV2<AuthMdl>>) result).getData().getData();
        assertFalse(auth.getAccessToken().isEmpty());
        assertFalse(auth.getRefreshToken().isEmpty());
        assertTrue(Backend.requests().contains("POST api-service.example/5.8/login"));
    }

    @Test
    public void wrongPasswordGivesTheServerMessageWithItsCode() throws Exception {
        Object result = login("driver@norlanex.example", "salah");

        assertTrue(String.valueOf(result), result instanceof ErrorWithCodeResult);
        assertEquals(422, ((ErrorWithCodeResult) result).getCode());
        assertEquals("These credentials do not match our records.", ((ErrorWithCodeResult) result).getErrorMessage());
    }
}
