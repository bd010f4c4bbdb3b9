/*
 * Handles the evaluation schedule response. It hides progress, and on success it saves the
 * schedule to AppPrefs and publishes mutable copies of its schedules and histories to
 * MainActivity.Companion. It shows the schedules when either list has entries, and otherwise shows
 * the response message as an error. Unlike the asset variant, it stores no next evaluation.
 */
package com.norlanex.core.evaluation;

import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.evaluation.EvalScheduleMdl;
import com.norlanex.model.evaluation.EvaluationMdl;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class EvalScheduleObserver<T> implements Consumer<T> {

    final EvaluationPresenter viewModel;

    public EvalScheduleObserver(EvaluationPresenter evalViewModel3) {
        this.viewModel = evalViewModel3;
    }

    @Override
    public final void accept(T baseMdl) {
        BaseMdlAuthV2 items = (BaseMdlAuthV2) baseMdl;
        // Done before branching, so progress is hidden on success and error paths alike.
        EvaluationPresenter.getViewOf(this.viewModel).hideProgress();
        if (items.getSuccess()) {
            AppPrefs.INSTANCE.saveEvalSchedule((EvalScheduleMdl) items.getData());
            EvalScheduleMdl data = (EvalScheduleMdl) items.getData();
            List<EvaluationMdl> histories = null;
            List<EvaluationMdl> schedules;
            if (data != null) {
                schedules = data.getSchedules();
            } else {
                schedules = null;
            }
            // A null schedule list, or null data, becomes an empty mutable list, so the emptiness
            // test below needs no null checks.
            List list = kotlin.collections.CollectionsKt.toMutableList(schedules == null ? kotlin.collections.CollectionsKt.emptyList() : schedules);
            EvalScheduleMdl historyData = (EvalScheduleMdl) items.getData();
            if (historyData != null) {
                histories = historyData.getHistories();
            }
            List historyList = kotlin.collections.CollectionsKt.toMutableList(histories == null ? kotlin.collections.CollectionsKt.emptyList() : histories);
            MainActivity.Companion companion = MainActivity.Companion;
            companion.setEvalSchedules(list);
            companion.setEvalHistories(historyList);
            // For example, success with data but empty schedules and histories reaches showError
            // with the server message.
            if (items.getData() != null && (!list.isEmpty() || !historyList.isEmpty())) {
                // Passes the copied list, the same instance given to setEvalSchedules.
                EvaluationPresenter.getViewOf(this.viewModel).showEvaluations(list);
                return;
            }
        }
        EvaluationPresenter.getViewOf(this.viewModel).showError(items.getMessage());
    }
}
