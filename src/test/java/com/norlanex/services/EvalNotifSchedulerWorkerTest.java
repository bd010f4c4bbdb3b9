/*
 * Follows the evaluation reminder from scheduling to the screen it opens. Opening the Report tab
 * must enqueue the unique work named EvalNotifScheduler. The test then stops the main screen and
 * forces AppForegroundTracker's started count to zero so the app counts as backgrounded. It runs
 * the worker's suspending doWork directly and checks the posted notification's extra. Finally it
 * opens the DialogPopUpReporting activity that was started and presses the positive button, which
 * must start MainActivity with "open_report".
 */
package com.norlanex.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.norlanex.AppRule;
import com.norlanex.core.evaluation.ReportSteps;
import com.norlanex.core.main.MainActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The Report tab schedules the reminder; while the app is in the background a
 * run posts the reminder and pops up the reporting dialog, whose Report now opens the Report tab.
 */
@RunWith(RobolectricTestRunner.class)
public class EvalNotifSchedulerWorkerTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aRunRemindsTheDriverToReport() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReportSteps.openReportTab(app);
        // get() blocks on the future; exactly one entry shows the work was enqueued once, not
        // duplicated.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("EvalNotifScheduler").get().size());

        // The driver leaves the app: its screens stop (the login screen the sign-in left started
        // included).
        ReportSteps.main.pause().stop();
        // The field is static, so setInt takes null as the target; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field started = AppForegroundTracker.class.getDeclaredField("startedActivities");
        started.setAccessible(true);
        started.setInt(null, 0);

        // Runnable::run executors make the worker run synchronously on the test thread, outside
        // WorkManager's own scheduling.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(), new WorkerParameters.RuntimeExtras(), 1,
                Runnable::run, new WorkManagerTaskExecutor(Runnable::run), WorkerFactory.getDefaultWorkerFactory(), null, null);
        EvalNotifSchedulerWorker worker = new EvalNotifSchedulerWorker(context, params);
        // doWork is a Kotlin suspend function, so Java calls it through runBlocking and passes the
        // continuation that runBlocking supplies.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> worker.doWork(continuation));

        Notification reminder = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().filter(n -> n.getChannelId().equals("NotifEvaluation")).findFirst().get();
        assertEquals("open_report", shadowOf(reminder.contentIntent).getSavedIntent().getStringExtra("extra"));

        Intent popup = AppRule.awaitNextActivity(2);
        assertEquals(DialogPopUpReporting.class.getName(), popup.getComponent().getClassName());
        AppRule.open(popup);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent report = AppRule.awaitNextActivity(2);
        assertEquals(MainActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("open_report", report.getStringExtra("extra"));
    }
}
