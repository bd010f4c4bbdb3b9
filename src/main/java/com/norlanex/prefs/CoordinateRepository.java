/*
 * Stores and reads GPS coordinate rows through a GpsEntityDao resolved lazily from Koin.
 * saveCoordinate stamps an incoming entity with app version, assignment, campaign, driver and
 * vehicle-class values read from DriverProfileHolder.instance, copies it into a fresh entity keyed
 * by current epoch seconds and inserts it. getValidCoordinates queries rows with a remote-config
 * expiry, sorts them newest rowId first with GpsEntityTimeComparator, keeps recent rows that have
 * a driver and returns copies. The coroutine entry points move their work to the IO dispatcher,
 * and insert and deleteAll failures are logged, not thrown.
 */
package com.norlanex.prefs;

import com.norlanex.data.local.room.GpsEntity;
import com.norlanex.data.local.room.GpsEntityDao;
import com.norlanex.model.CheckInMdl;
import com.norlanex.model.master_data.MasterDataMdl;
import com.norlanex.model.profile.AssignmentMdl;
import com.norlanex.model.profile.CampaignMdl;
import com.norlanex.model.profile.DriverProfileMdl;
import com.norlanex.model.profile.VehicleProfileMdl;
import com.norlanex.utils.RemoteConfigManager;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import kotlin.coroutines.Continuation;
import kotlin.Lazy;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import org.koin.core.component.KoinComponent;

import timber.log.Timber;

public final class CoordinateRepository implements KoinComponent {

