/*
 * QR scanning screen that links a scanned box to a mart. onCreate builds a ZXing scanner view in
 * the content frame, onResume registers this activity as result handler and starts the camera, and
 * onPause stops it. handleResult parses the scanned text as JSON and builds an assign-box payload
 * with the mart id from the intent. It sends that payload with the stickmart credentials through
 * the lazily resolved ScanQrPresenter, which answers through the ScanQrView methods that drive the
 * progress bar and the state panel. The scanner sits in a static field that the Companion and the
 * click listeners also read.
 */
package com.norlanex.core.mart_scanqrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.MartAssignBoxMdl;
import com.norlanex.model.MartAuthMdl;
import com.norlanex.model.MartResponseAssignBoxMdl;
import com.norlanex.model.MartResponseScanMdl;
import com.norlanex.model.PayloadRequestBaseMdl;
import com.norlanex.model.auth.AuthMdl;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.Result;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.HashMap;

public final class MartScanQrcodeActivityActivity extends BaseActivity implements me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler, ScanQrView {
    /**
     * Flash state; it starts false and is flipped by the flash button, which then pushes it to the
     * scanner.
     */
    private boolean flashOn;
    /**
     * Holds the presenter, which is resolved through Koin only on the first getValue.
     */
    private final Lazy presenter$delegate;
    /**
     * Static, so it outlives the activity instance; onCreate replaces it, and onDestroy clears it
     * only when it belongs to the destroyed activity.
     */
    private static me.dm7.barcodescanner.zxing.ZXingScannerView scanner;
    /**
     * Mart id from the martiddisplay extra, 0 when absent; it becomes the first field of the
     * assign-box payload.
     */
    private int martId;
    /**
     * Created on the first lookup; maps view ids to the views found by findViewById.
     */
    private HashMap _$_findViewCache;
    public static final Companion Companion = new Companion(null);

