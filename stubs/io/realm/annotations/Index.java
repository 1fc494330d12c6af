/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): a search index hint. The
 * in-memory store scans its objects, so the hint changes nothing.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Index {
}
