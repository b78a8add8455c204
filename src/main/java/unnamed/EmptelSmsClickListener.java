/*
 * Opens an SMS SENDTO intent addressed to smsto: plus the emptel value of one ContactAdapter row.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Map;

final class EmptelSmsClickListener implements View.OnClickListener {
    final ContactFragment.ContactAdapter holder;
    private final int position;

    EmptelSmsClickListener(ContactFragment.ContactAdapter adapter, int pos) {
        holder = adapter;
        position = pos;
    }

    public final void onClick(View view) {
        Uri uri = Uri.parse((new StringBuilder("smsto:")).append((String)((Map)holder.items.get(position)).get("emptel")).toString());
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        // There is no try/catch here, so if no activity handles SENDTO, the exception leaves
        // onClick.
        holder.fragment.startActivity(intent);
    }
}
