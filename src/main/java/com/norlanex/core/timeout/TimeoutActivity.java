/*
 * Shows a timeout screen whose single button, like the back key, simply closes the activity. Views
 * are found through a per-activity cache that is filled on first request.
 */
package com.norlanex.core.timeout;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.norlanex.R;
import com.norlanex.ResourceIds;

import java.util.HashMap;

public final class TimeoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_timeout);
        ((Button) findCachedViewById(ResourceIds.btn_timeout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TimeoutActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private HashMap viewCache;

    /**
     * Calls findViewById only when no non-null view is cached for the id. It must be used after
     * setContentView, because cached views are never refreshed.
     */
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
