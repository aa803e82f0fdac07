/*
 * Shows a grid of photo paths with a check box on each cell and caps how many can be picked at
 * nine minus the number of photos already held. Tapping a cell's check-box area adds or removes
 * its position in selectedPhotos, while the check box's own listener records its state in
 * checkStates and tints or clears the image. Because rows are recycled, each getView call stores
 * the row's position and image view as check-box tags and replaces both listeners. Callers read or
 * empty the selection through getSelectedPhotos and clearSelectedPhotos.
 */
package com.calvenix.minsheng.ui.adapter.photo;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.photo.PhotoWallActivity;
import com.calvenix.minsheng.util.imageloader.ImageLoader;
import com.calvenix.minsheng.util.imageloader.ImageLoaderOptions;
import com.calvenix.minsheng.view.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoWallAdapter extends BaseAdapter {
    private ArrayList<String> photoPaths = null;
    private PhotoWallActivity activity;
    private ImageLoader imageLoader;

    //已有的照片数目，最多还能选 9 减去该数目的照片
    private String currentPhotoNum;
    //选择的图片
    private HashMap<Integer, Integer> selectedPhotos;

    //记录状态位
    private SparseBooleanArray checkStates;

    public PhotoWallAdapter(PhotoWallActivity photoWallActivity,
                            ArrayList<String> lstFile, String currentPhotoNum) {
        activity = photoWallActivity;
        photoPaths = lstFile;
        this.currentPhotoNum = currentPhotoNum;
        imageLoader = new ImageLoader(ImageLoaderOptions.primaryOption(), ImageLoaderOptions.secondaryOption());
        selectedPhotos = new HashMap<Integer, Integer>();
        checkStates = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return photoPaths == null ? 0 : photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        final String item = (String) getItem(position);

        final WallViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.photo_wall_item, null);
            holder = new WallViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
            holder.checkBoxLayout = (SquareRelativeLayout) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        }else{
            holder = (WallViewHolder) convertView.getTag();
        }

        holder.checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the box's present state, so each tap on the surrounding layout
                // toggles it.
                if (!holder.checkBox.isChecked()) {
                    // currentPhotoNum is parsed on every tap and must be a decimal integer; with
                    // it at 3 the limit is 6, so once six positions are selected a seventh tap
                    // leaves the box unchecked and shows the dialog naming 6.
                    if (selectedPhotos.size() >= (9 - Integer.parseInt(currentPhotoNum))) {
                        holder.checkBox.setChecked(false);
                        AlertDialog.Builder alertDialog
                                = new AlertDialog.Builder(activity);
                        alertDialog.setMessage("您最多只能选"
                                + (9 - Integer.parseInt(currentPhotoNum))
                                + "张照片");
                        alertDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    } else {
                        holder.checkBox.setChecked(true);
                        // Only the map's size is used by the limit check; the value 1 is just a
                        // marker, and the check box listener records checkStates for the same tap.
                        selectedPhotos.put(position, 1);
                    }
                } else {
                    holder.checkBox.setChecked(false);
                    // The int position is boxed to an Integer key, so it matches the entry put
                    // above.
                    selectedPhotos.remove(position);
                }
            }
        });
        // Position and image view ride on the check box as tags so the listener reads the row the
        // box is currently bound to, not the row it showed before recycling.
        holder.checkBox.setTag(R.id.tag_first, position);
        holder.checkBox.setTag(R.id.tag_second, holder.imageView);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int checkedPosition = (Integer) compoundButton.getTag(R.id.tag_first);
                ImageView imageView = (ImageView) compoundButton.getTag(R.id.tag_second);
                checkStates.put(checkedPosition, isChecked);
                if (isChecked) {
                    imageView.setColorFilter(activity.getResources().getColor(R.color.image_checked_bg));
                } else {
                    imageView.setColorFilter(null);
                }
            }
        });
        // Tags and the new listener are set before this call so that, when the restored state
        // differs from the recycled box's, the listener retints this row's image and writes to
        // this position rather than the old one.
        holder.checkBox.setChecked(checkStates.get(position));
        holder.imageView.setTag(item);
        imageLoader.loadImage(4, item, holder.imageView);

        return convertView;
    }



    /**
     * Holds the three child views of a grid cell, found once at inflation and reused through the
     * view's tag.
     */
    private class WallViewHolder {
        ImageView imageView;
        CheckBox checkBox;
        SquareRelativeLayout checkBoxLayout;
    }
    /**
     * Returns the adapter's own map rather than a copy; its keys are the selected grid positions.
     */
    public HashMap getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Clears the positions counted by the limit check; checkStates is left as it is.
     */
    public void clearSelectedPhotos() {
        selectedPhotos.clear();
    }
}
