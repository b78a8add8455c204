/*
 * Dials the customer in one row of CustomerAdapter. It collects the row's non-empty tel1, tel2 and
 * tel3 values, calls at once when there is exactly one, and shows a chooser dialog when there are
 * several. When there are none it shows a toast. The chooser passes the picked index to
 * CallNumberDialogListener and its cancel button to DismissDialogListener2, both holding a
 * reference back to this listener.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

final class CallClickListener4 implements View.OnClickListener {
    final ContactFragment.CustomerAdapter holder;
    private final int position;

    CallClickListener4(ContactFragment.CustomerAdapter adapter, int pos) {
        holder = adapter;
        position = pos;
    }

    public final void onClick(View view) {
        try {
            // A missing key becomes an empty string, so null and "" are treated alike and dropped
            // by the checks below; a non-String value would throw ClassCastException and end in
            // the catch.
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
            // Order is kept: with tel1 empty, tel2 "123" and tel3 "456", numberArray is
            // ["123","456"], so the dialog's tapped index maps straight into this array.
            String numberArray[] = new String[numbers.size()];
            for(int i = 0; i < numbers.size(); i++)
                numberArray[i] = (String)numbers.get(i);

            // With a single number no dialog appears; the ACTION_CALL intent dials immediately.
            if(numbers.size() == 1) {
                Intent intent = new Intent();
                Uri uri = Uri.parse((new StringBuilder("tel:")).append((String)numbers.get(0)).toString());
                intent.setAction("android.intent.action.CALL");
                intent.setData(uri);
                holder.fragment.startActivity(intent);
            } else
            if(numbers.size() > 1)
                (new android.app.AlertDialog.Builder(holder.fragment.getActivity())).setTitle("\u9009\u62E9\u53F7\u7801").setItems(numberArray, new CallNumberDialogListener(this, numberArray)).setNegativeButton("\u53D6\u6D88", new DismissDialogListener2(this)).show();
            else
            if(numbers.size() == 0) {
                // Reached only when all three values are null or empty.
                Toast toast = Toast.makeText(holder.fragment.getActivity(), "\u8BE5\u8054\u7CFB\u4EBA\u6CA1\u6709\u6DFB\u52A0\u53F7\u7801\uFF0C\u65E0\u6CD5\u62E8\u53F7\uFF01 ", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        catch(Exception e) {
            // Any exception in the block lands here and shows a centered toast, for example
            // ActivityNotFoundException from startActivity.
            Toast toast = Toast.makeText(holder.fragment.getActivity(), "\u6CA1\u6709\u63D2\u7535\u8BDD\u5361\uFF0C\u65E0\u6CD5\u8FDB\u884C\u62E8\u53F7\uFF01 ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
