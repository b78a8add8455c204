package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.AdrressBookActivity;

public final class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // Searches only for action id 0 on key-up, so one key press starts one search rather than
        // one on down and one on up. A soft keyboard may send it once with a null event.
        if (actionId == EditorInfo.IME_NULL && (event == null || event.getAction() == KeyEvent.ACTION_UP))
        {
            AdrressBookActivity.setProgressDialog(empty, CustomProgressDialog.createDialog(empty));
            AdrressBookActivity.getProgressDialog(empty).show();
            AdrressBookActivity.searchContacts(empty, AdrressBookActivity.getKeyEdit(empty).getText().toString().trim());
        }
        // Always returns true, so every editor action is consumed.
        return true;
    }

    final AdrressBookActivity empty;

    public SearchEditorActionListener(AdrressBookActivity adrressbookactivity)
    {
		super();
		empty=adrressbookactivity;
    }
}
