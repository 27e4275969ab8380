package com.jaltavel.v1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.activity.StartActivity;
import com.jaltavel.v1.vo.PrefKeys;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import tidynotes.notes.notepad.notebook.note.checklist.R;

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
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Waits for the next screen that `from` starts, creates it from that intent and returns it. */
    public static Activity follow(Activity from) {
        return open(next(from));
    }

    /** Waits for the next screen that `from` starts and returns its intent. */
    public static Intent next(Activity from) {
        for (int i = 0; i < 500; i++) {
            settle(1);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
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

    /** Settles until the condition holds (at most 500 rounds), then asserts it. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) settle(1);
        assertTrue(done.getAsBoolean());
    }

    /** The first view of the tree under root that p accepts, or null. */
    public static View find(View root, Predicate<View> p) {
        if (p.test(root)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), p);
            if (v != null) return v;
        }
        return null;
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Lays out the list of the popup shown last and taps its row at `position`. */
    public static void choose(int position) {
        RecyclerView list = popup().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(20);
    }
}
