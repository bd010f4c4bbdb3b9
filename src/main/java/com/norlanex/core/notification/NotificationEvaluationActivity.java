/*
 * Shows the detail of one notification passed as the "extra" Serializable extra, using a view
 * binding inflated lazily on first use. onCreate sets the binding root as content, then configures
 * the toolbar, fills the views and wires the action button, in that order. The normal layout shows
 * campaign and upload date, with the button visible only when the driver profile has an evaluation
 * schedule. A notification carrying evaluation data switches to a rejection layout with its own
 * title, time, reason and message. The button opens MainActivity with the extra value
 * "open_report" and closes this activity.
 */
package com.norlanex.core.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norlanex.R;
import com.norlanex.base.BaseActivity;
import com.norlanex.binding.NotificationEvaluationDetailBinding;
import com.norlanex.binding.ToolbarTitleBinding;
import com.norlanex.core.main.MainActivity;
import com.norlanex.model.EvaluationNotifMdl;
import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.model.profile.DriverProfileMdl;
import com.norlanex.utils.date.DateFormatterHolder;
import com.norlanex.utils.date.DateUtils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.io.Serializable;

public final class NotificationEvaluationActivity extends BaseActivity
{
    public static final Companion companion;
    /**
     * LazyThreadSafetyMode.NONE does no locking. The first getBinding() inflates through
     * EvaluationViewBindingFactory, and later calls return that same binding.
     */
    private final kotlin.Lazy bindingDelegate;

    static {
        companion = new Companion(null);
    }

    /**
     * Only the Lazy is set up here, so inflation waits until getBinding() first runs in onCreate,
     * after super.onCreate.
     */
    public NotificationEvaluationActivity() {
        super();
        final kotlin.LazyThreadSafetyMode none = kotlin.LazyThreadSafetyMode.NONE;
        final EvaluationViewBindingFactory evaluationViewBindingFactory = new EvaluationViewBindingFactory(this);
        final kotlin.Lazy a = kotlin.LazyKt.lazy(none, evaluationViewBindingFactory);
        this.bindingDelegate = a;
    }

    private final NotificationEvaluationDetailBinding getBinding() {
        return (NotificationEvaluationDetailBinding)this.bindingDelegate.getValue();
    }

