/*
 * Presenter for the evaluation calendar screen. It fetches evaluations and asset evaluations with
 * RxJava on the io scheduler and delivers results on the main thread through observer classes that
 * call back into it. It turns evaluation date ranges into per-day calendar events, each carrying a
 * status code. Error messages containing "revoke" trigger a server log-out, and other messages go
 * to the view. It also checks the current time against an operational-hours range read from remote
 * config.
 */
package com.norlanex.core.evaluation;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.evaluation.EvaluationApi;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.evaluation.EvaluationMdl;
import com.norlanex.utils.AppLogger;
import com.norlanex.utils.RemoteConfigManager;
import com.norlanex.utils.date.DateFormatterHolder;
import com.norlanex.utils.date.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class EvaluationPresenter extends BasePresenter<EvaluationView> {

    /**
     * Each repository serves one call: authRepository the log-out, evaluationRepository the
     * evaluation list, assetsRepository the asset evaluations.
     */
    private final AuthDataSource authRepository;
    private final EvaluationApi evaluationRepository;
    private final AssignmentDataSource assetsRepository;

    public EvaluationPresenter(EvaluationView view, AuthDataSource authRepo, EvaluationApi evalRepo, AssignmentDataSource assetsRepo) {
        super(view);
        authRepository = authRepo;
        evaluationRepository = evalRepo;
        assetsRepository = assetsRepo;
    }

    // Lets the subscription callbacks reach the view.
    public static final EvaluationView getViewOf(EvaluationPresenter presenter) {
        return presenter.getValue();
    }

    // Lets the error handlers hand over an error message.
    public final void forwardLink(String message) {
        handleRevokeResult(message);
    }

    // Lets the subscription callbacks hand over an error message.
    public static final void handleRevokeResultOf(EvaluationPresenter presenter, String message) {
        presenter.handleRevokeResult(message);
    }

    /**
     * dateStr must be yyyy-MM-dd. It is parsed as midnight in the device's default time zone, and
     * those epoch millis go to the view with the status code. An unparseable string is logged and
     * dropped, so that day simply has no event.
     */
    private void addEvent(String dateStr, EvaluationStatus status) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = df.parse(dateStr);
            getValue().addCalendarEvent(date.getTime(), status.getCode());
        } catch (ParseException e) {
            AppLogger.instance.log("Calendar", "addEvent: " + e.getMessage());
        }
    }

    /**
     * Sends a log-out request with a Bearer header built from the stored access token, or an empty
     * token when no auth is stored. The result goes to EvaluationErrorObserver and any failure to
     * ViewModelErrorHandler.
     */
    private void validateToken() {
        String token;
        AuthMdl authData = AppPrefs.INSTANCE.getAuth();
        if (authData == null || (token = authData.getAccessToken()) == null) {
            token = "";
        }
        authRepository.logOut("Bearer " + token)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new EvaluationErrorObserver<>(this),
                        new ViewModelErrorHandler<>(this));
    }

    private void handleRevokeResult(String message) {
        // Progress is hidden before branching, so it ends in both the log-out and the error case.
        getValue().hideProgress();
        // The match is case-sensitive and may appear anywhere in the message. For example, "token
        // revoked" triggers the log-out, but "Revoked" falls through to showError3.
        if (new kotlin.text.Regex("revoke").containsMatchIn(message)) {
            validateToken();
        } else {
            getValue().showError3(message);
        }
    }

    public final void scheduleRange(String start, String end) {
        try {
            // A missing end, or one equal to start, means a single day. start must then be a
            // parsable UTC date-time, and a null start throws and is swallowed by the catch below.
            if (end == null || Objects.equals(end, start)) {
                DateUtils fmt = DateFormatterHolder.parser;
                Objects.requireNonNull(start);
                String singleDate = fmt.formatDateOnly(fmt.parseDateTimeUtc(start));
                addEvent(singleDate, EvaluationStatus.SCHEDULED);
            } else {
                DateUtils fmt2 = DateFormatterHolder.parser;
                Objects.requireNonNull(start);
                // Each date-time in the range is normalised, cut to its date, and added as a
                // SCHEDULED day.
                List<String> list = fmt2.listDateTimesInRange(start, end);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String dt = (String) it.next();
                    DateUtils fmt3 = DateFormatterHolder.parser;
                    addEvent(fmt3.formatDateOnly(fmt3.normalizeDate(dt)), EvaluationStatus.SCHEDULED);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the list in order and adds one event per day of each entry, with a status chosen from
     * that entry's flags. An exception on any entry ends the whole walk, and later entries get no
     * events.
     */
    public final void scheduleEvaluations(List<EvaluationMdl> evaluationMdl) {
        try {
            DateUtils fmt = DateFormatterHolder.parser;
            int next = 0;
            int length = evaluationMdl.size();
            while (true) {
                int index = next;
                if (index >= length) {
                    return;
                }
                next = index + 1;
                // Multi-day branch: the formatted end date is non-empty and differs from the
                // formatted start. Otherwise the entry becomes a single event on its start date.
                if (fmt.formatLongDate(String.valueOf(evaluationMdl.get(index).getEndDate()), false).length() > 0
                        && !Objects.equals(fmt.formatLongDate(String.valueOf(evaluationMdl.get(index).getEndDate()), false),
                                fmt.formatLongDate(String.valueOf(evaluationMdl.get(index).getStartDate()), false))) {
                    EvaluationStatus status;
                    // Entries other than the one at CollectionsKt.getLastIndex(evaluationMdl) compare their days
                    // with that entry's days. A matching day becomes REMOVAL unless the entry is
                    // rejected or verified. addEvent runs once per day of this entry.
                    if (index != kotlin.collections.CollectionsKt.getLastIndex(evaluationMdl)) {
                        String startDate = evaluationMdl.get(index).getStartDate();
                        Objects.requireNonNull(startDate);
                        String endDate = evaluationMdl.get(index).getEndDate();
                        Objects.requireNonNull(endDate);
                        List<String> dateList = fmt.listDateTimesInRange(startDate, endDate);
                        String startDateUS = evaluationMdl.get(kotlin.collections.CollectionsKt.getLastIndex(evaluationMdl)).getStartDate();
                        Objects.requireNonNull(startDateUS);
                        String endDateUS = evaluationMdl.get(kotlin.collections.CollectionsKt.getLastIndex(evaluationMdl)).getEndDate();
                        Objects.requireNonNull(endDateUS);
                        List<String> dateListUS = fmt.listDateTimesInRange(startDateUS, endDateUS);
                        Iterator it = dateList.iterator();
                        while (it.hasNext()) {
                            String utcDate = (String) it.next();
                            DateUtils fmt2 = DateFormatterHolder.parser;
                            String date = fmt2.formatDateOnly(fmt2.normalizeDate(utcDate));
                            // matches is set if any day of the last entry equals this day, and the
                            // inner loop scans all of them. For example, if entry 0 spans 1–3 May
                            // and the last entry spans 3–4 May, then 3 May becomes REMOVAL when
                            // entry 0 is neither rejected nor verified, while 1 and 2 May stay
                            // SCHEDULED.
                            boolean matches = false;
                            Iterator it2 = dateListUS.iterator();
                            while (it2.hasNext()) {
                                String usDate = (String) it2.next();
                                DateUtils fmt3 = DateFormatterHolder.parser;
                                String usDate2 = fmt3.formatDateOnly(fmt3.normalizeDate(usDate));
                                if (Objects.equals(date, usDate2)) {
                                    matches = true;
                                }
                            }
                            // Priority is rejected, then verified, then overlap, then scheduled,
                            // so an overlapping verified day still shows SUCCESS.
                            if (evaluationMdl.get(index).getRejected()) {
                                status = EvaluationStatus.REJECTED;
                            } else if (evaluationMdl.get(index).getVerified()) {
                                status = EvaluationStatus.SUCCESS;
                            } else if (matches) {
                                status = EvaluationStatus.REMOVAL;
                            } else {
                                status = EvaluationStatus.SCHEDULED;
                            }
                            addEvent(date, status);
                        }
                    } else {
                        EvaluationStatus status2;
                        // The last entry has no later entry to compare with, so its own mustRemove
                        // flag decides REMOVAL, with the same priority order.
                        if (evaluationMdl.get(index).getRejected()) {
                            status2 = EvaluationStatus.REJECTED;
                        } else if (evaluationMdl.get(index).getVerified()) {
                            status2 = EvaluationStatus.SUCCESS;
                        } else if (evaluationMdl.get(index).getMustRemove()) {
                            status2 = EvaluationStatus.REMOVAL;
                        } else {
                            status2 = EvaluationStatus.SCHEDULED;
                        }
                        String startDate2 = evaluationMdl.get(index).getStartDate();
                        Objects.requireNonNull(startDate2);
                        String endDate2 = evaluationMdl.get(index).getEndDate();
                        Objects.requireNonNull(endDate2);
                        Iterator it3 = fmt.listDateTimesInRange(startDate2, endDate2).iterator();
                        while (it3.hasNext()) {
                            String date2 = (String) it3.next();
                            DateUtils fmt4 = DateFormatterHolder.parser;
                            addEvent(fmt4.formatDateOnly(fmt4.normalizeDate(date2)), status2);
                        }
                    }
                } else {
                    // Single-day entries take the start date's day and the same flag priority,
                    // with mustRemove in the overlap's place. A null start throws and ends the
                    // walk.
                    String dateStart = evaluationMdl.get(index).getStartDate();
                    Objects.requireNonNull(dateStart);
                    EvaluationStatus status3;
                    if (evaluationMdl.get(index).getRejected()) {
                        status3 = EvaluationStatus.REJECTED;
                    } else if (evaluationMdl.get(index).getVerified()) {
                        status3 = EvaluationStatus.SUCCESS;
                    } else if (evaluationMdl.get(index).getMustRemove()) {
                        status3 = EvaluationStatus.REMOVAL;
                    } else {
                        status3 = EvaluationStatus.SCHEDULED;
                    }
                    String singleDate = fmt.formatDateOnly(fmt.parseDateTimeUtc(dateStart));
                    addEvent(singleDate, status3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one event for start's day with the given status. Any parse failure is printed and no
     * event is added.
     */
    public final void addEventForDate(String start, EvaluationStatus status) {
        try {
            DateUtils fmt = DateFormatterHolder.parser;
            addEvent(fmt.formatDateOnly(fmt.normalizeDate(start)), status);
            timber.log.Timber.d("Date: " + start + ", " + status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progress, then requests asset evaluations with the stored token, or an empty token
     * when none is stored. Success goes to AssetEvalScheduleObserver and failure to
     * StaticErrorHandler.
     */
    public final void loadAssets() {
        String token;
        getValue().showProgress();
        AuthMdl authData = AppPrefs.INSTANCE.getAuth();
        if (authData == null || (token = authData.getAccessToken()) == null) {
            token = "";
        }
        assetsRepository.getAssetEvaluation(token)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new AssetEvalScheduleObserver<>(this),
                        new StaticErrorHandler<>(this));
    }

    /**
     * The catch only covers failures while building the request. Errors from the stream itself
     * reach ApiErrorHandler instead.
     */
    public final void loadEvaluations() {
        try {
            AuthMdl authData = AppPrefs.INSTANCE.getAuth();
            String accessToken;
            if (authData == null) {
                accessToken = null;
            } else {
                accessToken = authData.getAccessToken();
            }
            String token = accessToken == null ? "" : accessToken;
            getValue().showProgress();
            evaluationRepository.getEvaluation(token)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new EvalScheduleObserver<>(this),
                            new ApiErrorHandler<>(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads an hour range from remote config, splits it into two times, and builds today's open
     * and close moments to minute precision. The check is half-open: with 08:00–17:00, 08:00 is
     * inside and 17:00 is outside. A range past midnight, such as 22:00–06:00, is never inside.
     * Any split or parse failure returns false without notifying the view. The current time is
     * parsed outside the try, so a failure there propagates to the caller.
     */
    public final boolean isWithinOperationalHours() {
        String hours = RemoteConfigManager.instance.getString("eval_operational_hour_range");
        DateUtils fmt = DateFormatterHolder.parser;
        long now = fmt.parseToMillis(fmt.formatNow("dd-MM-yyyy HH:mm"), "dd-MM-yyyy HH:mm");
        boolean isInside;
        try {
            String[] times = fmt.splitTimeRange(hours);
            String today = fmt.formatNow("dd-MM-yyyy");
            long openTime = fmt.parseToMillis(today + ' ' + times[0], "dd-MM-yyyy HH:mm");
            long closeTime = fmt.parseToMillis(today + ' ' + times[1], "dd-MM-yyyy HH:mm");
            isInside = openTime <= now && now < closeTime;
            if (!isInside) {
                getValue().showOutOfHours(hours);
            }
        } catch (Exception e) {
            isInside = false;
        }
        return isInside;
    }

    public final void logout(String message) {
        // Stored preferences, including auth, are cleared before the view shows the message.
        AppPrefs.INSTANCE.clearAll();
        getValue().showMessage(message);
    }
}
