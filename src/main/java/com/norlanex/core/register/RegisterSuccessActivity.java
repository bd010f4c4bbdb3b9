/*
 * Confirmation screen shown after registration. Its next button opens MainActivity and then
 * finishes this activity together with those below it that share its affinity. start and
 * Companion.launch open the screen from any Context with a plain explicit intent.
 */
package com.norlanex.core.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.main.MainActivity;

import java.util.HashMap;

public final class RegisterSuccessActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_success_register);
        ((Button) findCachedView(ResourceIds.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.Companion.start(RegisterSuccessActivity.this);
                RegisterSuccessActivity.this.finishAffinity();
            }
        });
    }

    public static final class Companion {

        /**
         * Kotlin-style synthetic constructor; the marker is ignored and the private constructor
         * does the work.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final void launch(Context context) {
            context.startActivity(new Intent(context, RegisterSuccessActivity.class));
        }
    }

    public static final Companion Companion = new Companion(null);

    public static void start(Context context) {
        Companion.launch(context);
    }

    // Looks up a view by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A lookup that returns null is stored as null, and because get then gives null again, the
        // next call searches once more.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
