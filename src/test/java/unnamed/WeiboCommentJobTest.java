package unnamed;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.WeiBoTranslateActivity;
import com.android.orderlier0.ui.WeiboCommentActivity;
import com.android.orderlier0.ui.WeiboContactActivy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Job 2: a colleague's post opened from the list is praised, commented with a colleague picked from
 * the contact list (an empty comment refused first), and forwarded with a remark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class WeiboCommentJobTest extends AppTest {
	@Before
	public void setUp() throws Exception {
		loadEmojis();
	}

	@Test
	public void praiseCommentMentionAndForward() throws Exception {
		final WeiboListFragment list = new WeiboListFragment();
		FragmentActivity host = host(list);
		waitFor(() -> list.adapter != null);
		assertEquals("张经理", list.weiboList.get(1).get("EMPLOYEE_NAME"));
		list.adapter.getView(1, null, list.listView).findViewById(R.id.linear_comment).performClick();
		final WeiboCommentActivity post = open(host, WeiboCommentActivity.class);
		final TextView praises = (TextView) post.findViewById(R.id.zansText);

		post.findViewById(R.id.zan_text).performClick();
		waitFor(() -> praises.getText().toString().contains("李销售"));
		assertEquals("李销售,王市场", praises.getText().toString());

		post.findViewById(R.id.sendreivew_btn).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		EditText comment = (EditText) post.findViewById(R.id.reviewcontent_edit);
		comment.setText("@");
		final WeiboContactActivy contacts = open(post, WeiboContactActivy.class);
		waitFor(() -> WeiboContactActivy.getAdapter(contacts) != null);
		// a name searched with the soft keyboard's Enter, which brings no key event
		EditText key = WeiboContactActivy.getSearchEditText(contacts);
		key.setText("王市场");
		key.onEditorAction(EditorInfo.IME_NULL);
		waitFor(() -> WeiboContactActivy.getContacts(contacts).toString().contains("王市场")
				&& !WeiboContactActivy.getContacts(contacts).toString().contains("张经理"));
		List<Map<String, Object>> rows = WeiboContactActivy.getContacts(contacts);
		int wang = 0;
		while (!"王市场".equals(rows.get(wang).get("name")))
			wang++;
		ListView people = WeiboContactActivy.getDepartmentList(contacts);
		WeiboContactActivy.getAdapter(contacts).getView(wang, null, people).findViewById(R.id.check_emp).performClick();
		contacts.findViewById(R.id.btn_next).performClick();
		returnTo(post, contacts);
		comment.append(" 一起跟进");
		assertEquals(" @王市场 一起跟进", comment.getText().toString());
		post.findViewById(R.id.sendreivew_btn).performClick();
		final TextView comments = (TextView) post.findViewById(R.id.comment);
		waitFor(() -> "评论1".equals(comments.getText().toString()));
		assertEquals(" @王市场 一起跟进", WeiboCommentActivity.getCommentList(post).get(0).get("PRAISE_INFO"));
		assertEquals("@王市场", WeiboCommentActivity.getCommentList(post).get(0).get("OBJECT"));
		// the praise tab was open: the comment tab's list is shown in its place
		assertEquals(View.VISIBLE, WeiboCommentActivity.getTaskList(post).getVisibility());
		assertEquals(View.GONE, praises.getVisibility());

		post.findViewById(R.id.transmit_text).performClick();
		final WeiBoTranslateActivity forward = open(post, WeiBoTranslateActivity.class);
		((EditText) forward.findViewById(R.id.msgview)).setText("转给市场部看看");
		forward.findViewById(R.id.btn_next).performClick();
		waitFor(() -> forward.isFinishing());
		returnTo(post, forward);
		final TextView forwards = (TextView) post.findViewById(R.id.trans);
		waitFor(() -> "转发1".equals(forwards.getText().toString()));
		assertEquals("转给市场部看看", WeiboCommentActivity.getCommentList(post).get(0).get("PRAISE_INFO"));
	}
}
