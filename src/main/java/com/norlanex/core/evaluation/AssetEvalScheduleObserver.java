/*
 * Handles the asset evaluation schedule response. It hides the progress indicator, and on success
 * it saves the schedule to AppPrefs, publishes copies of the schedule and history lists to
 * MainActivity.Companion, and stores the first schedule as the next evaluation. If either list has
 * entries it shows the schedules in the presenter's view. Otherwise, including on failure or null
 * data, it shows the response message as an error.
 */
package com.norlanex.core.evaluation;

import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.assets.AssetEvalSchedule;
import com.norlanex.model.assets.AssetEvaluation;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AssetEvalScheduleObserver<T> implements Consumer<T> {
    final EvaluationPresenter presenter;

    public AssetEvalScheduleObserver(EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T response) {
        BaseMdlAuthV2 baseMdl = (BaseMdlAuthV2) response;
        // Hidden before the success check, so progress ends on both the data path and the error
        // path.
        EvaluationPresenter.getViewOf(this.presenter).hideProgress();
        if (baseMdl.getSuccess()) {
            AppPrefs appPrefs = AppPrefs.INSTANCE;
            // getData() is passed as is, so a null payload is also handed to
            // saveAssetEvalSchedule.
            appPrefs.saveAssetEvalSchedule((AssetEvalSchedule) baseMdl.getData());
            AssetEvalSchedule assetEvalSchedule = (AssetEvalSchedule) baseMdl.getData();
            List<AssetEvaluation> history = null;
            List<AssetEvaluation> assetEvaluation;
            if (assetEvalSchedule != null) {
                assetEvaluation = assetEvalSchedule.getSchedules();
            } else {
                assetEvaluation = null;
            }
            // A null list becomes an empty mutable copy, so the later firstOrNull and isEmpty
            // calls never see null.
            List schedules = kotlin.collections.CollectionsKt.toMutableList(assetEvaluation == null ? kotlin.collections.CollectionsKt.emptyList() : assetEvaluation);
            AssetEvalSchedule schedule = (AssetEvalSchedule) baseMdl.getData();
            if (schedule != null) {
                history = schedule.getHistories();
            }
            List histories = kotlin.collections.CollectionsKt.toMutableList(history == null ? kotlin.collections.CollectionsKt.emptyList() : history);
            MainActivity.Companion companion = MainActivity.Companion;
            companion.setAssetEvalSchedules(schedules);
            // With an empty list firstOrNull returns null, and the previously saved next
            // evaluation is left unchanged.
            AssetEvaluation nextPlan = (AssetEvaluation) kotlin.collections.CollectionsKt.firstOrNull(schedules);
            if (nextPlan != null) {
                appPrefs.saveEvalAssetNext(nextPlan);
            }
            companion.setAssetEvalHistories(histories);
            // For example, a successful response whose schedules and histories are both empty
            // falls through to showError.
            if (baseMdl.getData() != null && (!schedules.isEmpty() || !histories.isEmpty())) {
                EvaluationView view = EvaluationPresenter.getViewOf(this.presenter);
                Object data = baseMdl.getData();
                Intrinsics.checkNotNull(data);
                // The view gets the payload's own schedule list, not the copy published to the
                // companion.
                view.showAssetEvaluations(((AssetEvalSchedule) data).getSchedules());
                return;
            }
        }
        EvaluationPresenter.getViewOf(this.presenter).showError(baseMdl.getMessage());
    }
}
