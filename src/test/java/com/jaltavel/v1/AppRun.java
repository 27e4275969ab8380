package com.jaltavel.v1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.activity.StartActivity;
import com.jaltavel.v1.vo.PrefKeys;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/** Runs the app as the user does: from its start, following each screen that the code opens. */
public class AppRun {
    /** Launches StartActivity as the launcher does and follows it (a later launch: to the main screen). */
    public static MainActivity main() {
        forgetFileRoots();
        SPUtils.getInstance().put(PrefKeys.appLaunchTimesKey, 1);
        return (MainActivity) follow(Robolectric.buildActivity(StartActivity.class).setup().get());
    }

    /** FileProvider keeps the roots of the first test's data folder in a static; each test has its own. */
    public static void forgetFileRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next screen that `from` starts, creates it from that intent and returns it. */
    public static Activity follow(Activity from) {
        for (int i = 0; i < 500; i++) {
            settle(1);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return open(next);
        }
        throw new AssertionError("no screen started by " + from.getClass().getSimpleName());
    }

    /** Creates the screen that an intent names, as the system does. */
    public static Activity open(Intent intent) {
        try {
            Activity to = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle(50);
            return to;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets background work and posted main-thread work run (rounds of 10 ms). */
    public static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
