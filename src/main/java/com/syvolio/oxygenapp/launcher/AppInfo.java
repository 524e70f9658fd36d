package com.syvolio.oxygenapp.launcher;

import android.graphics.drawable.Drawable;

/**
 * One launcher activity as AppsDrawer lists it.
 */
public class AppInfo {
    CharSequence label;
    String packageName;
    Drawable icon;
}
