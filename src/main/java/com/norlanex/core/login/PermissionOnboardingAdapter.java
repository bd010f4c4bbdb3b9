/*
 * Lists permission onboarding items in a RecyclerView. Each row shows the item's title,
 * description and drawable illustration, loaded through Coil, plus a request button whose enabled
 * state, label and check icon follow isGranted. Button clicks go through a one-second
 * DebouncedClickListener to the onClick callback given to the constructor. setItems replaces the
 * whole list and updateItem changes the granted flag of items matching by title; both then rebind
 * every row.
 */
package com.norlanex.core.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.binding.PermissionOnboardingBinding;
import com.norlanex.core.login.model.PermissionOnboardingItemMdl;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class PermissionOnboardingAdapter extends RecyclerView.Adapter<PermissionOnboardingAdapter.PermissionViewHolder> {
  /**
   * Owned by the adapter: setItems copies entries into it, so later additions or removals in the
   * caller's list don't show up.
   */
  private List<PermissionOnboardingItemMdl> items;
  private final kotlin.jvm.functions.Function1<PermissionOnboardingItemMdl, Unit> onClick;

  public final class PermissionViewHolder extends RecyclerView.ViewHolder {
    private final PermissionOnboardingBinding binding;

    public PermissionViewHolder(PermissionOnboardingBinding permissionOnboardingBinding) {
      super(permissionOnboardingBinding.getRoot());
      Intrinsics.checkNotNullParameter(permissionOnboardingBinding, "vb");
      this.binding = permissionOnboardingBinding;
    }

    /**
     * Sets every view field each time, because holders are reused. A row bound to a granted item
     * and then to an ungranted one gets its icon cleared and its button re-enabled.
     */
    public final void bind(PermissionOnboardingItemMdl permissionOnboardingItemMdl,
                           kotlin.jvm.functions.Function1<? super PermissionOnboardingItemMdl, Unit> onClick) {
      Intrinsics.checkNotNullParameter(permissionOnboardingItemMdl, "item");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      TextView textView = this.binding.tvTitle;
      Intrinsics.checkNotNullExpressionValue(textView, "vb.tvTitle");
      textView.setText(permissionOnboardingItemMdl.getTitle());
      TextView textView2 = this.binding.tvDescription;
      Intrinsics.checkNotNullExpressionValue(textView2, "vb.tvDescription");
      textView2.setText(permissionOnboardingItemMdl.getDescription());
      ImageView imageView = this.binding.ivIllustration;
      Intrinsics.checkNotNullExpressionValue(imageView, "vb.ivIllustration");
      // The boxed drawable resource id is the data Coil loads; enqueue runs the load
      // asynchronously into imageView.
      Integer valueOf = Integer.valueOf(permissionOnboardingItemMdl.getDrawableRes());
      Context context = imageView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    @DrawableRes drawableResId: Int,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(drawableResId, imageLoader, builder)");
      Coil coil = Coil.INSTANCE;
      ImageLoader imageLoader = Coil.imageLoader(context);
      ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
      requestBuilder.data(valueOf);
      requestBuilder.target(imageView);
      imageLoader.enqueue(requestBuilder.build());
      Button button = this.binding.btnRequestPermission;
      Intrinsics.checkNotNullExpressionValue(button, "vb.btnRequestPermission");
      // Granted items get a disabled button, so only ungranted rows can trigger a request.
      button.setEnabled(!permissionOnboardingItemMdl.isGranted());
      Button button2 = this.binding.btnRequestPermission;
      Intrinsics.checkNotNullExpressionValue(button2, "vb.btnRequestPermission");
      boolean isGranted = permissionOnboardingItemMdl.isGranted();
      String string = splitties.init.AppCtxKt.getAppCtx().getResources().getString(
          isGranted ? R.string.permission_onboard_access_granted_label : R.string.permission_onboard_access_not_granted_label);
      Intrinsics.checkNotNullExpressionValue(string, "resources.getString(stringResId)");
      button2.setText(string);
      // Placed at the end side, so it follows layout direction; null removes any icon left from a
      // previous bind.
      Drawable checkIcon = permissionOnboardingItemMdl.isGranted() ?
          androidx.core.content.res.ResourcesCompat.getDrawable(this.binding.getRoot().getContext().getResources(), R.drawable.ic_check, null) : null;
      this.binding.btnRequestPermission
          .setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, checkIcon, (Drawable) null);
      Button button3 = this.binding.btnRequestPermission;
      Intrinsics.checkNotNullExpressionValue(button3, "vb.btnRequestPermission");
      // A new listener is made per bind, so the one-second window restarts whenever the row is
      // rebound, for example after updateItem.
      button3.setOnClickListener(new DebouncedClickListener(1000L, onClick, permissionOnboardingItemMdl));
    }
  }

  public PermissionOnboardingAdapter(kotlin.jvm.functions.Function1<? super PermissionOnboardingItemMdl, Unit> onClick) {
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.onClick = (kotlin.jvm.functions.Function1<PermissionOnboardingItemMdl, Unit>) onClick;
    this.items = new ArrayList();
  }

  /**
   * Compares titles, so every item with the same title takes the new flag, and the stored objects
   * are changed in place. No match changes nothing but still rebinds all rows.
   */
  public final void updateItem(PermissionOnboardingItemMdl permissionOnboardingItemMdl) {
    Intrinsics.checkNotNullParameter(permissionOnboardingItemMdl, "item");
    for (PermissionOnboardingItemMdl permissionOnboardingItemMdl2 : this.items) {
      if (Intrinsics.areEqual(permissionOnboardingItemMdl2.getTitle(), permissionOnboardingItemMdl.getTitle())) {
        permissionOnboardingItemMdl2.setGranted(permissionOnboardingItemMdl.isGranted());
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(PermissionViewHolder permissionViewHolder, int i) {
    Intrinsics.checkNotNullParameter(permissionViewHolder, "holder");
    permissionViewHolder.bind(this.items.get(i), this.onClick);
  }

  @Override
  public PermissionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    PermissionOnboardingBinding inflate =
        PermissionOnboardingBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "ItemPermissionOnboarding…      false\n            )");
    return new PermissionViewHolder(inflate);
  }

  /**
   * An empty list leaves the adapter with no rows.
   */
  public final void setItems(List<PermissionOnboardingItemMdl> list) {
    Intrinsics.checkNotNullParameter(list, "newData");
    this.items.clear();
    this.items.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }
}
