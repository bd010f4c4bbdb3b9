/*
 * Shows the profile-strength success screen, started through Companion.start. Both the back key
 * and the next button launch MainActivity and then finish every activity in this task's affinity,
 * so the user cannot go back into the earlier profile screens.
 */
package com.norlanex.core.profile.profile.profile_strength;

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

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileStrengthSuccessActivity extends BaseActivity {
   public static final ProfileStrengthSuccessActivity.Companion Companion = new ProfileStrengthSuccessActivity.Companion(null);
   /**
    * The map from view id to view is created on first lookup.
    */
   private HashMap viewCache;

   /**
    * A view found by findViewById is cached by id. A null result is stored too, but it reads back
    * as a miss, so that id is looked up again on every call.
    */
   public View _$_findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void onBackPressed() {
      MainActivity.Companion.start(this);
      // Finishing the affinity after starting MainActivity leaves MainActivity as the screen the
      // user is on.
      this.finishAffinity();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before the cached lookup below, or findViewById cannot find
      // btn_next.
      this.setContentView(R.layout.activity_success_profile_strength);
      ((Button)this._$_findCachedViewById(ResourceIds.btn_next)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            MainActivity.Companion.start(ProfileStrengthSuccessActivity.this);
            ProfileStrengthSuccessActivity.this.finishAffinity();
         }
      });
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Any Context can start this screen, but a context that is not an activity may need a
       * new-task flag, which this Intent does not add.
       */
      public final void start(Context context) {
         context.startActivity(new Intent(context, ProfileStrengthSuccessActivity.class));
      }
   }
}
