/*
 * Reads and writes the device address book through the contacts content provider. addContact
 * inserts an empty raw contact and attaches a name row and a mobile phone row to its id.
 * getContacts walks every contact whose phone flag is set, queries that contact's numbers,
 * normalizes each one and builds one SortModel per number, also handing each to the application
 * singleton. getContactName looks up a display name by number.
 */
package com.torvano.benben380.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.SortModel;

import java.util.ArrayList;

public class ContactUtils
{
    // 添加联系人的方法
    public static void addContact(Context context, String phoneNumber, String name)
    {
        // Inserting empty values creates a bare raw contact. The provider returns its URI, and the
        // id parsed from that URI links the data rows below.
        ContentValues values = new ContentValues();
//		使用 ContentUris.parseId将对数据库的插入返回的uri转化为rawContactId
        long id = ContentUris.parseId(context.getContentResolver().insert
                (RawContacts.CONTENT_URI, values));
        // Each data row is written only when its value is not the empty string, so a contact can
        // end up with a name only, a number only or neither.
        if (!"".equals(name))
        {
            values.clear();
            values.put(StructuredName.RAW_CONTACT_ID, id);
            values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
            values.put(StructuredName.GIVEN_NAME, name);
            context.getContentResolver().insert(Data.CONTENT_URI, values);
        }
        if (!"".equals(phoneNumber))
        {
            values.clear();
            values.put(Phone.RAW_CONTACT_ID, id);
            values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            values.put(Phone.NUMBER, phoneNumber);
            values
                    .put(Phone.TYPE, Phone.TYPE_MOBILE);
            context.getContentResolver().insert(Data.CONTENT_URI,
                    values);
        }
    }

    /**
     * Returns one SortModel per non-empty number, so a contact with two numbers yields two entries
     * that share an id and name; contacts without numbers yield none. The list is empty when the
     * contacts query returns null.
     */
    public static ArrayList<SortModel> getContacts(Context context)
    {
        ArrayList<SortModel> list = new ArrayList<SortModel>();
        // 获得所有的联系人
        Cursor cur = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                null, null, null);
        // 循环遍历
        if (cur != null)
        {
            while (cur.moveToNext())
            {
                // 获取联系人的ID
                String contacterId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                // 获取联系人的电话号码的cursor;
                // has_phone_number是根据联系人来的,
                // 而联系人电话号码的ContactsContract.CommonDataKinds.Phone.CONTENT_URI是根据实际的号码来分配的,
                // 因此一个联系人可能有多个号码，也可能有0个
                int phoneCount = cur
                        .getInt(cur
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // 大于0 说明有号码
                if (phoneCount > 0)
                {
                    // 获得联系人的电话号码
                    String str[] = {
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                    // Only the number and display-name columns are fetched, and the selection
                    // limits the rows to the current contact's id.
                    Cursor phones = context
                            .getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    str,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + "=" + contacterId, null, null);
                    if (phones != null)
                    {
                        while (phones.moveToNext())
                        {
                            SortModel sortModel = new SortModel();
                            // 获得联系人的电话号码
                            String strPhoneNumber = phones
                                    .getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            String strContactName = phones
                                    .getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            // Rows whose number is empty are skipped entirely and produce no
                            // SortModel.
                            if (!TextUtils.isEmpty(strPhoneNumber))
                            {
                                // 去除号码中的空格、横线和+86
                                if (strPhoneNumber.contains(" "))
                                {
                                    strPhoneNumber = strPhoneNumber.replace(" ", "");
                                }
                                if (strPhoneNumber.contains("-"))
                                {
                                    strPhoneNumber = strPhoneNumber.replace("-", "");
                                }
                                // replace removes every occurrence of "+86", not only a leading
                                // one. Example: "+86 123-4567" loses its spaces, then its dash,
                                // then the prefix, giving "1234567".
                                if (strPhoneNumber.contains("+86"))
                                {
                                    strPhoneNumber = strPhoneNumber.replace("+86", "");
                                }

                                sortModel.setPhoneNumber(strPhoneNumber); // 设置电话号码

                                if (!TextUtils.isEmpty(strContactName))
                                {
                                    sortModel.setName(strContactName);
                                } else
                                {// 联系人名字为空时使用电话号码代替
                                    // When there is no display name, the normalized number is used
                                    // as the name, so every entry has a non-empty name.
                                    sortModel.setName(strPhoneNumber);
                                }
                                sortModel.setId(contacterId);

                                list.add(sortModel);

                                // Besides being returned in the list, each entry is passed to the
                                // application singleton's addSortModel.
                                BenBenApplication.getInstance().addSortModel(sortModel);

                            }
                        }
                        // 关闭电话号码的cursor
                        phones.close();
                    }
                }
            }
            // 关闭联系人的cursor
            cur.close();
        }
        return list;
    }

    /**
     * 根据手机号查询联系人名字
     */
    public static String getContactName(Context context, String phoneNum)
    {
        // Returns the first match's display name, or the empty string when phoneNum is null, the
        // query returns null or no row matches.
        if (phoneNum != null)
        {
            ContentResolver resolver = context.getContentResolver();
            // The number is matched either as given or with "+86" prepended, so a bare local
            // number also finds entries stored with the country prefix; both values go in as
            // selection arguments.
            Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,
                    new String[]{Phone.DISPLAY_NAME}, Phone.NUMBER + "=? OR " + Phone.NUMBER + "=?",
                    new String[]{phoneNum, "+86" + phoneNum}, null);
            if (phoneCursor != null)
            {
                String name = "";
                if (phoneCursor.moveToFirst())
                    name = phoneCursor.getString(0);
                phoneCursor.close();
                return name;
            }
        }
        return "";
    }

}
