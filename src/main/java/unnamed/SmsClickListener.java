/*
 * Opens a text message addressed to the number at index 1 of the parts array when the view is
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SmsClickListener implements View.OnClickListener {
    final LocationMainFragment fragment;
    private final String[] phoneParts;

    SmsClickListener(LocationMainFragment fragment, String[] parts) {
        this.fragment = fragment;
        phoneParts = parts;
    }

	@Override
	public final void onClick(View v) {
        Uri uri = Uri.parse("smsto:" + phoneParts[1]);  
        // ACTION_SENDTO with an smsto: URI opens a messaging app's composer; nothing is sent until
        // the user sends it.
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);  
        fragment.startActivity(it);
	}
}
