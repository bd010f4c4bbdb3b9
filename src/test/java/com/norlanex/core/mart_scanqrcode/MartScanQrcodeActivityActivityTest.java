/*
 * Tests the QR scanner by feeding synthetic preview frames to a shadowed camera. openScanner
 * registers a back-facing camera, reaches the scanner through the Mart tab's scan button and
 * builds the activity that button started. previewingCamera waits for the scanner to open its
 * camera and then starts the preview by hand. frame paints a QR code into an NV21 buffer. A frame
 * holding the passenger JSON must send a mart-assign request and show the success message, while a
 * plain-text code must neither assign nor finish the screen.
 */
package com.norlanex.core.mart_scanqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.mart_history.list.HistoryFragmentTest;

import java.util.List;

import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Mart tab's scan button opens the scanner; a frame of the (shadowed) camera showing a
 * passenger's QR code assigns that passenger to the driver's box.
 */
@RunWith(RobolectricTestRunner.class)
public class MartScanQrcodeActivityActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void scannedPassengerIsAssignedToTheBox() throws Exception {
        // The scanner is created by the activity, so the activity is opened before
        // previewingCamera looks the scanner up.
        MartScanQrcodeActivityActivity scan = openScanner();
        Camera camera = previewingCamera();

        shadowOf(camera).invokePreviewCallback(frame(camera, PASSENGER));
        TextView state = scan.findViewById(R.id.tv_state);
        assertTrue(AppRule.awaitTrue(10, () -> state.length() > 0));
        assertEquals(scan.getString(R.string.msg_success_connect_device_qrmart), state.getText().toString());
        List<JsonObject> assigned = Backend.received("mart-assign");
        // The assigned user is the QR's uuid field, and the box id sent must match the
        // martiddisplay extra on the scanner's intent, read as 0 when absent.
        assertEquals("8b7e0c1e-passenger", assigned.get(0).get("user_uuid").getAsString());
        assertEquals(String.valueOf(scan.getIntent().getIntExtra("martiddisplay", 0)), assigned.get(0).get("mart_id_display").getAsString());
    }

    @Test
    public void plainTextQrKeepsScanning() throws Exception {
        MartScanQrcodeActivityActivity scan = openScanner();
        Camera camera = previewingCamera();

        shadowOf(camera).invokePreviewCallback(frame(camera, "hello"));
        // Nothing should happen here, so a fixed wait is used instead of a poll: after it, no
        // assign request may exist and the screen must still be open.
        AppRule.settle(300);
        assertTrue(Backend.received("mart-assign").isEmpty());
        assertFalse(scan.isFinishing());

        // The same camera delivers a second frame, and a valid code is still accepted after the
        // plain-text one.
        shadowOf(camera).invokePreviewCallback(frame(camera, PASSENGER));
        TextView state = scan.findViewById(R.id.tv_state);
        assertTrue(AppRule.awaitTrue(10, () -> state.length() > 0));
        assertEquals(scan.getString(R.string.msg_success_connect_device_qrmart), state.getText().toString());
    }

    /**
     * JSON the passenger's QR code carries; its uuid is what the assign request must contain.
     */
    private static final String PASSENGER = "{\"id\":\"5001\",\"uuid\":\"8b7e0c1e-passenger\"}";

    /** Opens the scanner from the Mart tab's scan button, with a back camera on the device. */
    private MartScanQrcodeActivityActivity openScanner() {
        // Camera 0 is registered as back-facing before the scanner starts, so the shadowed device
        // has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // One row is expected, the loader alone, because no orders exist in these tests.
        HistoryFragmentTest.openMartTab(app, 1).requireView().findViewById(R.id.btn_scan_qr).performClick();
        Intent next = AppRule.awaitNextActivity(2);
        return Robolectric.buildActivity(MartScanQrcodeActivityActivity.class, next).setup().get();
    }

    /**
     * The camera opens on the scanner's own thread; its preview starts once the surface exists
     * (a shadowed surface has no Surface, so the preview is started as surfaceChanged does).
     */
    private static Camera previewingCamera() {
        ZXingScannerView scanner = MartScanQrcodeActivityActivity.Companion.getScanner();
        // The camera wrapper is set from the scanner's own thread, so the field is polled for up
        // to 5 seconds instead of being read at once.
        assertTrue(AppRule.awaitTrue(5, () -> ReflectionHelpers.getField(scanner, "mCameraWrapper") != null));
        CameraPreview preview = ReflectionHelpers.getField(scanner, "mPreview");
        preview.surfaceCreated(preview.getHolder());
        preview.showCameraPreview();
        // The same Camera object gets the preview callbacks, so frames must be invoked on this
        // one.
        return ((CameraWrapper) ReflectionHelpers.getField(scanner, "mCameraWrapper")).mCamera;
    }

    /** An NV21 preview frame whose luminance shows the QR code of text in its middle. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size luminance plane followed by interleaved chroma at quarter
        // resolution, so a 640x480 preview needs 640*480*3/2 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 0xff, which makes the whole luminance plane white.
        java.util.Arrays.fill(data, (byte) 0xff);
        // The code takes half the shorter side, for example 240 pixels in 640x480, which leaves a
        // white margin around it.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // Centred: for 640x480 with side 240, left = (640-240)/2 = 200 and top = (480-240)/2 =
        // 120.
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // Only the first width*height bytes are luminance, so each dark module sets
                    // row top+y, column left+x of that plane to black.
                    data[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return data;
    }
}
