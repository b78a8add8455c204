package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.DisplayWebActivity;
import com.android.orderlier0.ui.ExchangeIndexActivity;

public final class OpenPointDetailClickListener implements View.OnClickListener {

	public OpenPointDetailClickListener(ExchangeIndexActivity exchangeIndexActivity) {
		
		activity = exchangeIndexActivity;
		
	}

	final ExchangeIndexActivity activity;

	@Override
	public final void onClick(View v) {
		// Opens DisplayWebActivity with the rules page of the app's server under "url" and a title under "title".
		final Intent intent = new Intent(activity,
				DisplayWebActivity.class);

		intent.putExtra("url", CrashApplication.getUrl() + "SYSNOTICE/2055092618.html");
		intent.putExtra("title", "积分明细");

		activity.startActivity(intent);
	}

}
