/*
 * Robolectric tests that drive the app's ad loader, its update check and download, the
 * RecyclerView item animators and the object pools. Most steps go through AppRun, which launches
 * the main screen and lets background and main-looper work run in 10 ms rounds, so each wait is
 * bounded by a round count rather than by an event. The ad test reads the loader's private ad
 * fields by reflection and steers fill by putting unit ids into the static FullScreenAd.noFill.
 * The order of adding and clearing those ids decides which unit the loader should end on. The
 * update test serves a version file and an APK from a StubServer over a temporary folder, and
 * plays the system's part by binding and starting UpdateService by hand.
 */
package com.jaltavel.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.pool.FactoryPools;
import com.google.android.gms.ads.FullScreenAd;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.vo.PackageConfigModel;
import com.jaltavel.v1.vo.PrefKeys;
import com.telritor.bytshlib.R;
import com.telritor.bytshlib.thirdpackage.recycleanimation.animators.*;
import com.telritor.bytshlib.update.UpdateService;
import com.telritor.bytshlib.update.UpdateUtils;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsUpdateTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards; the update test serves its
     * files from it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads a private FullScreenAd field of the GoogleAdsUtils singleton by name, so a renamed
     * field fails here at run time rather than at compile time.
     */
    private static FullScreenAd ad(String field) {
        return ReflectionHelpers.getField(GoogleAdsUtils.getInstance(), field);
    }

    @Test
    public void adsLoadShowReloadFallBackAndFillSlots() throws Exception {
        // After AppRun.main follows StartActivity to the main screen, both full-screen ads are
        // expected to be loaded from their top units.
        MainActivity main = AppRun.main();
        GoogleAdsUtils ads = GoogleAdsUtils.getInstance();
        PackageConfigModel cfg = GoogleAdsUtils.mPackageConfigModel;
        FullScreenAd first = ad("mInterstitialAd");
        assertEquals(cfg.FULL_TOP_ADS, first.getAdUnitId());
        assertEquals(cfg.OPEN_ADS_TOP, ad("mAppOpenAd").getAdUnitId());
        // back from a note, the main screen shows the interstitial, which is loaded again once closed
        SPUtils.getInstance().put(PrefKeys.hasShowedRate, true);
        main.findViewById(tidynotes.notes.notepad.notebook.note.checklist.R.id.tv_new_note).performClick();
        // receiveResult delivers RESULT_OK for the intent the new-note tap started, as if the note
        // screen closed; settle(3) then gives the show, close and reload time to run.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        AppRun.settle(3);
        // assertNotSame proves the field now holds a new FullScreenAd object, and the next line
        // shows the reload started again at the top unit.
        assertNotSame(first, ad("mInterstitialAd"));
        assertEquals(cfg.FULL_TOP_ADS, ad("mInterstitialAd").getAdUnitId());
        // no fill on the top and high units: the default one loads (the open ad's showing and reload: MainScreenTest)
        FullScreenAd.noFill.addAll(List.of(cfg.FULL_TOP_ADS, cfg.FULL_ADS_HIGH, cfg.OPEN_ADS_TOP, cfg.OPEN_ADS_HIGH));
        ads.loadInterstitialAds(main, cfg.FULL_TOP_ADS);
        ads.loadOpenAds(main, cfg.OPEN_ADS_TOP);
        AppRun.settle(5);
        assertEquals(cfg.FULL_ADS_DEFAULT, ad("mInterstitialAd").getAdUnitId());
        assertEquals(cfg.OPEN_ADS_DEFAULT, ad("mAppOpenAd").getAdUnitId());
        // six failures in a row: it waits a minute, then starts again from the top unit
        FullScreenAd.noFill.add(cfg.FULL_ADS_DEFAULT);
        ads.loadInterstitialAds(main, cfg.FULL_TOP_ADS);
        AppRun.settle(10);
        FullScreenAd.noFill.clear();
        AppRun.settle(3);
        assertEquals(cfg.FULL_ADS_DEFAULT, ad("mInterstitialAd").getAdUnitId());
        // idleFor moves the main looper's fake clock on by one minute and runs the delayed retry,
        // which now loads from the top unit because noFill is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(cfg.FULL_TOP_ADS, ad("mInterstitialAd").getAdUnitId());
        // native slots
        ads.loadOriginAdLoad(main, cfg.NATIVE_TOP_ADS);
        ads.loadOriginAdLoadForExit(main, cfg.NATIVE_ADS_TOP_FOR_EXIT);
        AppRun.settle(2);
        assertNotNull(ads.getUnifiedNativeAd(true));
        assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> PrefKeys.actionGetExitAdsSuccess.equals(i.getAction())));
        // six native failures in a row end each slot's chain; a later reload falls back from its top unit again
        FullScreenAd.noFill.addAll(List.of(cfg.NATIVE_TOP_ADS, cfg.NATIVE_ADS_HIGH, cfg.NATIVE_ADS_DEFAULT,
                cfg.NATIVE_ADS_TOP_FOR_EXIT, cfg.NATIVE_ADS_HIGH_FOR_EXIT, cfg.NATIVE_ADS_FOR_EXIT));
        // With all six native units failing, both chains run out. After the two default units are
        // taken out of noFill, the second pair of loads must fall back from the top unit to the
        // default again, as the reflected current-unit fields confirm.
        ads.loadOriginAdLoad(main, cfg.NATIVE_TOP_ADS);
        ads.loadOriginAdLoadForExit(main, cfg.NATIVE_ADS_TOP_FOR_EXIT);
        AppRun.settle(2);
        FullScreenAd.noFill.removeAll(List.of(cfg.NATIVE_ADS_DEFAULT, cfg.NATIVE_ADS_FOR_EXIT));
        ads.loadOriginAdLoad(main, cfg.NATIVE_TOP_ADS);
        ads.loadOriginAdLoadForExit(main, cfg.NATIVE_ADS_TOP_FOR_EXIT);
        AppRun.settle(2);
        // noFill is static, so it is emptied here to leave no unit marked as failing for anything
        // that runs afterwards.
        FullScreenAd.noFill.clear();
        assertEquals(cfg.NATIVE_ADS_DEFAULT, ReflectionHelpers.getField(ads, "szCurrentUnifiedNativedAdUnitId"));
        assertEquals(cfg.NATIVE_ADS_FOR_EXIT, ReflectionHelpers.getField(ads, "szCurrentUnifiedNativeExitAdUnitId"));
    }

    /**
     * Accepts only a dialog other than `not` that is not a ProgressDialog, so a spinner shown
     * during the check is skipped and the same dialog is never taken twice; AppRun.await fails the
     * test after 500 rounds.
     */
    private static Dialog waitForDialog(Dialog not) {
        AppRun.await(() -> { Dialog d = ShadowDialog.getLatestDialog(); return d != not && d != null && !(d instanceof ProgressDialog); });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateCheckShowsNewVersionDownloadsOffersInstallOrCancels() throws Exception {
        MainActivity main = AppRun.main();
        File dir = tmp.newFolder();
        // Port 0 lets the server pick a free port; the base URL stored under serverUrlKey points
        // the update check at the files under dir.
        String base = "http://127.0.0.1:" + StubServer.start(0, dir).getAddress().getPort() + "/";
        SPUtils.getInstance().put(PrefKeys.serverUrlKey, base);
        File update = new File(dir, "update");
        Files.write(new File(update, "notes.apk").toPath(), new byte[30000]);
        // The large VERSION_CODE is what makes the check treat 9.0 as newer, as the dialog
        // assertion that follows shows; FILE_PATH points back at the served APK.
        Files.writeString(new File(update, "latest.json").toPath(), "[{\"VERSION_NAME\":\"9.0\",\"VERSION_CODE\":999999,"
                + "\"UPDATE_DESCRIPTION\":\"Faster notes\",\"FILE_PATH\":\"" + base + "update/notes.apk\"}]");
        // The dialog shown before the check is remembered so that the wait accepts only one shown
        // after it.
        Dialog before = ShadowDialog.getLatestDialog();
        UpdateUtils.getInstance().checkUpdate(main, false);
        Dialog dlg = waitForDialog(before);
        assertEquals("Faster notes", ((TextView) dlg.findViewById(R.id.txvdlgContent)).getText().toString());
        // the system's part: the service that the dialog binds and starts
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, UpdateService.class), service.onBind(null));
        dlg.findViewById(R.id.btn_OK).performClick();
        AppRun.settle(2);
        // The first start (id 1) downloads the 30000 served bytes and ends in an installer intent,
        // which AppRun.next waits for.
        service.onStartCommand(shadowOf(main.getApplication()).getNextStartedService(), 0, 1);
        Intent install = AppRun.next(main);
        // the APK is kept in the app's own folder and handed to the installer through the app's FileProvider
        File apk = new File(main.getFilesDir(), "download/tmp.apk");
        assertEquals(30000, apk.length());
        assertEquals(FileProvider.getUriForFile(main, main.getPackageName() + ".fileprovider", apk), install.getData());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Progress and max both equal the byte count (30000), so the bar counts bytes, not
        // percent.
        ProgressBar pb = dlg.findViewById(R.id.pb_view);
        assertEquals(30000, pb.getProgress());
        assertEquals(30000, pb.getMax());
        // again, in the background: the notification's cancel stops the download
        try (RandomAccessFile big = new RandomAccessFile(new File(update, "notes.apk"), "rw")) { big.setLength(20_000_000); }
        UpdateUtils.getInstance().checkUpdate(main, false);
        dlg = waitForDialog(dlg);
        dlg.findViewById(R.id.btn_OK).performClick();
        AppRun.settle(2);
        // The start intent is taken out and the list of started services cleared, so the next
        // getNextStartedService returns the intent the cancel button starts.
        Intent start = shadowOf(main.getApplication()).getNextStartedService();
        shadowOf(main.getApplication()).clearStartedServices();
        dlg.findViewById(R.id.btn_background_download).performClick();
        ShadowNotificationManager nm = shadowOf(main.getSystemService(NotificationManager.class));
        // The download notification's RemoteViews are inflated with apply so that its cancel
        // button can be found and tapped like a view.
        nm.getNotification(UpdateUtils.NOTIFY_DOWNLOAD).contentView.apply(main, null).findViewById(R.id.btn_download_cancel).performClick();
        AppRun.settle(2);
        // The download runs as start 2 and the cancel as start 3. Afterwards no notification is
        // left, the temporary APK is gone and no installer screen has been started.
        service.onStartCommand(start, 0, 2);
        service.onStartCommand(shadowOf(main.getApplication()).getNextStartedService(), 0, 3);
        AppRun.await(() -> nm.size() == 0);
        assertEquals(0, nm.size());
        assertFalse(apk.exists());
        assertNull(shadowOf(main).getNextStartedActivity());
        // none newer: says so when asked
        Files.writeString(new File(update, "latest.json").toPath(), "[{\"VERSION_CODE\":0}]");
        ShadowToast.reset();
        UpdateUtils.getInstance().checkUpdate(main, true);
        AppRun.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * Steps the main looper one task at a time, or moves its clock 1 ms when it is idle, for at
     * most 1000 steps. It asserts nothing, so callers check the condition afterwards. Stepping
     * this finely catches an animation while it runs, where a full idle would finish it.
     */
    private static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void recyclerAnimatorsAnimateAddedAndRemovedItems() {
        // Each of the five animators goes through the same add-then-remove cycle on a fresh
        // RecyclerView inside one plain Activity.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        for (BaseItemAnimator anim : new BaseItemAnimator[]{new ScaleInTopAnimator(), new SlideInDownAnimator(),
                new SlideInUpAnimator(), new SlideInLeftAnimator(), new SlideInRightAnimator()}) {
            List<String> items = new ArrayList<>(List.of("a"));
            RecyclerView rv = new RecyclerView(a);
            rv.setLayoutManager(new LinearLayoutManager(a));
            rv.setItemAnimator(anim);
            rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                    return new RecyclerView.ViewHolder(new TextView(a)) {};
                }
                public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
                    ((TextView) h.itemView).setText(items.get(pos));
                }
                public int getItemCount() {
                    return items.size();
                }
            });
            a.setContentView(rv);
            // Idling one second lets the first layout finish, so the insert below starts from a
            // list at rest.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            items.add("b");
            rv.getAdapter().notifyItemInserted(1);
            idleUntil(anim::isRunning);
            View added = rv.getChildAt(1);
            assertTrue(anim.isRunning());
            // Mid-animation the new row must be offset or scaled; which property moves depends on
            // the animator, so any one of the three counts.
            assertTrue(added.getTranslationX() != 0 || added.getTranslationY() != 0 || added.getScaleX() != 1);
            idleUntil(() -> !anim.isRunning());
            assertFalse(anim.isRunning());
            assertEquals(0f, added.getTranslationX() + added.getTranslationY(), 0.01f);
            assertEquals(1f, added.getScaleX(), 0.01f);
            // The first row's view is kept as `gone` before it is removed; waiting until it moves
            // shows the remove animation has started, and only one child is left once it ends.
            View gone = rv.getChildAt(0);
            items.remove(0);
            rv.getAdapter().notifyItemRemoved(0);
            idleUntil(() -> gone.getTranslationX() != 0 || gone.getTranslationY() != 0 || gone.getScaleX() != 1);
            assertTrue(anim.isRunning());
            idleUntil(() -> !anim.isRunning());
            assertFalse(anim.isRunning());
            assertEquals(1, rv.getChildCount());
        }
    }

    /**
     * Gives the pool a concrete Poolable type for the lambda factory in the pool test.
     */
    interface Recyclable extends FactoryPools.Poolable {}

    @Test
    public void glidePoolHandsOutResetsAndTakesBack() {
        // With a pool of two lists, a released list comes back from the next acquire already
        // emptied, and an acquire from the empty pool creates a new list.
        Pools.Pool<List<String>> lists = FactoryPools.threadSafeList(2);
        List<String> l = lists.acquire();
        l.add("x");
        assertTrue(lists.release(l));
        assertSame(l, lists.acquire());
        assertTrue(l.isEmpty());
        assertNotSame(l, lists.acquire());
        boolean[] recycled = {true};
        // The verifier records the last flag it is given, and the factory's Poolable returns it,
        // so the pool's calls on acquire (false) and release (true) show up in recycled[0].
        FactoryPools.StateVerifier verifier = r -> recycled[0] = r;
        Pools.Pool<Recyclable> pool = FactoryPools.threadSafe(1, () -> () -> verifier);
        Recyclable item = pool.acquire();
        assertFalse(recycled[0]);
        assertTrue(pool.release(item));
        assertTrue(recycled[0]);
        assertSame(item, pool.acquire());
        assertFalse(recycled[0]);
        // The single slot is empty after the item is taken again, so this acquire creates a
        // different object.
        assertNotEquals(item, pool.acquire());
    }
}
