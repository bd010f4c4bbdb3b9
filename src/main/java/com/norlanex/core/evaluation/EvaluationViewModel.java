/*
 * Validates an odometer reading and posts it as an evaluation. The reading is checked against the
 * vehicle class maximum and against the latest verified reading in the saved evaluation schedule.
 * Rejections go to the caller's onError callback, and the request state flows through
 * statusLiveData. Call setEvalInfo before submitOdometer, because submissions use the stored id
 * and type; onCleared disposes pending requests.
 */
package com.norlanex.core.evaluation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlanex.base.IdleResult;
import com.norlanex.base.LoadingResult;
import com.norlanex.base.Resource;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.evaluation.EvaluationApi;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.evaluation.EvalScheduleMdl;
import com.norlanex.model.evaluation.EvaluationMdl;
import com.norlanex.model.profile.DriverProfileMdl;
import com.norlanex.model.profile.VehicleProfileMdl;
import com.norlanex.utils.RemoteConfigManager;

import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class EvaluationViewModel extends ViewModel {

  /**
   * Readings above these maxima, 99999 for motorcycles and 999999 for cars, are rejected as
   * EXCEED_MAX_POSSIBLE_VALUE.
   */
  private final int maxMotorcycleOdometer = 99999;

  /**
   * Starts as LoadingResult; submitEval switches it to IdleResult before each request.
   */
  private final MutableLiveData<Resource<Boolean>> statusLiveData = new MutableLiveData<>(LoadingResult.INSTANCE);

  /**
   * Holds the reading being validated; the history comparisons read it instead of the parameter.
   */
  private int lastOdometer;

  private CompositeDisposable disposables = new CompositeDisposable();

  private EvaluationType evalType = EvaluationType.NORMAL;

  private final EvaluationApi evalRepo;

  /**
   * Empty until setEvalInfo runs, so an earlier submission posts with an empty id and NORMAL type.
   */
  private String evalId = "";

  private final int maxCarOdometer = 999999;

  public EvaluationViewModel(EvaluationApi evalRepo) {
    this.evalRepo = evalRepo;
  }

  /**
   * Static accessor exposing the mutable LiveData inside the package; outside callers get the
   * read-only getStatusLiveData.
   */
  public static final MutableLiveData<Resource<Boolean>> statusLiveDataOf(EvaluationViewModel viewModel) {
    return viewModel.statusLiveData;
  }

  private final void submitEval(String odometer) {
    statusLiveData.setValue(IdleResult.INSTANCE);
    AuthMdl auth = AppPrefs.INSTANCE.getAuth();
    String accessToken;
    if (auth != null) {
      accessToken = auth.getAccessToken();
    } else {
      accessToken = null;
    }
    // With no stored auth or token, an empty token string is sent.
    String accToken = accessToken == null ? "" : accessToken;
    // The reading is sent as a text/plain body; the request runs on the io scheduler and results
    // are delivered on the main thread.
    Disposable disposable = evalRepo.postEvaluation(accToken, evalId,
            RequestBody.Companion.create(odometer, MediaType.Companion.parse("text/plain")))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new AuthResultConsumer<>(this), new LegacyErrorHandler<>(this));
    // Tracked so that onCleared cancels a request still in flight.
    disposables.add(disposable);
  }

  /**
   * Receives the difference from the last verified reading, so any drop passes. For example, last
   * 50000 with new 58000 gives 8000 and passes, while 61000 gives 11000 and fails.
   */
  private final boolean isOdometerInRange(int odometer, int lastVerifiedOdo) {
    return (lastVerifiedOdo < 0) || (odometer < 10000);
  }

  public final void setEvalInfo(String evalId, EvaluationType evalType) {
    this.evalId = evalId;
    this.evalType = evalType;
  }

  /**
   * Checks run in order: zero reading, class maximum, verified history, then the saved schedule.
   * Each check ends in exactly one submitEval or one onError call.
   */
  public final void submitOdometer(int odometer, Function1<? super OdometerError, Unit> onError) {
    MainActivity.Companion companion = MainActivity.Companion;
    DriverProfileMdl profile = companion.getDriverProfile();
    int lastVerifiedOdo = 0;
    VehicleProfileMdl vehicle;
    boolean motorcycle;
    // Without a profile or vehicle both class flags stay false, so any non-zero reading fails the
    // maximum check.
    if (profile != null && (vehicle = profile.getVehicle()) != null) {
      motorcycle = vehicle.isMotorcycleClass();
    } else {
      motorcycle = false;
    }
    DriverProfileMdl carProfile = companion.getDriverProfile();
    VehicleProfileMdl carVehicle;
    boolean car;
    if (carProfile != null && (carVehicle = carProfile.getVehicle()) != null) {
      car = carVehicle.isCarClass();
    } else {
      car = false;
    }
    // Read on every call, so a remote config change applies to the next submission.
    long resetDistanceLimit = RemoteConfigManager.INSTANCE.getLong("eval_odo_reset_distance_limit");
    OdometerError error;
    if (odometer != 0) {
      if (car && odometer <= maxCarOdometer || motorcycle && odometer <= maxMotorcycleOdometer) {
        lastOdometer = odometer;
        AppPrefs prefs = AppPrefs.INSTANCE;
        EvalScheduleMdl lastEvaluation = prefs.getEvalSchedule();
        List<EvaluationMdl> histories;
        if (lastEvaluation != null) {
          histories = lastEvaluation.getHistories();
        } else {
          histories = null;
        }
        if (histories == null) {
          histories = kotlin.collections.CollectionsKt.emptyList();
        }
        if (!histories.isEmpty()) {
          Iterator<EvaluationMdl> iterator = histories.iterator();
          // only the first verified history with a non-zero odometer is compared
          boolean checked = false;
          boolean submitted = false;
          while (iterator.hasNext()) {
            EvaluationMdl history = iterator.next();
            if (!checked && history.getVerified()) {
              lastVerifiedOdo = history.getOdometer();
              // A verified history with a zero odometer leaves checked false, so the next verified
              // entry is examined.
              if (lastVerifiedOdo != 0) {
                OdometerError historyError;
                if (isOdometerInRange(lastOdometer - lastVerifiedOdo, lastVerifiedOdo)) {
                  // Rollover example for a motorcycle with limit 1000: last 99500 and new 200 give
                  // 99999 - 99500 + 200 = 699, which is below the limit, so the reading is
                  // accepted.
                  int current = lastOdometer;
                  // a lower value is accepted when the odometer may have rolled over
                  if (current > lastVerifiedOdo || evalType == EvaluationType.REMOVAL && current >= lastVerifiedOdo
                          || motorcycle && maxMotorcycleOdometer - lastVerifiedOdo + current < resetDistanceLimit
                          || car && maxCarOdometer - lastVerifiedOdo + current < resetDistanceLimit) {
                    submitEval(String.valueOf(odometer));
                    submitted = true;
                    checked = true;
                    continue;
                  }
                  historyError = OdometerError.LESS_THAN_BEFORE;
                } else {
                  historyError = OdometerError.INVALID_VALUE_10000;
                }
                // After an error the loop continues but compares nothing else, and nothing is
                // submitted.
                onError.invoke(historyError);
                checked = true;
              }
            }
          }
          // A non-zero lastVerifiedOdo means a comparison already ended in submit or error.
          // Otherwise no usable verified history existed and the reading is submitted.
          if (lastVerifiedOdo != 0 || submitted) {
            return;
          }
          submitEval(String.valueOf(odometer));
          return;
        }
        // Reached only with an empty history list. Without a saved schedule entry, the reading is
        // submitted.
        EvalScheduleMdl latestSchedule = prefs.getEvalSchedule();
        // Any positive reading meets the last clause, so LESS_THAN_BEFORE is reached only for a
        // negative reading when the first schedule is verified.
        if (latestSchedule == null || latestSchedule.getSchedules().isEmpty()
                || !latestSchedule.getSchedules().get(0).getVerified() || lastOdometer > 0) {
          submitEval(String.valueOf(odometer));
          return;
        }
        error = OdometerError.LESS_THAN_BEFORE;
      } else {
        error = OdometerError.EXCEED_MAX_POSSIBLE_VALUE;
      }
    } else {
      error = OdometerError.ZERO_VALUE;
    }
    onError.invoke(error);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Cancels every tracked request, so no result arrives after the ViewModel is cleared.
    disposables.dispose();
  }

  public final LiveData<Resource<Boolean>> getStatusLiveData() {
    return statusLiveData;
  }
}
