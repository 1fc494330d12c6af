/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): the marker of classes that the
 * store keeps. Classes that do not extend RealmObject implement it and are annotated @RealmClass.
 */
package io.realm;

public interface RealmModel {
}
