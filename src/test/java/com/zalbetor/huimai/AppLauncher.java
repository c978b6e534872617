package com.zalbetor.huimai;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (./run start [link]): runs the app as a phone would, prints the screen's texts and a picture's path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        AppDriver driver = AppDriver.launch(System.getProperty("link"));
        driver.settle(3000);
        File picture = new File("target/screen.png").getAbsoluteFile();
        driver.picture(picture.getPath());
        System.out.println("=== " + driver.top().getClass().getSimpleName() + " ===\n" + driver.screenTexts()
                + "=== picture: " + picture);
    }
}
