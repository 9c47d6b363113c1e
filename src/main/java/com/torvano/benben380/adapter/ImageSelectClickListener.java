/*
 * Handles a tap on one thumbnail, with a cap of nine images that counts BitmapLoader.paths plus
 * the adapter's own selections.
 */
package com.torvano.benben380.adapter;

import android.os.Message;
import android.view.View;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.BitmapLoader;
import com.torvano.benben380.utils.SelectableItem;

/**
 * Toggles one image's selection and keeps selected, selectedCount, selectedItems and the listener
 * in step.
 */
class ImageSelectClickListener implements View.OnClickListener {
    final ImageSelectAdapter owner;
    private final SelectableItem image;
    private final int position;
    private final ImageSelectViewHolder holder;

    ImageSelectClickListener(ImageSelectAdapter owner, int position, SelectableItem image, ImageSelectViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read from the adapter's list at the bound position rather than from image; it is the key
        // used in selectedItems.
        final String imagePath = owner.images.get(position).value;
        // Example: 3 paths already held and 5 selected give 8, which is below 9, so the tap
        // toggles; selecting then makes the total 9.
        if (BitmapLoader.paths.size() + owner.selectedCount < 9) {
            image.selected = !image.selected;
            if (image.selected) {
                holder.checkIcon.setImageResource(R.drawable.pictures_selected);
                holder.maskView.setBackgroundResource(R.drawable.pictures_no_pre);
                owner.selectedCount++;
                if(owner.selectCountListener != null) {
                    owner.selectCountListener.onSelectCountChanged(owner.selectedCount);
                }
                // The map entry is added after the listener is notified, so the listener sees the
                // new count before the map changes.
                owner.selectedItems.put(imagePath, imagePath);
            } else if(!image.selected){
                holder.checkIcon.setImageResource(-1);
                holder.maskView.setBackgroundColor(0);
                owner.selectedCount--;
                if(owner.selectCountListener != null) {
                    owner.selectCountListener.onSelectCountChanged(owner.selectedCount);
                }
                owner.selectedItems.remove(imagePath);
            }
        } else if (BitmapLoader.paths.size() + owner.selectedCount >= 9) {
            if (image.selected) {
                // With selected true, this sets it to false.
                image.selected = !image.selected ? true : false;
                holder.checkIcon.setImageResource(-1);
                holder.maskView.setBackgroundColor(0);
                owner.selectedCount--;
                if(owner.selectCountListener != null) {
                    owner.selectCountListener.onSelectCountChanged(owner.selectedCount);
                }
                owner.selectedItems.remove(imagePath);
            } else {
                Message.obtain(owner.handler, 0).sendToTarget();
            }
        }
    }
}
