/*
 * Shows the AppInfo rows that its caller places in items, one padded TextView per row with the
 * app's label and its icon on the left. A tap asks the package manager for that package's launch
 * intent and starts it. Callers fill items first and then call notifyAppsLoaded.
 */
package com.syvolio.oxygenapp.launcher;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of AppsDrawer: each shows an app's icon and label, and a tap launches the app.
 */
public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    final List<AppInfo> items = new ArrayList<>();

    public AppsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reports rows 0 through lastIndex as inserted, so pass the last filled index; for three
     * loaded apps that is 2, giving a count of 3.
     */
    public void notifyAppsLoaded(int lastIndex) {
        notifyItemRangeInserted(0, lastIndex + 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(16, 16, 16, 16);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppInfo app = items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(app.label);
        row.setCompoundDrawablesWithIntrinsicBounds(app.icon, null, null, null);
        row.setOnClickListener(v -> {
            Intent packageIntent = context.getPackageManager().getLaunchIntentForPackage(app.packageName);
            // A package with no launchable activity yields null here, and the tap then does
            // nothing.
            if (packageIntent != null) {
                context.startActivity(packageIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
