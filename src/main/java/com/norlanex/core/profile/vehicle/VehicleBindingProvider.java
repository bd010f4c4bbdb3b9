/*
 * Supplies the view binding for the vehicle edit screen by inflating EditVehicleBinding with the
 * captured activity's LayoutInflater.
 */
package com.norlanex.core.profile.vehicle;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.norlanex.binding.EditVehicleBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VehicleBindingProvider extends Lambda implements Function0 {
   final AppCompatActivity $this_viewBinding;

   public VehicleBindingProvider(AppCompatActivity activity) {
      super(0);
      this.$this_viewBinding = activity;
   }

   @Override
   public final androidx.viewbinding.ViewBinding invoke() {
      LayoutInflater layoutInflater = this.$this_viewBinding.getLayoutInflater();
      // The binding is inflated without a parent, and each invoke inflates a new binding.
      return EditVehicleBinding.inflate(layoutInflater);
   }
}
