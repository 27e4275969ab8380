package com.jaltavel.v1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltavel.v1.activity.StartActivity;
import com.jaltavel.v1.vo.PrefKeys;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * The host's part of the README's start command: launches StartActivity as the launcher does, follows
 * the screens it opens (the guide on a first launch, then its Start button to the main screen), prints
 * the texts each shows and writes a screenshot of each to target/. -Dedition=tab picks the tab edition.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        if ("tab".equals(System.getProperty("edition"))) SPUtils.getInstance().put(PrefKeys.mainStyleKey, 1);
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(screen);
        screen = AppRun.follow(screen);
        show(screen);
        View start = screen.findViewById(R.id.btn_start);
        if (start != null) {
            start.performClick();
            screen = AppRun.follow(screen);
            show(screen);
        }
    }

    private void show(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name);
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
