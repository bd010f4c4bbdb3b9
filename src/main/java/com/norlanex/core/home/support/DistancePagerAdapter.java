/*
 * ViewPager adapter with one page per entry in the driver profile's distance list. Each page shows
 * the period's distance, a month label, the date range, the campaign and city with the monthly
 * target, and an on-verification badge. Pages are inflated from item_distance, added to the
 * container and returned as their own key, which isViewFromObject compares by identity and
 * destroyItem removes. The profile must carry an assignment with a campaign and city, plus start
 * and end dates for each period, or binding throws.
 */
package com.norlanex.core.home.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.model.DistanceMdl;
import com.norlanex.model.master_data.MasterDataMdl;
import com.norlanex.model.profile.AssignmentMdl;
import com.norlanex.model.profile.CampaignMdl;
import com.norlanex.model.profile.DriverProfileMdl;
import com.norlanex.model.profile.LastEvalMdl;
import com.norlanex.utils.DimensionsKt;
import com.norlanex.utils.date.DateFormatterHolder;
import com.norlanex.utils.date.DateUtils;

import java.time.LocalDate;

import java.util.Objects;

public final class DistancePagerAdapter extends PagerAdapter {
    private Context context;
    private final LayoutInflater inflater;
    private DriverProfileMdl userMdl;

    public DistancePagerAdapter(Context context, DriverProfileMdl driverProfileMdl) {
        this.context = context;
        this.userMdl = driverProfileMdl;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The month label is one-based, so page 0 shows the month string followed by 1.
        int i2 = i + 1;
        View inflate = this.inflater.inflate(R.layout.item_distance, viewGroup, false);
        String value = ((DistanceMdl) this.userMdl.getDistance().get(i)).getValue();
        // A missing distance value is shown as a dash.
        if (value == null) {
            value = "-";
        }
        TextView textView = (TextView) inflate.findViewById(ResourceIds.tvKm);
        // A value whose integer parse is negative is shown as "0", so for example "-5" becomes
        // "0".
        if (DimensionsKt.toIntOrZero(kotlin.text.StringsKt.toIntOrNull(value)) < 0) {
            value = "0";
        }
        textView.setText(value);
        TextView textView2 = (TextView) inflate.findViewById(ResourceIds.tvMonth);
        // The string and number are joined with no separator, so any spacing has to come from the
        // resource text.
        textView2.setText(this.context.getString(R.string.month) + i2);
        textView2 = (TextView) inflate.findViewById(ResourceIds.tvDuration);
        StringBuilder stringBuilder = new StringBuilder();
        DateUtils dateUtils = DateFormatterHolder.INSTANCE;
        String startDate = ((DistanceMdl) this.userMdl.getDistance().get(i)).getStartDate();
        Objects.requireNonNull(startDate);
        // Each date is formatted with formatShortDate and the two are joined as "start - end". A
        // null date throws before it is formatted.
        stringBuilder.append(dateUtils.formatShortDate(startDate, true));
        stringBuilder.append(" - ");
        String endDate = ((DistanceMdl) this.userMdl.getDistance().get(i)).getEndDate();
        Objects.requireNonNull(endDate);
        stringBuilder.append(dateUtils.formatShortDate(endDate, true));
        textView2.setText(stringBuilder.toString());
        TextView textView3 = (TextView) inflate.findViewById(ResourceIds.tvCampaignName);
        StringBuilder stringBuilder2 = new StringBuilder();
        // The assignment and campaign are fetched and null-checked again at each use. A missing
        // assignment, campaign or city throws NullPointerException.
        AssignmentMdl assignment = this.userMdl.getAssignment();
        Objects.requireNonNull(assignment);
        CampaignMdl campaign = assignment.getCampaign();
        Objects.requireNonNull(campaign);
        stringBuilder2.append(campaign.getName());
        stringBuilder2.append(" - ");
        assignment = this.userMdl.getAssignment();
        Objects.requireNonNull(assignment);
        campaign = assignment.getCampaign();
        Objects.requireNonNull(campaign);
        MasterDataMdl city = campaign.getCity();
        Objects.requireNonNull(city);
        stringBuilder2.append(city.getName());
        String labelTarget = this.context.getString(R.string.label_target);
        assignment = this.userMdl.getAssignment();
        Objects.requireNonNull(assignment);
        campaign = assignment.getCampaign();
        Objects.requireNonNull(campaign);
        // Produces two lines: "campaign - city" on the first, and the target label followed by the
        // monthly distance target on the second.
        textView3.setText(stringBuilder2.toString() + "\n" + labelTarget + campaign.getMonthlyDistanceTarget());
        // Both period bounds are parsed with the "yyyy-MM-dd HH:mm:ss" pattern so they can be
        // compared with the evaluation's submission date below.
        LocalDate parseLocalDateDefault = dateUtils.parseLocalDate(((DistanceMdl) this.userMdl.getDistance().get(i)).getStartDate(), "yyyy-MM-dd HH:mm:ss");
        LocalDate parseLocalDateDefault2 = dateUtils.parseLocalDate(((DistanceMdl) this.userMdl.getDistance().get(i)).getEndDate(), "yyyy-MM-dd HH:mm:ss");
        LastEvalMdl lastEval = this.userMdl.getLastEval();
        // With no last evaluation, the badge keeps whatever visibility the layout gives it.
        if (lastEval != null) {
            LocalDate parseLocalDateDefault3 = dateUtils.parseLocalDate(lastEval.getSubmittedAt(), "yyyy-MM-dd HH:mm:ss");
            // Shown only for an unverified evaluation submitted within this period
            boolean onVerification = false;
            if (!lastEval.getVerified()) {
                CharSequence submittedAt = lastEval.getSubmittedAt();
                boolean isEmpty = submittedAt == null || submittedAt.length() == 0;
                // The emptiness check runs first, so isAfter is never reached for a missing
                // submission date. Both bounds are exclusive, so a submission on the period's
                // start day is not after the start and the badge stays hidden.
                onVerification = !isEmpty && parseLocalDateDefault3.isAfter(parseLocalDateDefault) && parseLocalDateDefault3.isBefore(parseLocalDateDefault2);
            }
            textView3 = (TextView) inflate.findViewById(ResourceIds.tv_on_verification);
            // 0 and 8 are View.VISIBLE and View.GONE, and GONE removes the badge from the layout
            // entirely.
            textView3.setVisibility(onVerification ? 0 : 8);
        }
        // The page has to be added to the container here, because the PagerAdapter contract
        // expects instantiateItem to attach it.
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public int getCount() {
        // The page count equals the distance list size, which is read again on each call.
        return this.userMdl.getDistance().size();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes the page view that instantiateItem returned, which comes back here as obj.
        viewGroup.removeView((View) obj);
    }
}
