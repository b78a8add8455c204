/*
 * Background thread that uploads the file at path through updateInfoAttachment_MD5. It posts the
 * result string to the handler as arg1 4, with what set to the picture index so case 4 knows which
 * entry finished.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;

final class UploadTask extends Thread {
	final SignInFragment fragment;
	
	private final String path;
	private final int what;
	UploadTask(SignInFragment signinfragment1,String path1,int i){
		super();
		fragment = signinfragment1;
		path = path1;
		what = i;
	}
		

	@Override
	public final void run()
	{
		String result = (new PubCommonServiceImpl()).updateInfoAttachment_MD5(path);
		Message message = fragment.handler.obtainMessage();
		message.obj = result;
		message.arg1 = 4;
		message.what = what;
		fragment.handler.sendMessage(message);
	}

}
