/*
 * Hides the address book's letter text view when run, so posting it to a handler with a delay
 * clears the view after a pause.
 */
package unnamed;

import android.view.View;
import com.android.orderlier0.ui.AdrressBookActivity;

public final class HideProgressRunnable implements Runnable
{

    @Override
    public final void run()
    {
        // With GONE the overlay also stops taking layout space.
        AdrressBookActivity.getLetterText(empty).setVisibility(View.GONE);
    }

    final AdrressBookActivity empty;
    public HideProgressRunnable(AdrressBookActivity adrressbookactivity)
    {
		super();
		empty=adrressbookactivity;
    }
}
