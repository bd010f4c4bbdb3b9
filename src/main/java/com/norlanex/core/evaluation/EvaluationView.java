/*
 * Screen contract the presenter drives. Calendar events arrive as epoch millis plus an
 * EvaluationStatus code, loaded lists are handed over whole, and errors, messages and out-of-hours
 * notices are shown as text.
 */
package com.norlanex.core.evaluation;

import com.norlanex.base.BaseView;
import com.norlanex.model.assets.AssetEvaluation;
import com.norlanex.model.evaluation.EvaluationMdl;

import java.util.List;

public interface EvaluationView extends BaseView {
    void addCalendarEvent(long j, int i);

    void showAssetEvaluations(List<AssetEvaluation> list);

    void showError3(String message);

    void showEvaluations(List<EvaluationMdl> list);

    void showMessage(String message);

    void showOutOfHours(String hours);
}
