package unnamed;

import android.content.DialogInterface;

/**
 * 网络链接状况对话框的关闭按钮：没有可用的服务器，关闭启动界面
 */
public final class NetworkDialogCloseListener implements DialogInterface.OnClickListener {

	final StartupHandler handler;

	public NetworkDialogCloseListener(StartupHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		handler.activity.finish();
	}
}
