/*
 * Lazily supplies a ProfileStrengthPresenter from Koin. It stores a component, qualifier and
 * parameter supplier at construction, and each invoke resolves the presenter class from the root
 * scope of the Koin instance reached through that component.
 */
package com.norlanex.core.profile.profile.profile_strength;

import android.content.ComponentCallbacks;

import com.norlanex.core.profile.profile.ProfileStrengthPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProfileInjectionB extends Lambda implements Function0 {
   final ComponentCallbacks $this_inject;
   final org.koin.core.qualifier.Qualifier $qualifier;
   final Function0 $parameters;

   public ProfileInjectionB(ComponentCallbacks thisInject, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
      // An arity of 0 matches Function0, because invoke takes no arguments.
      super(0);
      this.$this_inject = thisInject;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   // Resolves the presenter from the Koin root scope.
   @Override
   public final Object invoke() {
      ComponentCallbacks thisInject = this.$this_inject;
      org.koin.core.qualifier.Qualifier qualifier = this.$qualifier;
      Function0 parameters = this.$parameters;
      // The Kotlin class key from Reflection is what Koin matches definitions against, and the
      // stored qualifier and parameters are forwarded as given.
      return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(thisInject).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ProfileStrengthPresenter.class), qualifier, parameters);
   }
}
