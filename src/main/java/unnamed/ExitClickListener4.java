/*
 * Shows a themed confirmation MyDialog with a fixed title, message and two button labels, and sets
 * the activity as the dialog's callback so that the activity handles the answer.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.AdrressBookActivity;
import com.android.orderlier0.ui.R;

public final class ExitClickListener4
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        MyDialog mydialog = new MyDialog(empty, R.style.Theme_dialog, "\u9000\u51FA", "\u9000\u51FA\u4F1A\u4E22\u5931\u5DF2\u7ECF\u9009\u62E9\u7684\u6570\u636E\uFF0C\u786E\u5B9A\u9000\u51FA\u5417\uFF1F", "\u786E\u5B9A", "\u53D6\u6D88", null);
        mydialog.setCallfuc(empty);
        mydialog.show();
    }

    final AdrressBookActivity empty;

    public ExitClickListener4(AdrressBookActivity adrressbookactivity)
    {
		super();
		empty=adrressbookactivity;
    }
}
