/*
 * Dials the emptel value of one ContactAdapter row directly through an ACTION_CALL intent, with no
 * chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

final class EmptelCallClickListener implements View.OnClickListener {
    final ContactFragment.ContactAdapter holder;
    private final int position;

    EmptelCallClickListener(ContactFragment.ContactAdapter adapter, int pos) {
        holder = adapter;
        position = pos;
    }

    public final void onClick(View view) {
        try {
            Intent intent = new Intent();
            // A null emptel is appended by StringBuilder as the text "null", which gives the Uri
            // tel:null.
            Uri uri = Uri.parse((new StringBuilder("tel:")).append((String)((Map)holder.items.get(position)).get("emptel")).toString());
            intent.setAction("android.intent.action.CALL");
            intent.setData(uri);
            holder.fragment.startActivity(intent);
        }
        catch(Exception e) {
            // Any exception from building or starting the intent shows a centered toast.
            Toast toast = Toast.makeText(holder.fragment.getActivity(), "\u6CA1\u6709\u63D2\u7535\u8BDD\u5361\uFF0C\u65E0\u6CD5\u8FDB\u884C\u62E8\u53F7\uFF01 ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
