/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): marks the field that keys a
 * stored class. copyToRealmOrUpdate / insertOrUpdate replace the stored object with the same key;
 * copyToRealm of a second object with a stored key fails.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
