/*
 * Handles the expand/collapse button of a CustomerAdapter row. It flips the row's show flag along
 * with the flags of rows whose fid equals its id. It then swaps the button icon and refreshes the
 * fragment's customerAdapter.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.R;

import java.util.Map;

final class ExpandToggleClickListener2 implements View.OnClickListener {
    final ContactFragment.CustomerAdapter holder;
    private final int position;

    ExpandToggleClickListener2(ContactFragment.CustomerAdapter adapter, int pos) {
       holder = adapter;
       position = pos;
    }

    public final void onClick(View view) {
        // Here a null show or "1" leads to "0", and any other non-null value leads to "1", the
        // reverse of the convention in ContactItemClickListener3.
        if(!"1".equals(((String)((Map)holder.items.get(position)).get("show"))) && ((Map)holder.items.get(position)).get("show") != null) {
            ((Map)holder.items.get(position)).put("show", "1");
            // Rows whose emptel is 00000000000 are skipped even when their fid matches; a null id
            // on this row throws NullPointerException.
            for(int i = 0; i < holder.items.size(); i++)
                if(((String)((Map)holder.items.get(position)).get("id")).equals((String)((Map)holder.items.get(i)).get("fid")) && !"00000000000".equals(((String)((Map)holder.items.get(i)).get("emptel"))))
                    ((Map)holder.items.get(i)).put("show", "1");

            // Expanding sets btn_up_selector and collapsing sets btn_down_selector, both through
            // holder.viewHolder.
            holder.viewHolder.shiftUpButton.setImageResource(R.drawable.btn_up_selector);
            holder.fragment.customerAdapter.notifyDataSetChanged();
        } else {
            ((Map)holder.items.get(position)).put("show", "0");
            for(int i2 = 0; i2 < holder.items.size(); i2++)
                if(((String)((Map)holder.items.get(position)).get("id")).equals((String)((Map)holder.items.get(i2)).get("fid")) && !"00000000000".equals(((String)((Map)holder.items.get(i2)).get("emptel"))))
                    ((Map)holder.items.get(i2)).put("show", "0");

            holder.viewHolder.shiftUpButton.setImageResource(R.drawable.btn_down_selector);
            holder.fragment.customerAdapter.notifyDataSetChanged();
        }
    }
}
