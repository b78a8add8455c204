/*
 * Navigates to a task from the LeftFragment menu. The tapped view's tag gives an index into the
 * fragment's task items, and that item's "name" and "src" are passed to WelcomeActivity.navigate
 * with "0" for the last two arguments.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.Map;

public final class ListItemClickListener2 implements View.OnClickListener {
    final LeftFragment.ListAdapter adapter;

    public ListItemClickListener2(LeftFragment.ListAdapter listadapter)
    {
        adapter = listadapter;
    }

    @Override
    public final void onClick(View view)
    {
        // The tag holds the item's index as text; parseInt throws on a null or non-numeric tag.
        int index = Integer.parseInt(view.getTag().toString());
        Map<String , String> map = (Map)LeftFragment.getTaskItems(adapter.fragment).get(index);
        // The cast in the next line assumes the fragment is attached to a WelcomeActivity.
        String src = map.get("src");
        ((WelcomeActivity)adapter.fragment.getActivity()).navigate((String) ((Map)LeftFragment.getTaskItems(adapter.fragment).get(index)).get("name"), src, "0", "0");
    }
}
