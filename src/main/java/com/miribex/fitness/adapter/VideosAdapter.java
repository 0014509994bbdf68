/*
 * Turns a list of PlaylistItems into RecyclerView rows inflated from video_item, each showing only
 * the item's title. The adapter keeps the caller's list object itself, and both the row count and
 * the bound titles are read from it at the time they are asked for.
 */
package com.miribex.fitness.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miribex.fitness.R;
import com.miribex.fitness.model.PlaylistItem;

import java.util.List;

/**
 * The video list: one row per video, showing its title.
 */
public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {

    private Context mContext;
    private Fragment mFrag;
    private List<PlaylistItem> mList;

    public VideosAdapter(Context context, Fragment frag, List<PlaylistItem> list) {
        mContext = context;
        mFrag = frag;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions index mList directly, so the list must not shrink without the adapter being
        // told, or get(position) goes out of range.
        holder.title.setText(mList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind only sets text.
            title = itemView.findViewById(R.id.video_title);
        }
    }
}
