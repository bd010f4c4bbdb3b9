package com.norlanex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import backend.Backend;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norlanex.AppRule;
import com.norlanex.data.local.room.GpsEntity;
import com.norlanex.data.local.room.GpsEntityDao;
import com.norlanex.core.main.MainActivity;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GpsSchedulerWorker starts TrackerService, whose fixes are stored, uploaded and cleared. */
@RunWith(RobolectricTestRunner.class)
public class GpsTrackingTest {

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = RuntimeEnvironment.getApplication();
    private long fixTime = System.currentTimeMillis();
    private double latitude = -6.2;
    private double longitude = 106.8;
    private double latitudeStep = 0.0018;
    private double longitudeStep = 0;

    /** Runs the worker's next turn now and waits for its upload to end. */
    private void runWorker() {
        GpsSchedulerWorker.Companion.enqueue(context, false);
        AppRule.settle(1500);
    }

    /** The GPS moves 200 m (north unless a test turns it) in 20 s; the tracker stores one row per wall-clock second. */
    private void move(LocationManager manager) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude += latitudeStep);
        fix.setLongitude(longitude += longitudeStep);
        fix.setAccuracy(10f);
        fix.setTime(fixTime += 20_000);
        fix.setElapsedRealtimeNanos(fixTime * 1_000_000L);
        shadowOf(manager).simulateLocation(fix);
        AppRule.settle(1100);
    }

    private static void config(String key, String value) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap(key, (Object) value));
    }

    private static int stored() {
        return KoinJavaComponent.get(GpsEntityDao.class).getEntities(1000).size();
    }

    /** Signs in with the location permission; MainActivity's worker starts the tracker, run here. */
    private LocationManager startTracker() {
        AppRule.freshProcess();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(MainActivity.class, app.signIn()).setup();
        AppRule.settle(2000);
        // Points one second apart are kept (the default 10 s would drop all but the first).
        config("gps_interval_validation", "1");
        Intent started = shadowOf(context).getNextStartedService();
        while (!started.getComponent().getClassName().equals(TrackerService.class.getName())) {
            started = shadowOf(context).getNextStartedService();
        }
        Robolectric.buildService(TrackerService.class, started).create().startCommand(0, 1);
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // MainActivity's worker starts the tracker; its points go up gzipped (2.0) or as
    // JSON in two posts (1.0), then leave the database.
    @Test
    public void recordedPointsReachTheBackendInBothFormsAndLeaveTheDatabase() {
        LocationManager manager = startTracker();
        move(manager);
        move(manager);
        assertEquals(2, stored());
        runWorker();
        assertTrue(Backend.requests().contains("POST gps-api.example/2.0/coordinate"));
        assertEquals(2, Backend.received("coordinate").size());
        assertEquals(0, stored());

        config("use_v2_coordinate_server", "false");
        move(manager);
        move(manager);
        runWorker();
        assertTrue(Backend.requests().contains("POST gps-api.example/1.0/coordinate"));
        assertEquals(4, Backend.received("coordinate").size());
        assertEquals(0, stored());
    }

    // A fix heading west with no bearing of its own is stored with the formula's 270°.
    @Test
    public void westwardFixGetsTheFormulasBearing() {
        latitudeStep = 0;
        longitudeStep = -0.0018;
        LocationManager manager = startTracker();
        move(manager);
        move(manager);
        GpsEntity last = KoinJavaComponent.get(GpsEntityDao.class).getEntities(1000).get(1);
        assertEquals("formula", last.getSource());
        assertEquals(270, last.getHeading(), 1);
    }

    // Without the location permission the worker posts the notification asking for it.
    @Test
    public void deniedPermissionPostsTheNotification() {
        Robolectric.buildActivity(MainActivity.class, app.signIn()).setup();
        AppRule.settle(2000);
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        assertNotNull(notification);
        assertEquals("Location permission required", shadowOf(notification).getContentTitle());
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
    }
}
