/*
 * Loads attachment rows for a share and sends the activity's handler a two-element array with arg1
 * 4. arr[0] holds the names and arr[1] the paths, each joined with ";", so two rows a.doc/p1 and
 * b.pdf/p2 give "a.doc;b.pdf" and "p1;p2". arr[0] is "02" when the response succeeded without rows
 * and "01" on any other result, with arr[1] left null.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ShareInfoActivity;

public final class LoadAttachmentsThread extends Thread{
		private final String json;
		
		final ShareInfoActivity activity;
		
		public LoadAttachmentsThread(ShareInfoActivity activity,String json){
			this.activity = activity;
			this.json = json;
		}
		
		@Override
		public void run() {
			String[] arr = new String[2];
			PubCommonServiceImpl impl = new PubCommonServiceImpl();
			PubDataList data = impl.loadDataList(json);
			if (data != null && "00".equals(data.getCode())) {
				if (data.getData() == null) {
					arr[0] = "02";
				} else if (data.getData().size() > 0) {
					for (int i = 0; i < data.getData().size(); i++) {
						if (i == 0) {
							arr[0] = (String) data.getData().get(i).get("ATTACHMENTNAME");
							arr[1] = (String) data.getData().get(i).get("ATTACHMENTPATH");
						} else {
							arr[0] = arr[0] + ";" + data.getData().get(i).get("ATTACHMENTNAME");
							arr[1] = arr[1] + ";" + data.getData().get(i).get("ATTACHMENTPATH");
						}

					}
				} else {
					arr[0] = "02";
				}
			} else {
				arr[0] = "01";
			}
			Message msg = ShareInfoActivity.getHandler(activity).obtainMessage();
			msg.obj = arr;
			msg.arg1 = 4;
			ShareInfoActivity.getHandler(activity).sendMessage(msg);
		}
	}
