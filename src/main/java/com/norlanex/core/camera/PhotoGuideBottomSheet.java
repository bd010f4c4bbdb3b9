package com.norlanex.core.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norlanex.R;
import com.norlanex.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a bottom-sheet dialog that shows a guide image and text for a photo, plus a take-photo
 * button that only dismisses the sheet. All views are set up in the constructor, so show() only
 * displays the prepared dialog. The image loads asynchronously through Coil from a drawable
 * resource id.
 */
public final class PhotoGuideBottomSheet {
    private final BottomSheetDialog dialog;
    /**
     * These fields keep copies of the constructor arguments, but the constructor uses its
     * parameters directly.
     */
    private final int imageResId;
    private final String guideline;

    private final boolean showTakePhoto;

    public PhotoGuideBottomSheet(Context context, int imageResId, String guidelineDesc, boolean showTakePhoto) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(guidelineDesc, "guidelineDesc");
        this.imageResId = imageResId;
        this.guideline = guidelineDesc;
        this.showTakePhoto = showTakePhoto;

        dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_photo, null);
        dialog.setContentView(view);

        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = dialog.getBehavior();
        Intrinsics.checkNotNullExpressionValue(bottomSheetBehavior, "bottomSheetDialog.behavior");
        // The state is set before show(), so the sheet opens in that state.
        bottomSheetBehavior.setState(3);

        BottomSheetBehavior<FrameLayout> skipBehavior = dialog.getBehavior();
        Intrinsics.checkNotNullExpressionValue(skipBehavior, "bottomSheetDialog.behavior");
        // setSkipCollapsed(true) makes a downward swipe hide the sheet without stopping at the
        // collapsed state.
        skipBehavior.setSkipCollapsed(true);

        TextView textInfo = view.findViewById(ResourceIds.textInfo);
        Intrinsics.checkNotNullExpressionValue(textInfo, "textInfo");
        textInfo.setText(guidelineDesc);

        ImageView image = view.findViewById(ResourceIds.ivImage);
        Intrinsics.checkNotNullExpressionValue(image, "ivImage");
        Context imageContext = image.getContext();
        Intrinsics.checkNotNullExpressionValue(imageContext,
                "fun ImageView.load(\n    @DrawableRes drawableResId: Int,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(drawableResId, imageLoader, builder)");
        coil.Coil loaderHolder = coil.Coil.INSTANCE;
        // This is Coil's shared loader for this context. enqueue returns at once, and the drawable
        // is set on the ImageView when it is ready.
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageContext);
        Integer drawableRes = imageResId;
        Context requestContext = image.getContext();
        Intrinsics.checkNotNullExpressionValue(requestContext, "context");
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(requestContext);
        // The drawable resource id is the request data and the ImageView is its target.
        requestBuilder.data(drawableRes);
        requestBuilder.target(image);
        imageLoader.enqueue(requestBuilder.build());

        Button takePhotoButton = (Button) view.findViewById(ResourceIds.btn_take_photo);
        Intrinsics.checkNotNullExpressionValue(takePhotoButton, "btn_take_photo");
        // GONE removes the button from layout entirely when showTakePhoto is false.
        takePhotoButton.setVisibility(showTakePhoto ? View.VISIBLE : View.GONE);

        ((Button) view.findViewById(ResourceIds.btn_take_photo)).setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Static accessor that DismissClickListener uses to reach the private dialog.
     */
    public static final BottomSheetDialog getDialog(PhotoGuideBottomSheet $this) {
        return $this.dialog;
    }

    public final void show() {
        dialog.show();
    }
}
