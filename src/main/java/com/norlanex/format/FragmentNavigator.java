/*
 * Swaps the fragment shown in an activity container through the support fragment manager, using
 * one shared instance. The plain path replaces the fragment and commits allowing state loss. The
 * animated path picks a pair of slide animations by direction and commits normally.
 */
package com.norlanex.format;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norlanex.R;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentNavigator {
   public static final FragmentNavigator instance = new FragmentNavigator();

   private FragmentNavigator() {
   }

   public final void addFragment(AppCompatActivity activity, Fragment fragment, int containerId) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      // replace removes whatever fragment is in the container, whatever the method name suggests.
      transaction.replace(containerId, fragment);
      // Unlike commit, this does not throw after onSaveInstanceState, but the change can be lost
      // if the saved state is later restored.
      transaction.commitAllowingStateLoss();
   }

   // direction 0 slides in from the right, 1 slides in from the left; other values do nothing
   public final void replaceFragmentWithAnimation(AppCompatActivity activity, Fragment fragment, int containerId, int direction) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentTransaction transaction;
      int enterAnim;
      int exitAnim;
      // Direction values other than 0 and 1 return before any transaction is begun.
      if (direction != 0) {
         if (direction != 1) {
            return;
         }

         transaction = activity.getSupportFragmentManager().beginTransaction();
         enterAnim = R.anim.slide_from_left;
         exitAnim = R.anim.slide_to_right;
      } else {
         transaction = activity.getSupportFragmentManager().beginTransaction();
         enterAnim = R.anim.slide_from_right;
         exitAnim = R.anim.slide_to_left;
      }

      // The animations are set before replace so that they apply to this operation.
      transaction.setCustomAnimations(enterAnim, exitAnim);
      transaction.replace(containerId, fragment);
      // A plain commit throws IllegalStateException if called after the activity has saved its
      // state.
      transaction.commit();
   }
}
