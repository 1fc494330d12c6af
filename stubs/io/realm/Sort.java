/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): the sort order of
 * RealmResults.sort.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
