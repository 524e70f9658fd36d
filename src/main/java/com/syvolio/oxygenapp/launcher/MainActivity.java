/*
 * Acts as the home screen. onCreate sets the system wallpaper from a bundled drawable. Each
 * onResume wires two image buttons, one for a fixed player package and one for Wi-Fi settings, and
 * fills in the player's icon and label. The helpers find a package through its launch intent, so a
 * package without one yields no launch, a null icon or an empty label.
 */
package com.syvolio.oxygenapp.launcher;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {
    // Actions
    private void openWifiSettings(View view) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
    private void launchOxygenApp(View view) {
        launchApp(view, "com.syvolio.oxygenapp.player");
    }

    // Helpers
    public Drawable getAppIcon(String packageName) {
        PackageManager packageManager = this.getPackageManager();
        Intent packageIntent = packageManager.getLaunchIntentForPackage(packageName);

        if (packageIntent == null)
            return null;

        // Resolving the launch intent gives the activity the launcher would start, and its icon is
        // loaded from that.
        ResolveInfo info = packageManager.resolveActivity(packageIntent, 0);
        return info.loadIcon(packageManager);
    }
    public void launchApp(View view, String packageName) {
        Intent packageIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
        // The package may not be installed
        if (packageIntent != null) {
            startActivity(packageIntent);
        }
    }
    public void applyIcon(ImageView view, Drawable icon) {
        if (icon != null) {
            view.setImageDrawable(icon);
        }
    }
    public CharSequence getAppLabel(String packageName) {
        PackageManager packageManager = this.getPackageManager();
        Intent packageIntent = packageManager.getLaunchIntentForPackage(packageName);

        // An empty label lets setText in onResume clear the text instead of being given null.
        if (packageIntent == null)
            return "";

        ResolveInfo info = packageManager.resolveActivity(packageIntent, 0);
        return info.loadLabel(packageManager);
    }

    public void launchAppDrawer(View view) {
        startActivity(new Intent(this, AppsDrawer.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WallpaperManager wManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // Runs on every onCreate, so recreating the activity writes the wallpaper again. An
            // IOException is only printed.
            wManager.setResource(R.drawable.background_mitte_1408);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Launch Oxygen App
        ImageView oxygenAppBtn = findViewById(R.id.OxygenAppBtn);
        // Listeners, icons and the label are set in onResume rather than onCreate, so they are
        // looked up again each time the activity returns.
        oxygenAppBtn.setOnClickListener(v -> launchOxygenApp(v));
        applyIcon(oxygenAppBtn, getAppIcon("com.syvolio.oxygenapp.player"));

        TextView oxygenAppLabel = findViewById(R.id.OxygenAppLabel);
        oxygenAppLabel.setText(getAppLabel("com.syvolio.oxygenapp.player"));

        // WiFi Settings
        ImageView wifiSettingsBtn = findViewById(R.id.WiFiSettingsBtn);
        wifiSettingsBtn.setOnClickListener(v -> openWifiSettings(v));
        // If the settings package has no launch intent, getAppIcon returns null and the button
        // keeps its layout image.
        applyIcon(wifiSettingsBtn, getAppIcon("com.android.settings"));
    }
}
