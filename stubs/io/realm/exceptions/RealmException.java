/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): the base of the store's own
 * errors.
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
