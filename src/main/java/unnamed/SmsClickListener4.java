/*
 * Handles the SMS button of one CustomerAdapter row. It gathers the non-empty tel1 to tel3 values
 * and opens a SENDTO intent directly for a single number. For several numbers it shows a chooser,
 * and for none it shows a toast. The chooser passes the picked index to SmsNumberDialogListener
 * and its cancel button to DismissSmsDialogListener.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

final class SmsClickListener4 implements View.OnClickListener {
    final ContactFragment.CustomerAdapter holder;
    private final int position;

    SmsClickListener4(ContactFragment.CustomerAdapter adapter, int pos) {
       holder = adapter;
       position = pos;
    }

    public final void onClick(View view) {
        // A missing key becomes an empty string, so null and "" are both dropped below.
        String tel1 = ((Map)holder.items.get(position)).get("tel1") != null ? (String)((Map) holder.items.get(position)).get("tel1") : "";
        String tel2 = ((Map)holder.items.get(position)).get("tel2") != null ? (String)((Map) holder.items.get(position)).get("tel2") : "";
        String tel3 = ((Map) holder.items.get(position)).get("tel3") != null ? (String)((Map) holder.items.get(position)).get("tel3") : "";
        ArrayList numbers = new ArrayList();
        if(!"".equals(tel1))
            numbers.add(tel1);
        if(!"".equals(tel2))
            numbers.add(tel2);
        if(!"".equals(tel3))
            numbers.add(tel3);
        // numberArray keeps the order tel1, tel2, tel3 with the empty values removed; with only
        // tel2 and tel3 set, chooser item 0 is tel2.
        String numberArray[] = new String[numbers.size()];
        for(int i = 0; i < numbers.size(); i++)
            numberArray[i] = (String)numbers.get(i);

        // Unlike the call path, there is no try/catch here, so an exception from startActivity
        // leaves onClick.
        if(numbers.size() == 1) {
            Uri uri = Uri.parse((new StringBuilder("smsto:")).append((String)numbers.get(0)).toString());
            Intent intent = new Intent("android.intent.action.SENDTO", uri);
            holder.fragment.startActivity(intent);
        } else
        if(numbers.size() > 1)
            (new android.app.AlertDialog.Builder(holder.fragment.getActivity())).setTitle("\u9009\u62E9\u53F7\u7801").setItems(numberArray, new SmsNumberDialogListener(this, numberArray)).setNegativeButton("\u53D6\u6D88", new DismissSmsDialogListener(this)).show();
        else
        if(numbers.size() == 0) {
            // Reached only when all three values are null or empty.
            Toast toast = Toast.makeText(holder.fragment.getActivity(), "\u8BE5\u8054\u7CFB\u4EBA\u6CA1\u6709\u6DFB\u52A0\u53F7\u7801\uFF0C\u65E0\u6CD5\u53D1\u9001\u77ED\u4FE1\uFF01 ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
