/*
 * Checks xutils view injection. An activity with @ContentView gets its layout and its @ViewInject
 * fields from x.view().inject(this). The inflating form of inject fills the same fields on an
 * instance that was never started as an activity.
 */
package com.telritor.bytshlib.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.telritor.bytshlib.R;
import com.telritor.bytshlib.xutils.view.annotation.ContentView;
import com.telritor.bytshlib.xutils.view.annotation.ViewInject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewInjectTest {
    @ContentView(R.layout.item_download)
    public static class Screen extends Activity {
        /**
         * Injection must reach this private field as well as the package-private one below.
         */
        @ViewInject(R.id.btn_OK)
        private Button ok;
        @ViewInject(R.id.pb_view)
        ProgressBar progress;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // onCreate never calls setContentView, so the test relies on inject to set the
            // @ContentView layout as well as fill the fields.
            x.view().inject(this);
        }
    }

    @Test
    public void fillsAnnotatedFieldsOfActivityAndFragment() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // assertSame requires the very view in the activity's hierarchy, not a fresh inflation.
        assertSame(screen.findViewById(R.id.btn_OK), screen.ok);
        assertEquals(R.id.pb_view, screen.progress.getId());

        // Never started as an activity, so its fields can only come from the inflating inject
        // below.
        Screen holder = new Screen();
        // With a null parent the layout is inflated detached and returned as root, whose btn_OK
        // must be the view put in holder.ok.
        View root = x.view().inject(holder, LayoutInflater.from(screen), null);
        assertSame(root.findViewById(R.id.btn_OK), holder.ok);
    }
}
