/*
 * Launches the app under the test host, lets its clock run for a configurable time, then writes a
 * screenshot and prints the class of the activity left in front.
 */
package com.drareza.bdt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): the host starts the launcher, answers its permission requests as a
 * user who allows them, lets the app's timers run, and saves a PNG of the screen it ends on.
 * Not one of the tests: `mvn -B -q test -Pstart` runs it alone.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.launch();
        // The wait is the start.wait system property in milliseconds; Long.getLong falls back to
        // 3000 when it is unset or not a number.
        Host.elapse(Long.getLong("start.wait", 3000));
        // Without start.screenshot the image goes to target/start.png, relative to the working
        // directory.
        File shot = Host.screenshot(new File(System.getProperty("start.screenshot", "target/start.png")));
        System.out.println("[start] the app is on " + Host.current().getClass().getName() + "; screenshot: " + shot);
    }
}
