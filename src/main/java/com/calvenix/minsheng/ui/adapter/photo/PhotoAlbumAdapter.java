/*
 * Feeds a list of photo albums to a list view, showing each album's first image as a thumbnail
 * beside the folder name and file count. getView recycles rows through a tag-held view holder, and
 * the shared ImageLoader fills each thumbnail from the album's first image path. A null album list
 * shows as an empty list.
 */
package com.calvenix.minsheng.ui.adapter.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.PhotoAlbumLVItem;
import com.calvenix.minsheng.util.imageloader.ImageLoader;
import com.calvenix.minsheng.util.imageloader.ImageLoaderOptions;

import java.io.File;
import java.util.ArrayList;

public class PhotoAlbumAdapter extends BaseAdapter {
    private ArrayList<PhotoAlbumLVItem> photoAlbumItems;

    private ImageLoader imageLoader;
    private Context context;
    public PhotoAlbumAdapter(Context context, ArrayList<PhotoAlbumLVItem> photoItems) {
        this.context = context;
        this.photoAlbumItems = photoItems;
        imageLoader = new ImageLoader(ImageLoaderOptions.primaryOption(), ImageLoaderOptions.secondaryOption());
    }
    @Override
    public int getCount() {
        return photoAlbumItems == null ? 0 : photoAlbumItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers needing an album read it from their own
        // list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_album_lv_item, null);
            viewHolder = new AlbumViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.select_img_gridView_img);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.select_img_gridView_path);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AlbumViewHolder) convertView.getTag();
        }
        // The first image path is set as the view's tag before the load request is made with it.
        String capturePath = photoAlbumItems.get(position).getFirstImagePath();
        viewHolder.imageView.setTag(capturePath);
        imageLoader.loadImage(4, capturePath, viewHolder.imageView);
        viewHolder.nameView.setText(formatAlbumName(photoAlbumItems.get(position)));

        return convertView;
    }

    /**
     * Keeps only the last path segment and appends the count in parentheses; for example a path
     * ending in /DCIM/Camera with 12 files gives Camera(12), and a path with no separator is kept
     * whole because lastIndexOf returns -1.
     */
    private String formatAlbumName(PhotoAlbumLVItem photoItem) {

        String fileName = photoItem.getPathName();

        int separatorIndex = fileName.lastIndexOf(File.separator);
        fileName = fileName.substring(separatorIndex + 1);
        int filesCount = photoItem.getFileCount();

        StringBuilder sb = new StringBuilder();
        sb.append(fileName);
        sb.append("("+filesCount+")");
        return sb.toString();
    }
    /**
     * Caches the two child views found once at inflation so recycled rows skip findViewById.
     */
    private class AlbumViewHolder {
        ImageView imageView;
        TextView nameView;
    }
}
