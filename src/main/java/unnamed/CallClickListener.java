/*
 * Places a phone call to the number at index 1 of the given parts array when the view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallClickListener implements View.OnClickListener {
    final LocationMainFragment fragment;
    private final String[] phoneParts;

    CallClickListener(LocationMainFragment fragment, String[] parts) {
        this.fragment = fragment;
        phoneParts = parts;
    }

	@Override
	public final void onClick(View v) {
        Uri uri = Uri.parse("tel:" + phoneParts[1]);  
        // ACTION_CALL starts the call directly instead of opening the dialer, so it needs the
        // CALL_PHONE permission.
        Intent it = new Intent(Intent.ACTION_CALL, uri);  
        fragment.startActivity(it);
	}
}
