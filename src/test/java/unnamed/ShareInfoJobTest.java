package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.ShareExamReportActivity_New;
import com.android.orderlier0.ui.ShareInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The knowledge shares (知识共享): a search that finds nothing says so; an unread share opens with its
 * attachments and its exam (opened as the exam form), is praised and answered, and comes back read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class ShareInfoJobTest extends AppTest {

	@Test
	public void openPraiseAndAnswerAShare() throws Exception {
		final ShareInfoFragment shares = new ShareInfoFragment();
		FragmentActivity host = host(shares);
		waitFor(() -> shares.items.size() == 3);
		shares.searchEdit.setText("没有这个标题");
		host.findViewById(R.id.searchbtn).performClick();
		waitFor(() -> "未获取到数据".equals(ShadowToast.getTextOfLatestToast()));
		shares.searchEdit.setText("");
		host.findViewById(R.id.searchbtn).performClick();
		waitFor(() -> shares.items.size() == 3);

		shares.listView.performItemClick(null, 1, 1);
		final ShareInfoActivity share = open(host, ShareInfoActivity.class);
		final ListView files = (ListView) share.findViewById(R.id.download);
		waitFor(() -> files.getAdapter() != null && share.findViewById(R.id.btn_answer).getVisibility() == View.VISIBLE);
		assertEquals(2, files.getAdapter().getCount());
		assertEquals("答题", ((TextView) share.findViewById(R.id.btn_answer)).getText().toString());
		share.findViewById(R.id.btn_answer).performClick();
		Intent exam = shadowOf(share).getNextStartedActivityForResult().intent;
		assertEquals(ShareExamReportActivity_New.class.getName(), exam.getComponent().getClassName());
		assertEquals("7001", exam.getStringExtra("view_id"));
		assertEquals("5001", exam.getStringExtra("shareId"));

		final CheckBox good = (CheckBox) share.findViewById(R.id.good);
		good.performClick();
		waitFor(() -> good.isEnabled());
		assertEquals("李销售", ((TextView) share.findViewById(R.id.praisenames)).getText().toString());

		share.findViewById(R.id.comment).performClick();
		((EditText) share.findViewById(R.id.reviewcontent_edit)).setText("已学习，很实用");
		share.findViewById(R.id.sendreivew_btn).performClick();
		final LinearLayout replies = (LinearLayout) share.findViewById(R.id.replay);
		waitFor(() -> replies.getChildCount() == 1);
		assertEquals("李销售：已学习，很实用", ((TextView) replies.getChildAt(0)).getText().toString());

		share.findViewById(R.id.btn_back).performClick();
		returnTo(host, share);
		assertEquals("T", shares.items.get(0).get("isreaded"));
		shares.listView.performItemClick(null, 1, 1);
		assertEquals("T", shadowOf(host).getNextStartedActivityForResult().intent.getStringExtra("isreaded"));
	}
}
