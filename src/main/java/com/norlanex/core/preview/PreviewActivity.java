/*
 * Shows a swipeable set of preview images with titles, opening at the page the caller chose.
 * onCreate reads the image list, title list and start index from the launching intent's extras,
 * builds a SlidingImagesAdapter over the two lists and attaches it to the ViewPager. If either
 * list is missing, it logs a warning and the pager is left without an adapter.
 */
package com.norlanex.core.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.norlanex.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import timber.log.Timber;

public final class PreviewActivity extends AppCompatActivity {
    private int clickedPosition;
    private SlidingImagesAdapter previewAdapter;
    private ArrayList<String> previewList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private ViewPager viewPager;

    /**
     * Starts the given intent from the given context; it reads none of this activity's fields.
     */
    public final void launchIntent(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing key yields null, which replaces the empty default list and sends control
            // to the warning branch below.
            this.previewList = extras.getStringArrayList("preview_list");
            this.titleList = extras.getStringArrayList("title_list");
            // If "clicked" is absent this is 0, so the pager opens on the first page.
            this.clickedPosition = extras.getInt("clicked");
            extras.getString("param");
        }
        if (this.previewList == null || this.titleList == null) {
            Timber.w("Null Images or Title List");
        } else {
            Context context = this;
            ArrayList<String> previews = this.previewList;
            Intrinsics.checkNotNull(previews);
            ArrayList<String> titles = this.titleList;
            Intrinsics.checkNotNull(titles);
            this.previewAdapter = new SlidingImagesAdapter(context, previews, titles);
            ViewPager viewPager = this.viewPager;
            if (viewPager != null) {
                viewPager.setAdapter(this.previewAdapter);
                viewPager.setCurrentItem(this.clickedPosition);
            }
        }
    }
}
