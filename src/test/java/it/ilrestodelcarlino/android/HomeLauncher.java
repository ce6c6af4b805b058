package it.ilrestodelcarlino.android;

import android.view.MenuItem;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): runs the home under Robolectric against the API stand-in that
 * start.sh started, optionally with a deep link (-Ddeeplink=cydenex://...), prints what the screen
 * shows and saves a screenshot. Not part of the test run (the pom excludes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeLauncher {

    @Test
    public void start() throws Exception {
        String deepLink = System.getProperty("deeplink");
        PPNativeHomeActivity activity = HomeScreen.launch(deepLink == null || deepLink.isEmpty() ? null : deepLink).get();
        System.out.println("== home ready: " + activity.homeReady);
        System.out.print("== toolbar items:");
        for (Object item : activity.buildMenuItems()) {
            System.out.print(" [" + ((MenuItem) item).getTitle() + "]");
        }
        System.out.println();
        System.out.println("== screen texts: " + HomeScreen.texts(activity.getWindow().getDecorView()));
        System.out.println("== dialogs: " + HomeScreen.dialogTexts(activity));
        File shot = HomeScreen.screenshot(activity.getWindow().getDecorView(), "home.png");
        System.out.println("== screenshot: " + shot.getAbsolutePath());
        if (activity.getSupportFragmentManager().popBackStackImmediate()) {
            HomeScreen.settle(activity);
            System.out.println("== after back: " + HomeScreen.texts(activity.getWindow().getDecorView()));
            HomeScreen.screenshot(activity.getWindow().getDecorView(), "newsstand.png");
        }
    }
}
