/*
 * Robolectric tests of the home screen and the app drawer. install registers a fake package in the
 * shadow package manager with a MAIN/LAUNCHER filter and an icon drawable. click taps a view and
 * returns the next started activity, or null if nothing started. drawer holds back AsyncTask work
 * until the activity is set up, then runs it. It lays out the list and drains UI tasks so that
 * loaded rows become child views the tests can count and tap.
 */
package com.syvolio.oxygenapp.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.*;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private static final String PLAYER = "com.syvolio.oxygenapp.player";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    private Drawable install(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo activity = packages.addActivityIfNotPresent(main);
        activity.nonLocalizedLabel = packageName;
        // Icon resource 1 is paired with the drawable registered below, so the code under test
        // gets this exact object back and assertSame can check it by identity.
        activity.icon = 1;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
        Drawable icon = new ColorDrawable();
        packages.addDrawableResolution(packageName, 1, icon);
        return icon;
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private RecyclerView drawer() {
        List<Runnable> background = new ArrayList<>();
        // Queues background tasks instead of running them, so the loading work runs only at the
        // forEach after setup.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        RecyclerView list = Robolectric.buildActivity(AppsDrawer.class).setup().get().findViewById(R.id.ad);
        background.forEach(Runnable::run);
        // Gives the list a size so RecyclerView lays out its rows as children.
        list.layout(0, 0, 9, 9);
        // Runs pending main-thread work, including delayed tasks, so results posted back from the
        // background work reach the adapter.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return list;
    }

    @Test
    public void playerShortcutShowsAndLaunchesPlayer() {
        Drawable icon = install(PLAYER);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PLAYER, ((TextView) home.findViewById(R.id.OxygenAppLabel)).getText().toString());
        assertSame(icon, ((ImageView) home.findViewById(R.id.OxygenAppBtn)).getDrawable());
        assertEquals(PLAYER, click(home, R.id.OxygenAppBtn).getComponent().getPackageName());
    }

    @Test
    public void homeWithoutPlayerSetsWallpaperAndOpensWifiSettingsAndDrawer() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.background_mitte_1408));
        assertEquals("", ((TextView) home.findViewById(R.id.OxygenAppLabel)).getText().toString());
        Drawable image = ((ImageView) home.findViewById(R.id.OxygenAppBtn)).getDrawable();
        assertEquals(R.drawable.oxygen_app, shadowOf(image).getCreatedFromResId());
        // With no player package installed, tapping the shortcut starts nothing.
        assertNull(click(home, R.id.OxygenAppBtn));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, click(home, R.id.WiFiSettingsBtn).getAction());
        assertEquals(AppsDrawer.class.getName(), click(home, R.id.AppsBtn).getComponent().getClassName());
    }

    @Test
    public void drawerListsLauncherActivitiesAndLaunchesTappedRow() {
        install("a.one");
        Drawable icon = install("b.two");
        RecyclerView list = drawer();
        // The count covers the two installed packages plus the app's own MainActivity, which the
        // empty-drawer test removes to get zero.
        assertEquals(3, list.getChildCount());
        TextView row = (TextView) list.getChildAt(1);
        assertEquals("b.two", row.getText().toString());
        assertSame(icon, row.getCompoundDrawables()[0]);
        row.performClick();
        assertEquals("b.two", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void drawerWithoutLauncherActivitiesIsEmpty() {
        // Removing the app's own launcher activity leaves no MAIN/LAUNCHER activities at all.
        packages.removeActivity(new ComponentName(app, MainActivity.class));
        assertEquals(0, drawer().getChildCount());
    }
}
