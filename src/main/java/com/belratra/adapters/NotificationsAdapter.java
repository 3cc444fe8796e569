/*
 * Lists notifications, one row per NotificationsData entry, showing its message, title and
 * creation time as plain text. The adapter keeps the caller's list and reads it on every bind and
 * count, so rows follow whatever that list holds when the RecyclerView asks.
 */
package com.belratra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belratra.R;
import com.belratra.data.models.notifications.NotificationsData;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<NotificationsData> data;
    private FragmentManager fragmentManager;


    public NotificationsAdapter(Context context, ArrayList<NotificationsData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.row_notifications, parent, false);

        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each bind overwrites all three texts, so a recycled row never keeps a previous
        // notification's text.
        holder.notificationMessage.setText(data.get(position).getMessage());
        holder.notificationTitle.setText(data.get(position).getTitle());
        // The creation time is shown exactly as getCreatedAt returns it, with no formatting here.
        holder.notificationTime.setText(data.get(position).getCreatedAt());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // Inner class
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView notificationMessage, notificationTitle, notificationTime;
        LinearLayout assetContainer, mainContainer;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            notificationMessage = itemView.findViewById(R.id.notification_message);
            assetContainer = itemView.findViewById(R.id.asset_container);
            mainContainer = itemView.findViewById(R.id.main_container);
            notificationTime = itemView.findViewById(R.id.notification_time);
            notificationTitle = itemView.findViewById(R.id.notification_title);
        }

    }
}
