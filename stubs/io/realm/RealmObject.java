/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): the base class of stored models.
 * An object is managed while the store holds it (see RealmStore); deleting it makes it invalid and
 * takes it out of every managed RealmList. It holds no fields of its own, so Gson and Parcelable
 * code see only the model's fields.
 */
package io.realm;

/**
 * Realm's RealmObject also offers change listeners, isLoaded() and load(); this stub has none of
 * them.
 */
public abstract class RealmObject implements RealmModel {

    /** Deletes this managed object from its store; needs the write transaction. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore.delete(object);
    }

    /** False once the managed object is deleted; an unmanaged object is always valid. */
    public final boolean isValid() {
        return isValid(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return RealmStore.isValid(object);
    }

    /** True for the objects that copyToRealm returns and queries find. */
    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.isManaged(object);
    }
}