    /**
     * The SYNCHRONIZED lazy runs the Koin lookup once, on the first getDao() call, and concurrent
     * first callers share that one DAO; null qualifier and parameters request the unqualified
     * GpsEntityDao binding.
     */
    private final Lazy dao$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new CoordinateDaoProvider(this, null, null));

    // Accessor used by the check-in coroutine
    public static final int access$parseDeviceTimestamp(CoordinateRepository repository, CheckInMdl checkInMdl) {
        return repository.parseDeviceTimestamp(checkInMdl);
    }

    /**
     * A null check-in, a null timestamp or a null result from StringsKt.toIntOrNull all yield 0.
     */
    final int parseDeviceTimestamp(CheckInMdl checkInMdl) {
        String deviceTimestamp;
        CheckInMdl checkInMdl2 = checkInMdl;
        if (checkInMdl2 != null) {
            deviceTimestamp = checkInMdl2.getDeviceTimestamp();
        } else {
            deviceTimestamp = null;
        }
        String str = deviceTimestamp;
        if (str == null) {
            str = "";
        }
        // toIntOrNull returns null for non-numeric or out-of-range text: "1500" gives 1500, while
        // "12ab" or "9999999999" (above Int.MAX_VALUE) give 0.
        Integer j2 = kotlin.text.StringsKt.toIntOrNull(str);
        return j2 != null ? j2.intValue() : 0;
    }

    private final GpsEntityDao getDao() {
        return (GpsEntityDao) this.dao$delegate.getValue();
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Mutates the caller's entity as well as inserting a copy: after the call gpsEntity holds the
     * app version and the profile-derived ids set below.
     */
    public final void saveCoordinate(GpsEntity gpsEntity) {
        AssignmentMdl assignmentMdl;
        String str;
        CampaignMdl campaignMdl;
        String str2;
        String str3;
        AssignmentMdl assignmentMdl2;
        GpsEntity gpsEntity2 = gpsEntity;
        // A null argument fails here, before anything is logged or set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gpsEntity2, "coordinate");
        Timber.d("add new coordinate (lat-long): " + gpsEntity2.getLatitude() + "-" + gpsEntity2.getLongitude());
        // The app version is always the fixed string "128", overwriting any value the caller set.
        gpsEntity2.setAppVersion(String.valueOf(128));
        DriverProfileHolder companion = DriverProfileHolder.instance;
        String str4 = null;
        // Each lookup re-reads getDriverProfile(), and any null link in the chain leaves the
        // target field null.
        DriverProfileMdl driverProfile = companion.getDriverProfile();
        if (driverProfile != null) {
            assignmentMdl = driverProfile.getAssignment();
        } else {
            assignmentMdl = null;
        }
        if (assignmentMdl != null) {
            str = assignmentMdl.getUuid();
        } else {
            str = null;
        }
        gpsEntity2.setAssignmentId(str);
        DriverProfileMdl driverProfile2 = companion.getDriverProfile();
        if (driverProfile2 != null) {
            assignmentMdl2 = driverProfile2.getAssignment();
        } else {
            assignmentMdl2 = null;
        }
        if (assignmentMdl2 != null) {
            campaignMdl = assignmentMdl2.getCampaign();
        } else {
            campaignMdl = null;
        }
        if (campaignMdl != null) {
            str2 = campaignMdl.getUuid();
        } else {
            str2 = null;
        }
        gpsEntity2.setCampaignId(str2);
        DriverProfileMdl driverProfile3 = companion.getDriverProfile();
        if (driverProfile3 != null) {
            str3 = driverProfile3.getUuid();
        } else {
            str3 = null;
        }
        // Unlike the assignment and campaign ids, a missing driver uuid becomes "" rather than
        // null.
        if (str3 == null) {
            str3 = "";
        }
        gpsEntity2.setDriverId(str3);
        DriverProfileMdl driverProfile4 = companion.getDriverProfile();
        // Walks vehicle, type, brand and vehicle class in turn; a null at any step leaves
        // vehicleClass null.
        if (driverProfile4 != null) {
            VehicleProfileMdl vehicle = driverProfile4.getVehicle();
            if (vehicle != null) {
                MasterDataMdl type = vehicle.getType();
                if (type != null) {
                    MasterDataMdl brand = type.getBrand();
                    if (brand != null) {
                        MasterDataMdl vehicleClass = brand.getVehicleClass();
                        if (vehicleClass != null) {
                            str4 = vehicleClass.getName();
                        }
                    }
                }
            }
        }
        gpsEntity2.setVehicleClass(str4);
        GpsEntity gpsEntity3 = new GpsEntity(null, null, null, null, null, null, null, 0.0, 0.0, null, null, false, null, 8191, null);
        // Row id is current epoch seconds truncated to int: 12,345,678 ms gives 12345, so two
        // saves within the same second get the same id.
        gpsEntity3.setRowId((int) (System.currentTimeMillis() / ((long) 1000)));
        // The copy reads every field from the argument, including values set just above, so the
        // stamping must come before this block.
        gpsEntity3.setAppVersion(gpsEntity.getAppVersion());
        gpsEntity3.setCampaignId(gpsEntity.getCampaignId());
        gpsEntity3.setAssignmentId(gpsEntity.getAssignmentId());
        gpsEntity3.setDeviceTimestamp(gpsEntity.getDeviceTimestamp());
        gpsEntity3.setDriverId(gpsEntity.getDriverId());
        gpsEntity3.setVehicleClass(gpsEntity.getVehicleClass());
        gpsEntity3.setLatitude(gpsEntity.getLatitude());
        gpsEntity3.setLongitude(gpsEntity.getLongitude());
        gpsEntity3.setSpeed(gpsEntity.getSpeed());
        gpsEntity3.setHeading(gpsEntity.getHeading());
        gpsEntity3.setMockLocation(gpsEntity.isMockLocation());
        gpsEntity3.setSource(gpsEntity.getSource());
        // Any Exception from the insert is only logged; the caller cannot tell a failed save from
        // a successful one.
        try {
            getDao().insert(gpsEntity3);
            Timber.d("add coordinate data");
        } catch (Exception unused) {
            Timber.d("failed add coordinate data");
        }
    }

    /**
     * Suspends the caller while DeleteAllCoordinatesCoroutine runs on the IO dispatcher.
     */
    public final Object syncCoordinates(Continuation<? super kotlin.Unit> continuation) {
        Object g2 = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new DeleteAllCoordinatesCoroutine(this), continuation);
        // A result equal to IntrinsicsKt.getCOROUTINE_SUSPENDED() is handed back unchanged. Any other result becomes Unit.INSTANCE.
        if (g2 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return g2;
        }
        return kotlin.Unit.INSTANCE;
    }

    public final void deleteCoordinates() {
        try {
            getDao().deleteAll();
            Timber.d("delete coordinate data");
        } catch (Exception unused) {
            Timber.d("failed delete coordinate data");
        }
    }

    /**
     * Returns whatever GetValidSavedCheckinCoroutine produces on the IO dispatcher, passing the
     * suspension marker back unchanged.
     */
    public final Object getCheckIns(Continuation<? super List<CheckInMdl>> continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) new GetValidSavedCheckinCoroutine(this), continuation);
    }

    public final void deleteAll() {
        deleteCoordinates();
    }

    public final List<GpsEntity> getValidCoordinates() {
        List<GpsEntity> list;
        // Expiry in days from remote config; it drives both the DAO query argument and the date
        // cutoff below.
        long expiryDays = RemoteConfigManager.INSTANCE.getLong("da_coordinate_expiry");
        // The query argument is 720 × days × 24: an expiry of 2 passes 34560.
        List<GpsEntity> entities = getDao().getEntities(720 * expiryDays * 24);
        // An empty query result skips filtering and returns CollectionsKt.emptyList().
        if (!entities.isEmpty()) {
            // Cutoff is now minus expiryDays in local time; with expiry 2, a row stamped three
            // days ago is dropped and one stamped one day ago is kept.
            LocalDateTime minusDays = LocalDateTime.now().minusDays(expiryDays);
            // Sorting happens before filtering, so the returned list keeps the newest-rowId-first
            // order.
            Iterable<GpsEntity> sorted = kotlin.collections.CollectionsKt.sortedWith(entities, new GpsEntityTimeComparator<>());
            List<GpsEntity> arrayList = new ArrayList<>();
            // Keep entries newer than the expiry that belong to a driver
            for (GpsEntity next : sorted) {
                // Device timestamps are read as epoch seconds. A null from StringsKt.toLongOrNull becomes 0,
                // which falls before any cutoff later than epoch zero, so such rows are dropped.
                Long l = kotlin.text.StringsKt.toLongOrNull(next.getDeviceTimestamp());
                if (LocalDateTime.ofInstant(Instant.ofEpochSecond(l != null ? l.longValue() : 0L), ZoneId.systemDefault()).isAfter(minusDays)) {
                    CharSequence driverId = next.getDriverId();
                    // Rows with a null or empty driver id are excluded.
                    if (driverId != null && driverId.length() != 0) {
                        arrayList.add(next);
                    }
                }
            }
            list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (GpsEntity gpsEntity : arrayList) {
                // Returns new entities rather than the DAO's objects, and a null speed or heading
                // becomes 0.0 in the copy.
                list.add(new GpsEntity(gpsEntity.getRowId(), gpsEntity.getDeviceTimestamp(), gpsEntity.getAssignmentId(), gpsEntity.getCampaignId(), gpsEntity.getDriverId(), gpsEntity.getAppVersion(), gpsEntity.getVehicleClass(), gpsEntity.getLatitude(), gpsEntity.getLongitude(), Double.valueOf(gpsEntity.getSpeed() != null ? gpsEntity.getSpeed().doubleValue() : 0.0), Double.valueOf(gpsEntity.getHeading() != null ? gpsEntity.getHeading().doubleValue() : 0.0), gpsEntity.isMockLocation(), gpsEntity.getSource()));
            }
            // Logs kept count against queried count, for example "get valid coordinate: 4 of 10".
            Timber.d("get valid coordinate: " + list.size() + " of " + entities.size());
            return list;
        }
        list = kotlin.collections.CollectionsKt.emptyList();
        return list;
    }
}
