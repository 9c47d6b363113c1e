/*
 * Shows call records, one row per PhoneRecord in the caller's list, each with a type icon, name,
 * number and formatted date. Rows are reused through PhoneRecordViewHolder stored in the view tag,
 * so each bind must overwrite every field it shows.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.domain.PhoneRecord;

import java.util.List;

/** 电话记录适配器 */
public class PhoneRecordAdapter extends BaseAdapter {

    private Context context;
    private List<PhoneRecord> records;
    private LayoutInflater inflater;

    public PhoneRecordAdapter(Context context, List<PhoneRecord> records) {
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly; changes to it appear after notifyDataSetChanged.
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PhoneRecordViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so layout params on the row's root in the XML are not
            // applied.
            view = inflater.inflate(R.layout.fragment_phone_recored_items, null);
            holder = new PhoneRecordViewHolder();
            holder.typeIcon = (ImageView) view.findViewById(R.id.contacts_list_type_icon);
            holder.nameText = (TextView) view.findViewById(R.id.name);
            holder.numberText = (TextView) view.findViewById(R.id.contacts_list_recored_number);
            holder.dateText = (TextView) view.findViewById(R.id.contacts_list_item_date);
            holder.callIcon = (ImageView) view.findViewById(R.id.contacts_list_recored_phone_set);
            view.setTag(holder);
        } else {
            holder = (PhoneRecordViewHolder) view.getTag();
        }

        PhoneRecord record = records.get(i);
        // Only outgoing, incoming and missed calls pick an icon; any other CallLog type, such as
        // rejected or voicemail, leaves the icon view unchanged, so a reused row keeps the icon it
        // had before.
        switch (record.getType()) {
            case CallLog.Calls.OUTGOING_TYPE:
                holder.typeIcon.setImageResource(R.drawable.call_outgoing);
                break;
            case CallLog.Calls.INCOMING_TYPE:  // 也包括了挂断
                holder.typeIcon.setImageResource(R.drawable.call_incoming);
                break;
            case CallLog.Calls.MISSED_TYPE:
                holder.typeIcon.setImageResource(R.drawable.call_miss);
                break;
        }
        holder.nameText.setText(record.getName());
        holder.numberText.setText(record.getNumber());
        holder.dateText.setText(record.getDateFormat());

        return view;
    }
}
