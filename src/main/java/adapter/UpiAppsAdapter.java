/*
 * Shows a list of SpecificApps as RecyclerView rows: onCreateViewHolder inflates item_more_apps
 * through data binding into an AppHolder that keeps the binding, and onBindViewHolder fills the
 * logo and name from the app at that position and sets a click that passes that app to the
 * OnAppSelected listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.iapsdk.api.model.mode.SpecificApps;
import com.elvevio.walletsdk.R;

import java.util.List;

import app.payment.binding.AppHeaderBinding;

/**
 * Rows of the "more UPI apps" list: the app's icon and name; a tap hands the app to the listener.
 */
public class UpiAppsAdapter extends RecyclerView.Adapter<UpiAppsAdapter.AppHolder> {

    public interface OnAppSelected {
        void onAppSelected(SpecificApps app);
    }

    private final List<SpecificApps> apps;
    private final Context context;
    private final OnAppSelected listener;

    public UpiAppsAdapter(List<SpecificApps> apps, Context context, OnAppSelected listener) {
        this.apps = apps;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds rows itself; passing parent still
        // gives the row its layout params.
        AppHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_more_apps, parent, false);
        return new AppHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        SpecificApps app = apps.get(position);
        holder.binding.appLogo.setImageDrawable(app.getIcon());
        holder.binding.appName.setText(app.getAppName());
        // Set again on every bind because holders are recycled; the lambda captures the app bound
        // at this position.
        holder.itemView.setOnClickListener(v -> listener.onAppSelected(app));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not reached.
        return apps == null ? 0 : apps.size();
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final AppHeaderBinding binding;

        AppHolder(AppHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
