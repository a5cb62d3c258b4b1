/*
 * Binds a list of AppInfo entries to rows inflated from controls_select_item. Each row shows the
 * app's title and icon bitmap, and its operation button gets a Folder.ClickDispatcher built with
 * this adapter and code 4. The adapter keeps the caller's list by reference, so the row count and
 * contents follow that list. The caller has to notify the adapter after changing the list.
 */
package com.model.launcher;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ListAdapterBase;
import com.model.s10.launcher.R;

import java.util.ArrayList;

public final class MostUsedListAdapter extends ListAdapterBase {
    /**
     * This is the caller's own list, not a copy; the adapter and the caller share it.
     */
    private final ArrayList<AppInfo> searchInfos;
    /**
     * Fixed at construction, so every row of one adapter gets the same theme.
     */
    private final boolean isDark;
    UpdateControls mCallback;

    @Override
    public View onCreateContentView(ViewGroup parent) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        return mLayoutInflater.inflate(R.layout.controls_select_item, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public int getItemCount() {
        return searchInfos.size();
    }

    public MostUsedListAdapter(ArrayList<AppInfo> infos, boolean mIsDark) {
        searchInfos = infos;
        isDark = mIsDark;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        DefaultViewHolder holder = (DefaultViewHolder) holder1;
        if (isDark) {
            // An opaque near-black ARGB color. In light mode nothing is set, so the layout's own
            // colors stay.
            holder.mContent.setBackgroundColor(0xff171717);
            holder.controlsTitle.setTextColor(Color.WHITE);
        }
        holder.controlsTitle.setText(searchInfos.get(position).title);
        Bitmap mBitmap = searchInfos.get(position).iconBitmap;
        holder.controlsPicture.setImageBitmap(mBitmap);

        View.OnClickListener mOnClickListener = new Folder.ClickDispatcher(this, 4);
        Object mTag = searchInfos.get(position);
        // Set on every bind because RecyclerView recycles rows, and the button must carry the
        // AppInfo of the position it now shows.
        holder.controlsOperation.setTag(mTag);
        holder.controlsOperation.setOnClickListener(mOnClickListener);
    }

    /** A row of a most-used apps list: the app's icon and name, and the button that moves it. */
    public static class DefaultViewHolder extends RecyclerView.ViewHolder {

        final View mContent;
        final TextView controlsTitle;
        final ImageView controlsPicture;
        final View controlsOperation;

        public DefaultViewHolder(View view) {
            super(view);
            // The row's root view, kept so the dark background can be applied to the whole row.
            mContent = view;
            controlsTitle = view.findViewById(R.id.controls_title);
            controlsPicture = view.findViewById(R.id.controls_picture);
            controlsOperation = view.findViewById(R.id.controls_operation);
        }
    }

    /** The screen that holds a most-used apps list and changes with it. */
    public interface UpdateControls {
    }
}
