/*
 * Gives OkHttp a retry request after a server rejects a call, using the tokens kept in AppPrefs.
 * authenticate gives up by returning null in three cases: the rejected request carried no bearer
 * header, no access token is stored, or the chain already holds three responses. Otherwise it
 * takes this instance's lock and re-reads the stored auth. It then either reuses a token another
 * call has already stored, or refreshes through AuthServiceApi, saves the result and rebuilds the
 * request with it. A null return makes OkHttp hand the rejected response back to the caller.
 */
package com.norlanex.data.remote;

import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.prefs.AppPrefs;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Route;

import retrofit2.Response;

/**
 * Refreshes the stored access token when a request sent with a bearer token is rejected,
 * and retries that request with the new token.
 */
public final class AuthInterceptor implements Authenticator {
  private final AuthServiceApi authServices;

  public AuthInterceptor(AuthServiceApi authServices) {
    this.authServices = authServices;
  }

  /**
   * Sends the refresh token as a text/plain body, with the old access token as the bearer header.
   * execute() blocks the OkHttp thread until the server answers. If auth or either token is
   * missing, it returns null without any network call. An IOException from the call propagates out
   * of authenticate.
   */
  private final Response<BaseMdlAuthV2<AuthMdl>> refreshAuthToken(AuthMdl auth) throws IOException {
    String refreshToken = auth != null ? auth.getRefreshToken() : null;
    RequestBody requestToken = refreshToken != null ? RequestBody.Companion.create(refreshToken, MediaType.Companion.parse("text/plain")) : null;

    String accessToken = auth != null ? auth.getAccessToken() : null;
    String bearerToken = "Bearer " + accessToken;

    if (requestToken != null && accessToken != null) {
      return authServices.refreshToken("application/json", bearerToken, requestToken).execute();
    }

    return null;
  }

  /**
   * True only when the Authorization header on response.request() starts with "Bearer ".
   */
  private final boolean hasBearerToken(okhttp3.Response response) {
    String header = response.request().header("Authorization");
    timber.log.Timber.d("response header: " + (header != null ? StringsKt.slice(header, new IntRange(0, 5)) : null));
    return header != null && StringsKt.startsWith(header, "Bearer ", false);
  }

  /**
   * Counts this response plus each one reached by following priorResponse() until null. A response with two
   * earlier ones gives 3.
   */
  private final int countPriorResponses(okhttp3.Response response) {
    okhttp3.Response priorResponse = response;
    int result = 1;
    while (priorResponse != null) {
      priorResponse = priorResponse.priorResponse();
      if (priorResponse != null) {
        result++;
      }
    }
    return result;
  }

  @Override
  public Request authenticate(Route chain, okhttp3.Response response) throws IOException {
    timber.log.Timber.d("Auth interception on " + response.request().url().uri().toASCIIString());

    AuthMdl auth = AppPrefs.INSTANCE.getAuth();

    // Both give-up flags start true, so a request without a bearer header falls straight to the
    // give-up branch. Only a stored, non-empty token clears returnRequest and hands the decision
    // to the retry count.
    CharSequence accessToken = null;
    boolean requestHasAuth = hasBearerToken(response);
    boolean otherReasonsTillDeath = true;
    boolean returnRequest = true;

    if (requestHasAuth) {
      accessToken = auth != null ? auth.getAccessToken() : null;
      returnRequest = (accessToken == null || accessToken.length() == 0);
      if (!returnRequest) {
        // Example: the first rejection counts 1 and the rejection of its retry counts 2, so both
        // go on to refresh. A third rejection counts 3 and stops, which allows at most two
        // retries.
        otherReasonsTillDeath = countPriorResponses(response) >= 3;
      }
    }

    if (returnRequest || otherReasonsTillDeath) {
      timber.log.Timber.d("Cancel auth interception");
      timber.log.Timber.d("is request doesn't have auth? " + (!hasBearerToken(response)));

      CharSequence isCurrentAccessTokenEmpty = auth != null ? auth.getAccessToken() : null;
      timber.log.Timber.d("is current access token empty? " + ((isCurrentAccessTokenEmpty == null || isCurrentAccessTokenEmpty.length() == 0)));
      timber.log.Timber.d("try count: " + countPriorResponses(response));
      return null;
    }

    // Serializes refreshes among threads that share this authenticator. The auth is read again
    // inside the lock because a thread that waited may find the token already replaced.
    synchronized (this) {
      AuthMdl currentAuth = AppPrefs.INSTANCE.getAuth();
      String currentToken = currentAuth != null ? currentAuth.getAccessToken() : null;
      if (currentToken != null && currentToken.length() > 0
          && !("Bearer " + currentToken).equals(response.request().header("Authorization"))) {
        // Another request already stored a newer token, so retry with it instead of refreshing.
        return response.request().newBuilder().header("Authorization", "Bearer " + currentToken).build();
      }
      Response<BaseMdlAuthV2<AuthMdl>> newAuthResponse = refreshAuthToken(currentAuth);
      if (newAuthResponse != null && newAuthResponse.isSuccessful()) {
        BaseMdlAuthV2<AuthMdl> nTemp = newAuthResponse.body();
        AuthMdl newAuth = nTemp != null ? nTemp.getData() : null;

        // Stored before returning so that threads waiting on the lock see the new token in the
        // header comparison above.
        AppPrefs.INSTANCE.setAuth(newAuth);

        String header = "Bearer " + (newAuth != null ? newAuth.getAccessToken() : null);
        timber.log.Timber.d("Got new auth token");

        Request.Builder newRequestBuilder = response.request().newBuilder();
        newRequestBuilder.header("Authorization", header);
        newRequestBuilder.addHeader("Accept", "application/json");

        return newRequestBuilder.build();
      } else {
        timber.log.Timber.d("Can't refresh auth token");
      }
      // Reached when the refresh was skipped for lack of tokens or the server did not accept it;
      // null ends the retries for this call.
      return null;
    }
  }
}
