/*
 * Lists contacts from SortModel entries, each row with an alphabetical header, name, phone number,
 * a registered icon and an invite button. Headers come from the SectionIndexer methods: a row
 * shows its sort letters only when it is the first row of its section. The source string passed in
 * decides which extras appear, so one adapter serves several screens. setSortModels swaps the list
 * and redraws.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.domain.IsRegisterBean.IsRegisterDatasBean;
import com.torvano.benben380.domain.SortModel;

import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    /**
     * Compared with fixed screen names to decide whether the registered icon or the invite button
     * is shown. It must not be null, since getView calls equals on it.
     */
    private String source;

    public ContactAdapter(Context context, List<SortModel> sortModels, String source) {
        this.context = context;
        this.sortModels = sortModels;
        this.source = source;
    }

    /**
     * Instance initializers run before the constructor body, so this null does not overwrite the
     * list set in the constructor.
     */
    private List<SortModel> sortModels = null;
    List<IsRegisterDatasBean> registerDatas = null;

    public void setSortModels(List<SortModel> sortModels) {
        this.sortModels = sortModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (sortModels == null)
            return 0;
        else
            return sortModels.size();
    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder = null;
        SortModel mSortModel = sortModels.get(position);
        SortModel mContent = null;
        try {
            if (sortModels.size() != 0)
                mContent = sortModels.get(position);
            else
                mContent = new SortModel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.letterText = (TextView) convertView.findViewById(R.id.letter_text);
            holder.phoneText = (TextView) convertView.findViewById(R.id.phone_number);
            holder.inviteButton = (TextView) convertView.findViewById(R.id.invite_button);
            holder.registeredIcon = (ImageView) convertView.findViewById(R.id.registered_icon);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        try {
            // Example: sort letters "B" give section 66. If this row is the first whose
            // upper-cased first letter is 'B', the header shows "B"; otherwise it is hidden. An
            // empty sort string throws here, and the catch only prints it, leaving the header's
            // visibility as it was.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.letterText.setVisibility(View.VISIBLE);
                holder.letterText.setText(mContent.getSortLetters());
            } else {
                holder.letterText.setVisibility(View.GONE);
            }
            holder.nameText.setText(mContent.getName());
            holder.phoneText.setText(mContent.getPhoneNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.nameText.setText(mSortModel.getName());
        holder.phoneText.setText(mSortModel.getPhoneNumber());
        String isRegister = mSortModel.getIsRegister();

        // Only the exact string "1" counts as registered; empty, "null" and any other value hide
        // the icon.
        if (TextUtils.isEmpty(isRegister) || "null".equals(isRegister) || !"1".equals(isRegister)) {
            holder.registeredIcon.setVisibility(View.GONE);
        } else {
            // Even a registered contact gets the icon only when source is one of these two address
            // book names.
            if (source.equals("AddressBookFragment2") || source.equals("AddressBookActivity")) {
                holder.registeredIcon.setVisibility(View.VISIBLE);
            } else {
                holder.registeredIcon.setVisibility(View.GONE);
            }

        }

        // The invite button appears only for the invite screen source.
        if (source.equals("InviteFriendsActivity")) {
            holder.inviteButton.setVisibility(View.VISIBLE);
        } else {
            holder.inviteButton.setVisibility(View.GONE);
        }

        return convertView;
    }


    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter, which is not upper-cased here.
        return sortModels.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan for the first row whose upper-cased first sort letter equals the section
        // code; it returns -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


    @Override
    public Object[] getSections() {
        return null;
    }
}
