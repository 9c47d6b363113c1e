/*
 * Supplies rows for the dial screen's list of matched contacts, one per entry in the activity's
 * matchedContacts. Each row shows the contact's name and space-free number, with the leading part
 * that matches the typed number drawn in blue. Row views are reused through a ContactViewHolder
 * stored as the view's tag.
 */
package com.torvano.benben380.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvano.benben380.R;

/**
 * 搜索匹配的联系人显示适配器
 */
public class DialContactAdapter extends BaseAdapter{

	/**上下文环境*/
	final DialActivity owner;
	
	public DialContactAdapter(DialActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public int getCount() {
		// The count follows matchedContacts, so the list must be notified whenever that list is
		// rebuilt.
		return owner.matchedContacts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
        // A new row inflates the layout once and caches its views in the holder; a recycled row
        // gets its holder back from the tag.
        if(convertView == null){
        	holder = new ContactViewHolder(owner);
            convertView = View.inflate(owner.activity, R.layout.z_xl_item_popup_contact, null);
            TextView subtitleView = (TextView) convertView.findViewById(R.id.tv_search_category_popup);
            TextView nameView = (TextView) convertView.findViewById(R.id.tv_name_popup);
            TextView phoneView = (TextView) convertView.findViewById(R.id.tv_number_popup);
            holder.subtitleView = subtitleView;
            holder.nameView = nameView;
            holder.phoneView = phoneView;
            convertView.setTag(holder);
        }else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        // 底色和一致，显示视图不显示（统一样式）
        holder.phoneView.setTag(position);
        holder.subtitleView.setVisibility(View.GONE);

        // 将号码其中与键盘输入一致字符高亮显示
        String number = owner.matchedContacts.get(position).getPhoneNumber();
        if(number.contains(" ")){
        	number=number.replace(" ", "");
        }
        SpannableString spannableStringNumber = new SpannableString(number);
        // The blue span covers characters 0 up to the length of displayNumber. For example, typing
        // "138" against "13800000000" colours the first three digits, which are the ones that
        // matched as a prefix.
        spannableStringNumber.setSpan(new ForegroundColorSpan(owner.getResources().getColor(R.color.blue)),
                0,
                owner.displayNumber.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        
        // 显示
        holder.phoneView.setText(spannableStringNumber);
        holder.phoneView.setTextSize(20);

        String name = owner.matchedContacts.get(position).getName();
        holder.nameView.setText(name);

        return convertView;
	}

}
