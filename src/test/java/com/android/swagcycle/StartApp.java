/*
 * Runs the app from its launcher screen under Robolectric and prints that screen's visible texts.
 * It then lets three seconds of main-looper time pass and prints the screen that host.follow
 * returns for the launcher. The first-connection flag is written to preferences before the launch
 * so that the app can read it, and the Host is stopped at the end.
 */
package com.android.swagcycle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.swagcycle.utils.MyApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, under Robolectric (see README), and prints each screen it
 * reaches with the texts it shows. -DisFirstConnect=true starts it as after a first connection.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Boolean.getBoolean reads the system property and gives true only for the text "true" in
        // any letter case, so with no -D flag the stored value is false. commit writes it
        // synchronously, before the launch.
        MyApplication.preferences.edit().putBoolean("isFirstConnect", Boolean.getBoolean("isFirstConnect")).commit();
        Host host = new Host();
        host.launch();
        print(host.launcher.get());
        // Advances Robolectric's main-looper clock by three seconds, so any task the launcher
        // posted with up to that delay runs before the second screen is looked up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        print(host.follow(host.launcher.get()));
        host.stop();
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen " + screen.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with all its children, so only texts on
        // screen are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each other text adds " [text]" in depth-first order, so
        // texts "A" then "B" print as " [A] [B]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
