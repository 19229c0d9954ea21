// Stand-in for the maker's ContactUtil: the phone's contacts (name and number) from the contacts provider.
package stark.common.basic.utils;

import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.annotation.RequiresPermission;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

public class ContactUtil {
    @RequiresPermission("android.permission.READ_CONTACTS")
    public static List<ContactInfo> getAllContact() {
        List<ContactInfo> result = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = Utils.getApp().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ContactInfo info = new ContactInfo();
                info.setName(cursor.getString(0));
                info.setPhone(cursor.getString(1));
                result.add(info);
            }
        }
        return result;
    }
}
