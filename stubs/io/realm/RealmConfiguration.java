/*
 * Stand-in for Realm's RealmConfiguration (see Realm.java): the in-memory store keeps no file, so
 * the builder's settings have nothing to apply to.
 */
package io.realm;

public class RealmConfiguration {

    RealmConfiguration() {
    }

    public static class Builder {
        public Builder name(String name) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