    /**
     * The built-in title is turned off so that only the custom title TextView shows text.
     * bindDetail may later replace that text, so this must run before it.
     */
    private final void setupToolbar() {
        final ToolbarTitleBinding toolbar = getBinding().toolbar;
        final TextView title = toolbar.title;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)title, "toolbarTitle");
        title.setText((CharSequence)this.getResources().getString(R.string.title_reporting_detail));
        this.setSupportActionBar(toolbar.root);
        // getSupportActionBar() can return null, hence the check before each flag is set.
        final androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        final androidx.appcompat.app.ActionBar supportActionBar2 = this.getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayShowTitleEnabled(false);
        }
    }

    private final void setupActionButton() {
        this.getBinding().btnAction.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final Intent intent = new Intent((Context)NotificationEvaluationActivity.this, MainActivity.class);
                intent.putExtra("extra", "open_report");
                final DriverProfileMdl driverProfile = MainActivity.Companion.getDriverProfile();
                // bundleArgs is set to true only when a profile exists and its evaluation schedule
                // is non-null; otherwise the extra is absent, not false.
                if (driverProfile != null) {
                    if (driverProfile.getEvaluationSchedule() != null) {
                        intent.putExtra("bundleArgs", true);
                    }
                }
                NotificationEvaluationActivity.this.startActivity(intent);
                // Finishing after startActivity means pressing back in MainActivity does not
                // return to this screen.
                NotificationEvaluationActivity.this.finish();
            }
        });
    }

    /**
     * If there are no extras, or the "extra" value is not a NotificationDetailMdl, nothing is
     * bound and the views keep their layout defaults.
     */
    private final void bindDetail() {
        final NotificationEvaluationDetailBinding binding = this.getBinding();
        final Intent intent = this.getIntent();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)intent, "intent");
        final Bundle extras = intent.getExtras();
        Serializable serializable;
        if (extras != null) {
            serializable = extras.getSerializable("extra");
        }
        else {
            serializable = null;
        }
        // instanceof is also false for null, so this one check covers both a missing extra and a
        // wrongly typed one.
        if (!(serializable instanceof NotificationDetailMdl)) {
            serializable = null;
        }
        final NotificationDetailMdl notificationDetailMdl = (NotificationDetailMdl)serializable;
        if (notificationDetailMdl != null) {
            final TextView tvCampaignDetail = binding.tvCampaignDetail;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)tvCampaignDetail, "tvCampaignDetail");
            tvCampaignDetail.setText((CharSequence)notificationDetailMdl.getCampaign());
            final TextView tvUploadDate = binding.tvUploadDate;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)tvUploadDate, "tvUploadDate");
            tvUploadDate.setText((CharSequence)DateFormatterHolder.DateParser.formatLongDate(String.valueOf(notificationDetailMdl.getUploadDate()), false));
            final DriverProfileMdl driverProfile = MainActivity.Companion.getDriverProfile();
            // Example: with no stored profile, or a profile whose schedule is null, the button is
            // hidden; the evaluation branch below can show it again.
            if ((driverProfile != null ? driverProfile.getEvaluationSchedule() : null) != null) {
                final Button btnAction = binding.btnAction;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)btnAction, "btnAction");
                btnAction.setVisibility(View.VISIBLE);
            }
            else {
                final Button btnAction = binding.btnAction;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)btnAction, "btnAction");
                btnAction.setVisibility(View.GONE);
            }
            // Evaluation data turns the screen into a rejection view. This branch overwrites the
            // title set by setupToolbar, relabels both title rows, fills them with the reject time
            // and reason, and sets the message text.
            if (notificationDetailMdl.getEvaluationNotif() != null) {
                final TextView title = this.getBinding().toolbar.title;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)title, "vb.toolbarContainer.toolbarTitle");
                title.setText((CharSequence)"Rincian Notifikasi");
                final TextView tvUploadDateTitle = binding.tvUploadDateTitle;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)tvUploadDateTitle, "tvUploadDateTitle");
                tvUploadDateTitle.setText((CharSequence)"Rejected:");
                final TextView tvUploadDate2 = binding.tvUploadDate;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)tvUploadDate2, "tvUploadDate");
                String rejectTime2;
                try {
                    final EvaluationNotifMdl evaluationNotif = notificationDetailMdl.getEvaluationNotif();
                    String rejectTime;
                    if (evaluationNotif != null) {
                        rejectTime = evaluationNotif.getRejectTime();
                    }
                    else {
                        rejectTime = null;
                    }
                    // A missing reject time becomes an empty string, which Instant.parse rejects.
                    // The catch branch then shows the raw value, null, which leaves the date text
                    // empty.
                    if (rejectTime == null) {
                        rejectTime = "";
                    }
                    // Instant.parse needs ISO-8601 instant text with Z or an offset. The instant
                    // is converted to local time in the system default zone and formatted with the
                    // default locale's month abbreviation. Text with no zone designator throws
                    // here, and the raw text is shown instead.
                    rejectTime2 = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm").format(LocalDateTime.ofInstant(Instant.parse(rejectTime), ZoneId.systemDefault()));
                }
                catch (Exception ex) {
                    // Fall back to the raw value when it cannot be parsed
                    final EvaluationNotifMdl evaluationNotif2 = notificationDetailMdl.getEvaluationNotif();
                    rejectTime2 = evaluationNotif2 != null ? evaluationNotif2.getRejectTime() : null;
                }
                tvUploadDate2.setText((CharSequence)rejectTime2);
                final TextView tvCampaignDetailTitle = binding.tvCampaignDetailTitle;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)tvCampaignDetailTitle, "tvCampaignDetailTitle");
                tvCampaignDetailTitle.setText((CharSequence)"Reason:");
                final TextView tvCampaignDetail2 = binding.tvCampaignDetail;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)tvCampaignDetail2, "tvCampaignDetail");
                final EvaluationNotifMdl evaluationNotif3 = notificationDetailMdl.getEvaluationNotif();
                // A null reason gives empty text, because TextView shows null as an empty string.
                tvCampaignDetail2.setText((CharSequence)(evaluationNotif3 != null ? evaluationNotif3.getRejectReason() : null));
                final TextView tvNotificationMessage = binding.tvNotificationMessage;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)tvNotificationMessage, "tvNotificationMessage");
                tvNotificationMessage.setText((CharSequence)notificationDetailMdl.getDescription());
                final View btnAction2 = binding.btnAction;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)btnAction2, "btnAction");
                // Shown here regardless of the schedule check above, so an evaluation notification
                // always offers the button, relabelled below.
                btnAction2.setVisibility(View.VISIBLE);
                final Button btnAction3 = binding.btnAction;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)btnAction3, "btnAction");
                btnAction3.setText((CharSequence)"AJUKAN ULANG");
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundleExtra) {
        // setContentView comes first so the toolbar is in the window. setupToolbar must run before
        // bindDetail, which can overwrite the toolbar title that setupToolbar sets.
        super.onCreate(bundleExtra);
        final NotificationEvaluationDetailBinding binding = this.getBinding();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "vb");
        this.setContentView(binding.getRoot());
        this.setupToolbar();
        this.bindDetail();
        this.setupActionButton();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after super.onBackPressed() so the closing transition uses the slide
        // animations.
        this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)menuItem, "item");
        boolean b;
        // The up arrow goes through onBackPressed so it gets the same slide animation; returning
        // true marks the event as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            this.onBackPressed();
            b = true;
        }
        else {
            b = super.onOptionsItemSelected(menuItem);
        }
        return b;
    }

    public static final class Companion
    {
        private Companion() {
        }

        /**
         * Ignores the marker and defers to the private constructor; the static initializer creates
         * the single instance through it.
         */
        public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Writes the model under "extra", the key bindDetail reads back with getSerializable, so
         * the two must change together.
         */
        public final void start(final Context context, final NotificationDetailMdl notificationDetailMdl) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)notificationDetailMdl, "data");
            final Intent intent = new Intent(context, NotificationEvaluationActivity.class);
            intent.putExtra("extra", notificationDetailMdl);
            context.startActivity(intent);
        }
    }
}
