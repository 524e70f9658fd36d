/*
 * Shows launchable apps in a vertical list. onCreate binds an AppsAdapter to the RecyclerView and
 * then starts a background task that asks the package manager for launcher activities. The task
 * builds its own list off the main thread. Only in onPostExecute, on the main thread, does it
 * append that list to the adapter's items and notify the adapter.
 */
package com.syvolio.oxygenapp.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AppsDrawer extends AppCompatActivity {

    private AppsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.apps_drawer);

        RecyclerView appsDrawer = findViewById(R.id.ad);

        adapter = new AppsAdapter(this);
        appsDrawer.setAdapter(adapter);

        appsDrawer.setLayoutManager(new LinearLayoutManager(this));

        (new LoadAppsTask()).execute();
    }

    public class LoadAppsTask extends AsyncTask<Void, Void, String> {

        /**
         * Filled only in doInBackground and read only in onPostExecute, so the shown code never
         * touches the adapter's items from the background thread.
         */
        private final List<AppInfo> apps = new ArrayList<>();

        @Override
        protected String doInBackground(Void... voids) {

            PackageManager packageManager = getPackageManager();

            // ACTION_MAIN with CATEGORY_LAUNCHER matches every activity a launcher would show, so
            // a package with two such activities yields two entries.
            Intent appsList = new Intent(Intent.ACTION_MAIN, null);
            appsList.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(appsList, 0);

            for (ResolveInfo info : availableActivities) {
                AppInfo app = new AppInfo();
                app.label = info.loadLabel(packageManager);
                app.packageName = info.activityInfo.packageName;
                app.icon = info.activityInfo.loadIcon(packageManager);

                apps.add(app);
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            adapter.items.addAll(apps);
            // Passes the index of the last item after appending: with 5 items this is 4, and with
            // none it is -1.
            adapter.notifyAppsLoaded(adapter.getItemCount() - 1);
        }
    }

}
