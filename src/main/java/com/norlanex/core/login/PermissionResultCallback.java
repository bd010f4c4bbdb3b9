package com.norlanex.core.login;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.norlanex.core.login.model.PermissionOnboardingItemMdl;

import j.f0.d.m_2;

import java.util.List;

public final class PermissionResultCallback implements g.f.a.k.b {
  final g.f.a.k.c requester;
  final PermissionOnboardingSheet fragment;
  final PermissionOnboardingItemMdl item;

  public PermissionResultCallback(g.f.a.k.c requester, PermissionOnboardingSheet fragment, PermissionOnboardingItemMdl permissionOnboardingItemMdl) {
    this.requester = requester;
    this.fragment = fragment;
    this.item = permissionOnboardingItemMdl;
  }

  @Override
  public void a(List<? extends g.f.a.f_2> list) {
    m_2.e(list, "result");
    PermissionOnboardingSheet.getAdapter(this.fragment)
        .updateItem(PermissionOnboardingItemMdl.copy$default(this.item, null, null, 0, null, g.f.a.g_2.a(list), 15, null));
    LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
    m_2.d(viewLifecycleOwner, "viewLifecycleOwner");
    // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed.
    // getViewLifecycleOwner throws if no view exists.
    kotlinx.coroutines.e_2.d(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, new PermissionDeniedCoroutine(list, null, this), 3, null);
    this.requester.d(this);
  }
}
