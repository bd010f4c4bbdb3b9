/*
 * Runs the network work and photo checks for a camera evaluation screen shown through UploadView.
 * validatePhoto checks photo bytes by their EXIF timestamp before it calls back. Photos upload
 * either to the asset endpoint or to the evaluation endpoint, and each upload carries its list
 * index so the consumers can report results for the right slot. Except for validateAuth, each
 * request reads the access token from AppPrefs at call time. All requests subscribe on the IO
 * scheduler and deliver results on the Android main thread. validateAuth sends a logout request,
 * and its success path ends in logout(), which clears stored preferences.
 */
package com.norlanex.core.camera;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.evaluation.EvaluationApi;
import com.norlanex.format.NetworkUsageReporter;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.utils.date.DateUtils;

import java.time.LocalDateTime;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class CameraPresenter extends BasePresenter<UploadView> {
  /**
   * Used for the logout request and for both log-posting calls.
   */
  private final AuthDataSource authRepo;
  /**
   * Used only by uploadPhotoEvaluation.
   */
  private final EvaluationApi evalRepo;
  /**
   * Used only by uploadPhoto.
   */
  private final AssignmentDataSource assetsRepo;
  /**
   * Supplies the JSON usage report that sendDataUsageLog sends.
   */
  private final NetworkUsageReporter networkManager;

  public CameraPresenter(UploadView mView, AuthDataSource authRepo, EvaluationApi evalRepo, AssignmentDataSource assetsRepo, NetworkUsageReporter networkManager) {
    super(mView);
    Intrinsics.checkNotNullParameter(mView, "mView");
    Intrinsics.checkNotNullParameter(authRepo, "authRepo");
    Intrinsics.checkNotNullParameter(evalRepo, "evalRepo");
    Intrinsics.checkNotNullParameter(assetsRepo, "assetsRepo");
    Intrinsics.checkNotNullParameter(networkManager, "networkManager");
    this.authRepo = authRepo;
    this.evalRepo = evalRepo;
    this.assetsRepo = assetsRepo;
    this.networkManager = networkManager;
  }

  /**
   * Static accessor so the result consumers in this package can reach the view; it returns
   * BasePresenter.getValue().
   */
  public static final UploadView getView(CameraPresenter $this) {
    return $this.getValue();
  }

    /**
     * Writes the bytes to a temp file so ExifInterface can read them, then copies each listed tag
     * that has a value into a new map. Tags without a value are left out rather than stored as
     * null. Any exception, including a null byte array failing at write, gives an empty map. The
     * finally block deletes the temp file whether or not reading succeeded.
     */
    private final Map<String, String> extractExif(byte[] imageBytes) {
        File tempFile = null;
        try {
            // With a null suffix, createTempFile uses the default .tmp suffix in the default temp
            // directory.
            tempFile = File.createTempFile("img-eval", null);

            FileOutputStream opStream = new FileOutputStream(tempFile);
            opStream.write(imageBytes);
            opStream.close();

            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(tempFile);
            // validatePhoto reads only DateTime; the other tags only appear in the debug log
            // below.
            String[] tags = {
                    "DateTime",
                    "DateTimeOriginal",
                    "DateTimeDigitized",
                    "GPSLatitude",
                    "GPSLongitude",
                    "ImageDescription",
                    "Make",
                    "Model",
                    "Software",
                    "LensMake",
                    "LensModel",
                    "Orientation"
            };

            Map<String, String> map = new HashMap<>();
            for (String tag: tags) {
                String tagString = exif.getAttribute(tag);
                if (tagString != null) {
                    map.put(tag, tagString);
                }
            }
            timber.log.Timber.d("Exif map: " + map);

            return map;
        } catch (Exception exception) {
            timber.log.Timber.d(exception);
            return MapsKt.emptyMap();
        } finally {
            if (tempFile != null) {
                tempFile.delete();
            }
        }
    }

  /**
   * Extraction, parsing and both callbacks all run synchronously on the calling thread, including
   * the temp-file I/O. Worked example: if now is 10:00, the cutoff is 10:00 the previous day. A
   * DateTime of 10:01 that day is accepted, while 09:59 or exactly 10:00 is rejected, because
   * isAfter is strict.
   */
  public final void validatePhoto(byte[] imageBytes, kotlin.jvm.functions.Function0<kotlin.Unit> onValid, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onInvalid) {
      Intrinsics.checkNotNullParameter(onValid, "onValid");
      Intrinsics.checkNotNullParameter(onInvalid, "onInvalid");

      Map<String, String> exif = extractExif(imageBytes);
      String exifDateTime = exif.get("DateTime");
      // EXIF writes the date part with colons, which is why the pattern uses them. The value
      // carries no zone, so it is compared against the device's local clock.
      LocalDateTime parsedDateTime = DateUtils.DateParser.parseLocalDateTime(exifDateTime, "yyyy:MM:dd HH:mm:ss");
      timber.log.Timber.d("exifDateTime: " + exifDateTime + " -- " + parsedDateTime);
      // Only photos taken within the last day are accepted
      if (parsedDateTime.isAfter(LocalDateTime.now().minusDays(1L))) {
          onValid.invoke();
      } else {
          onInvalid.invoke("Gagal mengupload gambar, silahkan ambil gambar kembali [600]");
      }
  }

  /**
   * Unlike the other requests, this one takes the token as an argument and adds the "Bearer "
   * prefix itself. On success, LogoutSuccessConsumer logs the message and calls logout(); errors
   * go to LogoutErrorHandler with this presenter.
   */
  public final void validateAuth(String authToken) {
      Intrinsics.checkNotNullParameter(authToken, "auth");
      Intrinsics.checkNotNullExpressionValue(authRepo.logOut("Bearer " + authToken)
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .subscribe(new LogoutSuccessConsumer<>(this), new LogoutErrorHandler<>(this)),
              "observeOn(AndroidSchedul…}\n            }\n        )");
  }


  /**
   * Sends the same logout request again; this method keeps no count and adds no delay.
   */
  public final void retry(String authToken) {
    validateAuth(authToken);
  }

  /**
   * Reached from LogoutSuccessConsumer on the main thread. It clears everything in AppPrefs, then
   * hides the view's loading state.
   */
  public final void logout() {
    AppPrefs.INSTANCE.clearAll();
    getValue().hideLoading();
  }

  public final void uploadPhoto(String evaluation_uuid, File imageFile, int index) {
    Intrinsics.checkNotNullParameter(evaluation_uuid, "evaluation_uuid");
    Intrinsics.checkNotNullParameter(imageFile, "imageFile");

    // If no auth is stored, or its token is null, an empty string is sent and the upload still
    // goes out.
    AuthMdl auth = AppPrefs.INSTANCE.getAuth();
    String authTokenDefaulted = auth != null ? auth.getAccessToken() : null;
    String authToken = authTokenDefaulted != null ? authTokenDefaulted : "";

    // OkHttp reads a File body when the request is written on the IO thread, so the file must
    // still exist at that point.
    RequestBody imageBody = RequestBody.Companion.create(imageFile, MediaType.Companion.parse("image/*"));
    // index is passed into both the success and the error consumer so either one can report on the
    // right photo slot. The error handler also gets the token that was used.
    Intrinsics.checkNotNullExpressionValue(assetsRepo.uploadAssetImage(authToken, evaluation_uuid, imageBody)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new PhotoUploadConsumer<>(this, index), new RetryErrorHandler<>(this, authToken, index)),
            "observeOn(AndroidSchedul…}\n            }\n        )");
  }

  /**
   * Posts the usage report under the fixed tag DATA_USAGE. buildUsageJson runs on the calling
   * thread while the bodies are built, before the request moves to IO. The response message is
   * only debug-logged.
   */
  public final void sendDataUsageLog() {
    AuthMdl auth = AppPrefs.INSTANCE.getAuth();
    String authTokenDefaulted = auth != null ? auth.getAccessToken() : null;
    String authToken = authTokenDefaulted != null ? authTokenDefaulted : "";

    RequestBody tagBody = RequestBody.Companion.create("DATA_USAGE", MediaType.Companion.parse("text/plain"));
    RequestBody logBody = RequestBody.Companion.create(networkManager.buildUsageJson(), MediaType.Companion.parse("application/json"));

    Intrinsics.checkNotNullExpressionValue(authRepo.postLog(authToken, tagBody, logBody)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new ErrorLogConsumer<>(), new LoggingErrorHandler<>()),
            "observeOn(AndroidSchedul…}\n            }\n        )");
  }

  /**
   * Follows the same path as uploadPhoto, but posts to the evaluation endpoint with both
   * identifiers, and success goes to PhotoSubmitConsumer.
   */
  public final void uploadPhotoEvaluation(String evaluation_uuid, String photo_uuid, File imageFile, int index) {
    Intrinsics.checkNotNullParameter(evaluation_uuid, "evaluation_uuid");
    Intrinsics.checkNotNullParameter(photo_uuid, "photo_uuid");
    Intrinsics.checkNotNullParameter(imageFile, "imageFile");

    AuthMdl auth = AppPrefs.INSTANCE.getAuth();
    String authTokenDefaulted = auth != null ? auth.getAccessToken() : null;
    String authToken = authTokenDefaulted != null ? authTokenDefaulted : "";

    RequestBody imageBody = RequestBody.Companion.create(imageFile, MediaType.Companion.parse("image/*"));
    Intrinsics.checkNotNullExpressionValue(evalRepo.postEvaluationImage(authToken, evaluation_uuid, photo_uuid, imageBody)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new PhotoSubmitConsumer<>(this, index), new RetryErrorHandler<>(this, authToken, index)),
            "observeOn(AndroidSchedul…}\n            }\n        )");
  }

  /**
   * Uses the same log endpoint as sendDataUsageLog, with both tag and message sent as text/plain.
   * The response is only debug-logged.
   */
  public final void sendLog(String tag, String message) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(message, "message");

    AuthMdl auth = AppPrefs.INSTANCE.getAuth();
    String authTokenDefaulted = auth != null ? auth.getAccessToken() : null;
    String authToken = authTokenDefaulted != null ? authTokenDefaulted : "";

    RequestBody tagBody = RequestBody.Companion.create(tag, MediaType.Companion.parse("text/plain"));
    RequestBody logBody = RequestBody.Companion.create(message, MediaType.Companion.parse("text/plain"));

    Intrinsics.checkNotNullExpressionValue(authRepo.postLog(authToken, tagBody, logBody)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new LogMessageConsumer<>(), new ErrorMessageHandler<>()),
            "observeOn(AndroidSchedul…}\n            }\n        )");
  }
}
