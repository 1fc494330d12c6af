/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): the interface of Realm's
 * generated proxies, which the models' constructors test for. The stand-in keeps the models' own
 * objects and makes no proxies, so nothing here implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
