/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): thrown when copyToRealm adds an
 * object whose @PrimaryKey value is already stored.
 */
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RealmException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
