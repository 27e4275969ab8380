// Stand-in for the office document reader (not served): a screen that shows the name of the document it was given.
package com.wxiwei.office.officereader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;

public class DocPreviewActivity extends Activity {
    public static void navThis(Context context, String path) {
        context.startActivity(new Intent(context, DocPreviewActivity.class).putExtra("path", path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setText(new File(getIntent().getStringExtra("path")).getName());
        setContentView(name);
    }
}
