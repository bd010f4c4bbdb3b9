/*
 * Holds one permission onboarding entry: a title, a description, a drawable resource id, the
 * permission names it covers and a granted flag. Instances are built through the constructors or
 * copy and are compared by value over all five fields. They move between components as a
 * Parcelable, so writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order. setGranted is the only mutator, so isGranted is the one field that can change after
 * construction.
 */
package com.norlanex.core.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PermissionOnboardingItemMdl implements Parcelable {
    /**
     * The Parcelable framework looks up this static field named CREATOR to rebuild instances, so
     * renaming or removing it breaks unparcelling.
     */
    public static final Parcelable.Creator<PermissionOnboardingItemMdl> CREATOR = new Creator();
    private String title;
    private String description;
    private int drawableRes;
    /**
     * The list is stored as given, so getPermissions returns the same list object and equals
     * compares that object's contents.
     */
    private List<String> permissions;
    private boolean isGranted;

    /**
     * A null title, description or permissions makes the Kotlin null checks throw before any field
     * is set, while drawableRes is stored without a check.
     */
    public PermissionOnboardingItemMdl(String title, String description, int drawableRes, List<String> permissions, boolean isGranted) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.title = title;
        this.description = description;
        this.drawableRes = drawableRes;
        this.permissions = permissions;
        this.isGranted = isGranted;
    }

    /**
     * This four-argument form is for entries that start out not granted.
     */
    public PermissionOnboardingItemMdl(String title, String description, int drawableRes, List<String> permissions) {
        this(title, description, drawableRes, permissions, false);
    }

    // Default-argument constructor: bit 0x10 of mask means isGranted falls back to false.
    public PermissionOnboardingItemMdl(String title, String description, int drawableRes, List permissions, boolean isGranted,
            int mask, DefaultConstructorMarker marker) {
        this(title, description, drawableRes, permissions, (mask & 0x10) != 0 ? false : isGranted);
    }

    // Copy with defaults: each set bit of mask keeps the value of the given item instead of the argument.
    public static PermissionOnboardingItemMdl copyWithDefaults(PermissionOnboardingItemMdl item, String title,
            String description, int drawableRes, List permissions, boolean isGranted, int mask, Object marker) {
        // Example: with mask 0x11, title "New" and isGranted true, the copy keeps item's title and
        // isGranted and takes description, drawableRes and permissions from the arguments; the
        // other bits are 2 for description, 4 for drawableRes and 8 for permissions.
        return item.copy((mask & 1) != 0 ? item.title : title, (mask & 2) != 0 ? item.description : description,
                (mask & 4) != 0 ? item.drawableRes : drawableRes, (mask & 8) != 0 ? item.permissions : permissions,
                (mask & 0x10) != 0 ? item.isGranted : isGranted);
    }

    /**
     * Builds a new instance and leaves the receiver unchanged, with the same null checks as the
     * constructor.
     */
    public final PermissionOnboardingItemMdl copy(String title, String description, int drawableRes,
            List<String> permissions, boolean isGranted) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        return new PermissionOnboardingItemMdl(title, description, drawableRes, permissions, isGranted);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public final List<String> getPermissions() {
        return this.permissions;
    }

    public final boolean isGranted() {
        return this.isGranted;
    }

    /**
     * Changing the flag also changes the results of equals and hashCode, so the item should not be
     * changed while it is a key in a hash-based collection.
     */
    public final void setGranted(boolean granted) {
        this.isGranted = granted;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PermissionOnboardingItemMdl) {
                PermissionOnboardingItemMdl other = (PermissionOnboardingItemMdl) o;
                // The permission lists are compared with List.equals, so both must hold equal
                // elements in the same order.
                if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.description, other.description)
                        && this.drawableRes == other.drawableRes && Intrinsics.areEqual(this.permissions, other.permissions)
                        && this.isGranted == other.isGranted) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // Folds the fields with multiplier 31 as ((((t*31+d)*31+r)*31+p)*31+g), where g is 1 or 0
        // for isGranted, so items that are equal by equals get equal hashes.
        int result = (title != null ? title.hashCode() : 0) * 31;
        String description = this.description;
        result = ((result + (description != null ? description.hashCode() : 0)) * 31 + this.drawableRes) * 31;
        List<String> permissions = this.permissions;
        result = (result + (permissions != null ? permissions.hashCode() : 0)) * 31;
        int granted = this.isGranted ? 1 : 0;
        return result + granted;
    }

    @Override
    public String toString() {
        return "PermissionOnboardingItemMdl(title=" + this.title + ", description=" + this.description + ", drawableRes="
                + this.drawableRes + ", permissions=" + this.permissions + ", isGranted=" + this.isGranted + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order must match the reads in createFromParcel exactly, so a new field has to
        // go into both methods at the same position.
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeInt(this.drawableRes);
        parcel.writeStringList(this.permissions);
        // The boolean is stored as the int 1 or 0, and the reader treats any non-zero value as
        // true.
        parcel.writeInt(this.isGranted ? 1 : 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<PermissionOnboardingItemMdl> {
        @Override
        public final PermissionOnboardingItemMdl createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the reads run in the written order: two
            // strings, an int, a string list, then the flag int.
            return new PermissionOnboardingItemMdl(in.readString(), in.readString(), in.readInt(),
                    in.createStringArrayList(), in.readInt() != 0);
        }

        @Override
        public final PermissionOnboardingItemMdl[] newArray(int n) {
            return new PermissionOnboardingItemMdl[n];
        }
    }
}
