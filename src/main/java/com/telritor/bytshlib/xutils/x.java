/*
 * Central access to the current Application, the view injector and databases. app looks up the
 * Application by reflection on the framework, and getDb opens a DbManager with it. view returns
 * one shared ViewInjector. The injector sets or inflates the @ContentView layout, then fills
 * @ViewInject fields using findViewById on the resulting root.
 */
package com.telritor.bytshlib.xutils;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telritor.bytshlib.xutils.view.annotation.ContentView;
import com.telritor.bytshlib.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class x {
    private static final ViewInjector VIEW_INJECTOR = new ViewInjector();

    /** The running Application, asked of the framework, so no init call is needed. */
    public static Application app() {
        try {
            // ActivityThread.currentApplication is a hidden framework method reached by
            // reflection; a lookup failure becomes IllegalStateException.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ViewInjector view() {
        return VIEW_INJECTOR;
    }

    public static DbManager getDb(DbManager.DaoConfig config) {
        // Each call opens a new DbManager on the database named in config.
        return new DbManager(app(), config);
    }

    /** Applies @ContentView and fills the @ViewInject fields of an activity or a fragment. */
    public static class ViewInjector {
        public void inject(Activity activity) {
            ContentView contentView = findContentView(activity.getClass());
            // Without @ContentView, the activity keeps its own layout and the fields are still
            // filled from the decor view.
            if (contentView != null) {
                activity.setContentView(contentView.value());
            }
            injectFields(activity, activity.getWindow().getDecorView());
        }

        public View inject(Object fragment, LayoutInflater inflater, ViewGroup container) {
            // The fragment class must carry @ContentView somewhere in its hierarchy, or value() is
            // called on null and throws; the view is inflated without being attached to container.
            View view = inflater.inflate(findContentView(fragment.getClass()).value(), container, false);
            injectFields(fragment, view);
            return view;
        }

        private static ContentView findContentView(Class<?> cls) {
            // Checks the class and then its superclasses, so a base class's layout applies unless
            // a subclass declares its own.
            for (; cls != null; cls = cls.getSuperclass()) {
                ContentView contentView = cls.getAnnotation(ContentView.class);
                if (contentView != null) {
                    return contentView;
                }
            }
            return null;
        }

        private static void injectFields(Object target, View root) {
            // Stops at the first class whose name starts with "android", so framework superclasses
            // are not scanned.
            for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android"); cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    ViewInject inject = field.getAnnotation(ViewInject.class);
                    if (inject != null) {
                        field.setAccessible(true);
                        try {
                            // An id not found in the layout sets the field to null.
                            field.set(target, root.findViewById(inject.value()));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}
