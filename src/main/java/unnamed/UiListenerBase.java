package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UiListenerBase implements IUiListener {

	@Override
	public void onComplete(JSONObject paramJSONObject) {
		System.out.println("jjjjjjjjjjjjjjjjjjjj");
		onSuccess();
	}

	@Override
	public void onError(UiError e) {

	}

	@Override
	public void onCancel() {
		
	}

	protected void onSuccess() {
		
	}

}
