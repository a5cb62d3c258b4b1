/*
 * Binds the apps offered for adding to the most-used list to rows inflated from
 * controls_more_item, using the same title, icon and dark-theme handling as MostUsedListAdapter.
 * It holds two caller-owned lists: searchInfos drives the rows, and selectInfos is only handed
 * back through a static accessor. Each row's operation button carries its AppInfo as a tag and
 * gets a LauncherClickDispatcher built with code 5, this adapter and the holder.
 */
package com.model.launcher;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;

import java.util.ArrayList;

public final class MostUsedMoreListAdapter extends RecyclerView.Adapter {
    private final ArrayList<AppInfo> searchInfos;
    /**
     * Not read when binding; it is only exposed through getSelectInfos.
     */
    private final ArrayList<AppInfo> selectInfos;
    private final boolean isDark;
    UpdateControls mCallback;

    public MostUsedMoreListAdapter(ArrayList<AppInfo> searchInfos, ArrayList<AppInfo> selectInfos, boolean isDark) {
        this.searchInfos = searchInfos;
        this.selectInfos = selectInfos;
        this.isDark = isDark;
    }

    /**
     * The static accessors return the live lists as raw ArrayLists, so changes a caller makes
     * affect what the adapter shows.
     */
    public static ArrayList getSearchInfos(MostUsedMoreListAdapter adapter) {
        return adapter.searchInfos;
    }

    public static ArrayList getSelectInfos(MostUsedMoreListAdapter adapter) {
        return adapter.selectInfos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.controls_more_item, parent, false);
        return new MoreListViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // The row count comes from searchInfos only, never from selectInfos.
        return searchInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        MoreListViewHolder holder = (MoreListViewHolder) holder1;
        if (isDark) {
            holder.mContent.setBackgroundColor(0xff171717);
            holder.controlsTitle.setTextColor(Color.WHITE);
        }
        holder.controlsTitle.setText(searchInfos.get(position).title);
        Bitmap mBitmap = searchInfos.get(position).iconBitmap;
        holder.controlsPicture.setImageBitmap(mBitmap);

        // Built again on each bind, so the listener always refers to the holder that is currently
        // showing this position.
        View.OnClickListener mOnClickListener = new LauncherClickDispatcher(5, MostUsedMoreListAdapter.this, holder, false);
        Object mTag = searchInfos.get(position);
        holder.controlsOperation.setTag(mTag);
        holder.controlsOperation.setOnClickListener(mOnClickListener);
    }

    /** A row of the apps that can be added to the most-used ones. */
    public static class MoreListViewHolder extends MostUsedListAdapter.DefaultViewHolder {

        public MoreListViewHolder(View view) {
            // Reuses the view lookups from DefaultViewHolder, so controls_more_item must contain
            // the same three ids, or binding fails on a null view.
            super(view);
        }
    }

    /** The screen that holds the list of apps to add to the most-used ones and changes with it. */
    public interface UpdateControls {
    }
}
