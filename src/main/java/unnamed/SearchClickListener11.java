/*
 * Builds and shows the search dialog when the search button is tapped. It inflates the search
 * layout into a styled dialog, sets the window to full width with a vertical offset, and stores
 * the dialog, date labels, keyword field and submit button on the fragment. The submit, cancel and
 * date listeners later read those fragment fields, so each tap creates a fresh dialog and replaces
 * them.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier0.ui.R;

/**
 * 查询点击监听器
 *
 */
final class SearchClickListener11 implements View.OnClickListener {
	
	final VacationCheckFragment fragment;

	SearchClickListener11(VacationCheckFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		// 显示搜索框
		LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
		View searchView = inflater.inflate(R.layout.vacationchecksearch, null);
		fragment.searchDialog = new Dialog(fragment.getActivity(), R.style.transparentFrameWindowStyle);
		fragment.searchDialog.setContentView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// 获得对话框的窗口
		Window window = fragment.searchDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0; //与坐标原点的距离
		// Offsetting y by the full display height moves the window down toward the bottom of the
		// screen.
		wl.y = fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 搜索框
		fragment.startDateView = (TextView) searchView.findViewById(R.id.startdate);
		fragment.endDateView = (TextView) searchView.findViewById(R.id.enddate);
		fragment.keywordEdit = (EditText) searchView.findViewById(R.id.editText_key);
		fragment.submitButton = (Button) searchView.findViewById(R.id.button_submit);

		// 提交查询
		fragment.submitButton.setOnClickListener(new SearchSubmitListener2(fragment));
		// 取消查询
		LinearLayout l = (LinearLayout) searchView.findViewById(R.id.layout);
		// Taps on the dialog's outer layout cancel it through DialogCancelListener5, which drops
		// rapid repeat taps.
		l.setOnClickListener(new DialogCancelListener5(fragment));
		//设置开始时间选择监听
		fragment.startDateView.setOnClickListener(new StartDateClickListener6(fragment));
		//设置结束时间选择监听
		fragment.endDateView.setOnClickListener(new EndDateClickListener6(fragment));
		//设置窗口的相关属性
		fragment.searchDialog.onWindowAttributesChanged(wl);
		fragment.searchDialog.setCanceledOnTouchOutside(true); // 点击外之后取消
		fragment.searchDialog.show();
	}

}
