/*
 * Binds a list of menu entries into a RecyclerView, each row showing the entry's title and an icon
 * taken from a drawable resource id. Rows are inflated in onCreateViewHolder and refilled in
 * onBindViewHolder from the list entry at that position, so the row count follows the list size.
 */
package com.belratra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belratra.R;
import com.belratra.data.models.More;

import java.util.ArrayList;

public class AdapterMore extends RecyclerView.Adapter<AdapterMore.ViewHolder> {

    private ArrayList<More> moreArrayList;
    private Context context;
    private int selectedItem = -1;

    public AdapterMore(ArrayList<More> moreArrayList, Context context) {
        this.moreArrayList = moreArrayList;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        ImageView iv_menu_icon;
        RelativeLayout rl_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_menu_icon = itemView.findViewById(R.id.iv_menu_icon);
            rl_title = itemView.findViewById(R.id.rl_title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_more, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        More moreObject = moreArrayList.get(position);
        holder.tv_title.setText(moreObject.getTitle());
        // getImage must give a drawable resource id, since the value goes straight to
        // setImageResource.
        holder.iv_menu_icon.setImageResource(moreObject.getImage());

    }

    /**
     * Stores the index and rebinds every row through notifyDataSetChanged; any index, including
     * -1, is taken as given.
     */
    public void setSelectedItem(int index) {
        selectedItem = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return moreArrayList.size();
    }
}
