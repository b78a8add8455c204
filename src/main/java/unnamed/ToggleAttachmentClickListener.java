/*
 * Toggles the content, attachment and hidden layouts together and swaps the button label between
 * view and hide attachments. Only the content layout's visibility decides the direction, so an
 * INVISIBLE content layout counts as hidden and all three are shown.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ShareInfoActivity;

public final class ToggleAttachmentClickListener implements View.OnClickListener{

		final ShareInfoActivity activity;
		
		public ToggleAttachmentClickListener(ShareInfoActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			if (ShareInfoActivity.getContentLayout(activity).getVisibility() == View.VISIBLE) {
				ShareInfoActivity.getContentLayout(activity).setVisibility(View.GONE);
				ShareInfoActivity.getAttachLayout(activity).setVisibility(View.GONE);
				ShareInfoActivity.getAttachButton(activity).setText("查看附件");	
				ShareInfoActivity.getHiddenLayout(activity).setVisibility(View.GONE);
			}else {
				ShareInfoActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
				ShareInfoActivity.getAttachLayout(activity).setVisibility(View.VISIBLE);
				ShareInfoActivity.getHiddenLayout(activity).setVisibility(View.VISIBLE);
				ShareInfoActivity.getAttachButton(activity).setText("隐藏附件");
			}
		}
	}
