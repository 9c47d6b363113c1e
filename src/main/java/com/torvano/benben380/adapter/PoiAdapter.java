/*
 * Lists map points of interest by title and address, with the first row showing a caller-supplied
 * text instead.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.torvano.benben380.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
    private Context context;
    private List<PoiItem> poiItems;
    private String firstItemText;

    public PoiAdapter(Context context, List<PoiItem> poiItems, String firstItemText) {
        this.context = context;
        this.poiItems = poiItems;
        this.firstItemText = firstItemText;
    }

    @Override
    public int getCount() {
        return poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object and all report id 0, so callers must index poiItems by
        // position themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on each call and ignores convertView, so nothing is recycled.
        View itemView = View.inflate(context, R.layout.map_list_item, null);
        TextView name = (TextView) itemView.findViewById(R.id.name);
        TextView address = (TextView) itemView.findViewById(R.id.address);
        // The name view carries its row position as a tag.
        name.setTag(position);

        PoiItem item = poiItems.get(position);
        String itemName = item.getTitle();
        String itemAddress = item.getSnippet();

        // Row 0 shows firstItemText instead of that POI's title. Its address is INVISIBLE rather
        // than GONE, so it keeps its space. The POI at index 0 is still read but not displayed.
        if(position == 0) {
            name.setText(firstItemText);
            address.setVisibility(View.INVISIBLE);
        }else {
            name.setText(itemName);
            address.setVisibility(View.VISIBLE);
            address.setText(itemAddress);
        }

        return itemView;
    }
}