    /**
     * Only sets up the lazy presenter; nothing is resolved until getPresenter runs.
     */
    public MartScanQrcodeActivityActivity() {
        // Supplies this activity as the injection parameter of the presenter.
        final class InjectParameters extends Lambda<org.koin.core.parameter.DefinitionParameters> implements kotlin.jvm.functions.Function0<org.koin.core.parameter.DefinitionParameters> {
            InjectParameters() {
                super(0);
            }

            @Override
            public final org.koin.core.parameter.DefinitionParameters invoke() {
                return org.koin.core.parameter.DefinitionParametersKt.parametersOf(MartScanQrcodeActivityActivity.this);
            }
        }
        InjectParameters parameters = new InjectParameters();
        // SYNCHRONIZED mode locks initialization, so the presenter is resolved once even if
        // several threads read it; the qualifier is null and the parameters supply this activity.
        presenter$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScanPresenterLazy(this, null, parameters));
    }

    /**
     * Static accessors let the flash listener read and write flashOn.
     */
    public static final boolean isFlashOn(MartScanQrcodeActivityActivity activity) {
        return activity.flashOn;
    }

    /**
     * Companion.getScanner reads the static scanner through this method.
     */
    public static final me.dm7.barcodescanner.zxing.ZXingScannerView currentScanner() {
        return scanner;
    }

    public static final void setFlashOn(MartScanQrcodeActivityActivity activity, boolean flashOn) {
        activity.flashOn = flashOn;
    }

    /**
     * First called from handleResult, when a scan result arrives. The presenter's injection parameter is this
     * activity.
     */
    private final ScanQrPresenter getPresenter() {
        return (ScanQrPresenter) this.presenter$delegate.getValue();
    }

    /**
     * A lookup that returned null is stored as null, which reads as a miss, so a missing view is
     * searched for again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void hideProgress() {
        // Layouts without the progress view are tolerated; a null lookup just skips the change.
        LinearLayout progress = (LinearLayout) this._$_findCachedViewById(ResourceIds.linear_progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Failure state: the fail icon, and success false keeps the try-again button visible.
        this.showState(message, false, R.drawable.ic_mart_scanqr_fail);
    }

    @Override
    public void showProgress() {
        LinearLayout progress = (LinearLayout) this._$_findCachedViewById(ResourceIds.linear_progress);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mart_scan_qrcode_layout);
        // Read once here; handleResult uses it for every scan.
        this.martId = this.getIntent().getIntExtra("martiddisplay", 0);
        // The toolbar becomes the action bar with an empty title and an up arrow, and
        // onOptionsItemSelected turns a press on that arrow into back.
        this.setSupportActionBar((Toolbar) this._$_findCachedViewById(ResourceIds.toolbar));
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        (scanner = new me.dm7.barcodescanner.zxing.ZXingScannerView(this)).setAspectTolerance(0.5F);
        // Each setter re-reads the static scanner and null-checks it before use.
        me.dm7.barcodescanner.core.BarcodeScannerView scannerView = scanner;
        if (scannerView != null) {
            scannerView.setBorderColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
        }
        scannerView = scanner;
        if (scannerView != null) {
            scannerView.setLaserColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorWhite));
        }
        scannerView = scanner;
        if (scannerView != null) {
            scannerView.setSquareViewFinder(true);
        }
        scannerView = scanner;
        if (scannerView != null) {
            scannerView.setAutoFocus(true);
        }
        // Without a content frame, the scanner is configured but never attached to the layout.
        FrameLayout contentFrame = (FrameLayout) this._$_findCachedViewById(ResourceIds.content_frame);
        if (contentFrame != null) {
            contentFrame.addView(scanner);
        }

        Button flashButton = (Button) this._$_findCachedViewById(ResourceIds.btn_flash);
        if (flashButton != null) {
            flashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MartScanQrcodeActivityActivity activity = MartScanQrcodeActivityActivity.this;
                    // Toggles the stored flag first, so the icon and setFlash below both use the
                    // new value; for example, off becomes on and shows ic_flashlight_on.
                    MartScanQrcodeActivityActivity.setFlashOn(activity, !MartScanQrcodeActivityActivity.isFlashOn(activity));
                    Button button = (Button) activity._$_findCachedViewById(ResourceIds.btn_flash);
                    if (MartScanQrcodeActivityActivity.isFlashOn(activity)) {
                        if (button != null) {
                            button.setCompoundDrawablesWithIntrinsicBounds(null,
                                    androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_flashlight_on), null, null);
                        }
                    } else {
                        if (button != null) {
                            button.setCompoundDrawablesWithIntrinsicBounds(null,
                                    androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_flashlight_off), null, null);
                        }
                    }

                    // Reads the static scanner, which onDestroy may have cleared.
                    me.dm7.barcodescanner.core.BarcodeScannerView current = MartScanQrcodeActivityActivity.Companion.getScanner();
                    if (current != null) {
                        current.setFlash(MartScanQrcodeActivityActivity.isFlashOn(activity));
                    }
                }
            });
        }

        Button problemButton = (Button) this._$_findCachedViewById(ResourceIds.btn_problem);
        if (problemButton != null) {
            problemButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The dialog is not cancelable, so only OK, through DismissDialogListener,
                    // closes it.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MartScanQrcodeActivityActivity.this);
                    builder.setMessage(MartScanQrcodeActivityActivity.this.getResources().getString(R.string.chat_intercom_limit));
                    builder.setCancelable(false);
                    builder.setPositiveButton(MartScanQrcodeActivityActivity.this.getResources().getString(R.string.label_OK),
                            DismissDialogListener.INSTANCE);
                    builder.show();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Home goes back, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        me.dm7.barcodescanner.core.BarcodeScannerView scannerView = scanner;
        if (scannerView != null) {
            // Stops the camera whenever the activity leaves the foreground; onResume starts it
            // again.
            scannerView.stopCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        me.dm7.barcodescanner.zxing.ZXingScannerView current = scanner;
        // Compares contexts, so destroying an older instance leaves a newer activity's scanner in
        // place.
        if (current != null && current.getContext() == this) {
            scanner = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        me.dm7.barcodescanner.zxing.ZXingScannerView current = scanner;
        if (current != null) {
            // The result handler is set again on every resume, before startCamera() runs.
            current.setResultHandler(this);
        }
        me.dm7.barcodescanner.core.BarcodeScannerView scannerView = scanner;
        if (scannerView != null) {
            scannerView.startCamera();
        }
    }

    @Override
    public void showAssignSuccess(MartResponseAssignBoxMdl data) {
        // The message comes from a fixed string resource; success true hides try-again and shows
        // the success icon.
        String message = this.getResources().getString(R.string.msg_success_connect_device_qrmart);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026ss_connect_device_qrmart)");
        this.showState(message, true, R.drawable.ic_mart_scanqr_success);
    }

    private final void showState(String message, boolean success, int imageRes) {
        // Makes the state panel visible, then fills its image and text.
        RelativeLayout stateLayout = (RelativeLayout) this._$_findCachedViewById(ResourceIds.linear_state);
        if (stateLayout != null) {
            stateLayout.setVisibility(View.VISIBLE);
        }

        ImageView stateImage = (ImageView) this._$_findCachedViewById(ResourceIds.img_state);
        if (stateImage != null) {
            stateImage.setImageResource(imageRes);
        }

        TextView stateText = (TextView) this._$_findCachedViewById(ResourceIds.tv_state);
        if (stateText != null) {
            stateText.setText(message);
        }

        // Try again is hidden on success and shown on failure; this method does not change the
        // visibility of done.
        int tryAgainId = ResourceIds.btn_tryagain;
        Button button = (Button) this._$_findCachedViewById(tryAgainId);
        if (success) {
            if (button != null) {
                button.setVisibility(View.GONE);
            }
        } else if (button != null) {
            button.setVisibility(View.VISIBLE);
        }

        // The listeners are set on every call and replace those from earlier calls; done always
        // goes back.
        button = (Button) this._$_findCachedViewById(ResourceIds.btn_done);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MartScanQrcodeActivityActivity.this.onBackPressed();
                }
            });
        }

        button = (Button) this._$_findCachedViewById(tryAgainId);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Hides the state panel, then calls startCamera() and sets the handler, which are the
                    // onResume steps in the other order.
                    RelativeLayout layout = (RelativeLayout) MartScanQrcodeActivityActivity.this._$_findCachedViewById(ResourceIds.linear_state);
                    if (layout != null) {
                        layout.setVisibility(View.GONE);
                    }

                    Companion companion = MartScanQrcodeActivityActivity.Companion;
                    me.dm7.barcodescanner.core.BarcodeScannerView scannerView = companion.getScanner();
                    if (scannerView != null) {
                        scannerView.startCamera();
                    }

                    me.dm7.barcodescanner.zxing.ZXingScannerView current = companion.getScanner();
                    if (current != null) {
                        current.setResultHandler(MartScanQrcodeActivityActivity.this);
                    }
                }
            });
        }
    }

    @Override
    public void handleResult(Result result) {
        // Requires saved auth with stickmart data; checkNotNull throws if either is missing.
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        Intrinsics.checkNotNull(auth);
        MartAuthMdl stickmart = auth.getStickmart();
        Intrinsics.checkNotNull(stickmart);
        MartResponseScanMdl scan = null;
        try {
            // ZXing's Result prints as its decoded text, so that text is parsed as JSON; malformed
            // JSON is caught and leaves scan null.
            scan = new Gson().fromJson(String.valueOf(result), MartResponseScanMdl.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // An unparsable scan resumes the preview with this handler and shows no error, so scanning
        // simply continues.
        if (scan == null) {
            me.dm7.barcodescanner.zxing.ZXingScannerView current = scanner;
            if (current != null) {
                current.resumeCameraPreview(this);
            }
            return;
        }
        // The payload combines the mart id with the id and uuid read from the QR JSON.
        PayloadRequestBaseMdl payload = new PayloadRequestBaseMdl<>(new MartAssignBoxMdl(this.martId, scan.getId(), scan.getUuid()));
        ScanQrPresenter presenter = this.getPresenter();
        // Token and user must both be non-null; they go to assignBox as its auth and token
        // arguments.
        String token = stickmart.getToken();
        Intrinsics.checkNotNull(token);
        String user = stickmart.getUser();
        Intrinsics.checkNotNull(user);
        // assignBox shows progress and subscribes before the camera is stopped below.
        presenter.assignBox(token, user, payload);
        me.dm7.barcodescanner.core.BarcodeScannerView scannerView = scanner;
        if (scannerView != null) {
            // This is the same stopCamera() call as in onPause. startCamera() is called again only by onResume and
            // try again.
            scannerView.stopCamera();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used by the static initializer with a null marker; it only delegates to the private
         * constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final me.dm7.barcodescanner.zxing.ZXingScannerView getScanner() {
            return MartScanQrcodeActivityActivity.currentScanner();
        }

        /**
         * Opens the scanner for a mart, storing the id under the same martiddisplay key that
         * onCreate reads.
         */
        public static void start(Context context, int martId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, MartScanQrcodeActivityActivity.class);
            intent.putExtra("martiddisplay", martId);
            context.startActivity(intent);
        }
    }
}
