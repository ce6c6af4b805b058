package it.ilrestodelcarlino.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsavia.billing.services.BillingSPService;
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: starts the API stand-in, runs the home under Robolectric until it settles and
 * reads what the screen shows.
 */
public final class HomeScreen {

    public static final int PORT = 8765;

    private HomeScreen() {
    }

    /** Starts the API stand-in on this machine's loopback once per JVM. */
    public static void startServer() throws IOException {
        try {
            server.ApiServer.start(PORT, new File("stubs/server/catalogue.json"));
        } catch (java.net.BindException alreadyRunning) {
            // started by an earlier test of this JVM
        }
    }

    public static ActivityController<PPNativeHomeActivity> launch(String deepLink) {
        // Robolectric resets no library singleton between tests: drop the broadcast manager that an
        // earlier test's activities are still registered with.
        try {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Robolectric binds no service by itself: hand the billing stand-in's binder to bindService.
        Application app = RuntimeEnvironment.getApplication();
        BillingSPService billing = Robolectric.setupService(BillingSPService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BillingSPService.class), billing.onBind(null));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (deepLink != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        }
        ActivityController<PPNativeHomeActivity> controller =
                Robolectric.buildActivity(PPNativeHomeActivity.class, intent).setup();
        settle(controller.get());
        return controller;
    }

    /** Runs the main looper until the home is ready or shows its error, background work included. */
    public static void settle(PPNativeHomeActivity activity) {
        View error = activity.findViewById(R.id.native_home_activity_error_label);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.homeReady || error.getVisibility() == View.VISIBLE) {
                break;
            }
            sleep(25);
        }
        for (int i = 0; i < 10; i++) {
            sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds, background work included (5 s at most). */
    public static void until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The visible texts of a view tree, depth first. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The visible texts of the dialogs open over the home. */
    public static List<String> dialogTexts(PPNativeHomeActivity activity) {
        List<String> out = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                out.addAll(texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView()));
            }
        }
        return out;
    }

    public static File screenshot(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name);
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
