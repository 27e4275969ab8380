/*
 * DrawerLayout that opens and closes its start-edge drawer through openMenu and closeMenu, and
 * reports each completed close to a listener.
 */
package com.telritor.bytshlib.thirdpackage.flowingdrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** A drawer whose FlowingMenuLayout child slides in from the start edge over the content. */
public class FlowingDrawer extends DrawerLayout {
    public interface IOnCloseMenuListener {
        void onCloseMenu();
    }

    public FlowingDrawer(Context context) {
        super(context);
    }

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openMenu(boolean animate) {
        // GravityCompat.START follows the layout direction, so the drawer sits on the left in LTR
        // layouts and on the right in RTL layouts.
        openDrawer(GravityCompat.START, animate);
    }

    public void closeMenu(boolean animate) {
        closeDrawer(GravityCompat.START, animate);
    }

    public void setOnCloseMenuListener(final IOnCloseMenuListener listener) {
        // Each call adds one more drawer listener and never removes earlier ones, so calling this
        // twice makes onCloseMenu run twice per close.
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // This fires only once the drawer has fully settled closed, not when closing
                // begins.
                listener.onCloseMenu();
            }
        });
    }
}
