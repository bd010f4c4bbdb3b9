package com.norlanex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.data.repository.profile.ProfileRepository;
import com.norlanex.emergency.EmergencyContactApi;
import com.norlanex.model.EmergencyMdlRequest;
import com.norlanex.model.EmergencyMdlResponse;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.utils.ErrorWithCodeResult;
import com.norlanex.utils.SuccessResult;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's data sources, as its Koin graph builds them, against the backend stand-in; Rx calls run
 * on the io scheduler as the presenters run them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSourcesTest {

    @Rule
    public final AppRule app = new AppRule();

    private static RequestBody text(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    private static Object login(String email, String password) throws InterruptedException {
        AuthDataSource auth = KoinJavaComponent.get(AuthDataSource.class);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                auth.login(text(email), text(password), "Asia/Jakarta", "ID", continuation));
    }

    /** The access token of the seed driver; the profile repository adds "Bearer " itself. */
    @SuppressWarnings("unchecked")
    private static String token() throws InterruptedException {
        Object result = login(AppRule.EMAIL, AppRule.PASSWORD);
        AuthMdl auth = ((SuccessResult<BaseMdlAuthV2<AuthMdl>>) result).getData().getData();
        return auth.getAccessToken();
    }

    // E-mail login posts the form and parses the tokens; a wrong password gives the
    // server's message with its status.
    @Test
    public void loginParsesTheTokensOrTheServerError() throws Exception {
        assertTrue(token().length() > 0);
        assertTrue(Backend.requests().contains("POST api-service.example/5.8/login"));

        Object wrong = login(AppRule.EMAIL, "salah");
        assertEquals(422, ((ErrorWithCodeResult) wrong).getCode());
        assertEquals("These credentials do not match our records.", ((ErrorWithCodeResult) wrong).getErrorMessage());
    }

    // A profile update is answered from what was sent before.
    @Test
    public void profileReadsBackWhatWasUpdated() throws Exception {
        String token = token();
        ProfileRepository profiles = KoinJavaComponent.get(ProfileRepository.class);

        profiles.updateProfile(token, text("Budi Santoso"), null, text("081234567890"), null, null, null, null,
                null, null, null, null, null, null, null, null, null, null).subscribeOn(Schedulers.io()).blockingGet();

        assertEquals("Budi Santoso", profiles.getProfile(token).subscribeOn(Schedulers.io()).blockingGet().getData().getName());
    }

    // An added emergency contact is in the list.
    @Test
    public void emergencyContactAddedIsListed() throws Exception {
        String bearer = "Bearer " + token();
        EmergencyContactApi contacts = KoinJavaComponent.get(EmergencyContactApi.class);

        contacts.postContactEmergency(bearer, new EmergencyMdlRequest("Siti", "081298765432")).subscribeOn(Schedulers.io()).blockingGet();

        List<EmergencyMdlResponse> list = contacts.getContactEmergency(bearer).subscribeOn(Schedulers.io()).blockingGet().getData();
        assertEquals("Siti", list.get(list.size() - 1).getName());
        assertEquals("081298765432", list.get(list.size() - 1).getPhoneNumber());
    }
}
