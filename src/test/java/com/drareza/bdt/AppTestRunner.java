/*
 * Wraps RobolectricTestRunner so every test starts against a fresh StubServer, with the
 * command-line location fix, SoLoader in test mode and no cached uploader, and ends with its
 * screens closed. The beforeTest steps all run before super.beforeTest, so they are in place when
 * the application is created. They reach into the sandbox through its bootstrapped classes, while
 * StubServer stays outside it.
 */
package com.drareza.bdt;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Method;

import stubserver.StubServer;

/**
 * Robolectric, with the API server stand-in started afresh (from its seed) before the application of
 * each test is created. The stand-in is loaded outside the sandbox, so tests and runner share it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /** The device's location fix as the command line set it (bdt.location); each test starts there. */
    private static final String LOCATION = System.getProperty("bdt.location");

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    public void run(RunNotifier notifier) {
        try {
            super.run(notifier);
        } finally {
            // Stopped once the whole class has run, even when the run throws, so no server
            // outlives the runner.
            StubServer.stop();
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Stopped first, so a server left by an earlier test or class is replaced rather than
        // started twice.
        StubServer.stop();
        StubServer.start();
        Host.locateAt(LOCATION);
        // an installed app has a native library folder; Robolectric's has none, so Fresco's SoLoader
        // is put in its own test mode before the application starts
        sandbox.bootstrappedClass(SoLoader.class).getMethod("setInTestMode").invoke(null);
        // a test is a new process: the upload clients hold no token of the last test's server
        for (Class<?> uploader : new Class<?>[]{com.drareza.bdt.oss.QiNiuUploader.class, com.drareza.bdt.oss.QiNiuUploaderV2.class}) {
            // The sandbox's own copy of each uploader class is the one reset. Clearing the
            // runner's copy would leave the app's instance in place.
            java.lang.reflect.Field instance = sandbox.bootstrappedClass(uploader).getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        // the screens a test leaves open are closed, as when the process ends, so that none of them
        // hears the next test's events
        try {
            // Host is loaded through the test's class loader, so closeAll acts on the sandbox's
            // Host and its stack, not on the runner's copy.
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(Host.class.getName())
                    .getMethod("closeAll").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
