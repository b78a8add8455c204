package stubserver.hooks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Call;
import stubserver.Hook;

/**
 * The text messages a request carries ("Smss": [{"sms":{"receiverTels","content"},"COM_ID","USER_ID"}])
 * are kept in SMS_OUTBOX, where a test reads them as the phone would; none is sent.
 */
public class SmsOutboxHook implements Hook {
	public Object run(Call call) throws Exception {
		int kept = 0;
		Object smss = call.params.get("Smss");
		if (smss instanceof List) {
			for (Object o : (List<?>) smss) {
				Map<?, ?> item = (Map<?, ?>) o;
				Map<?, ?> sms = (Map<?, ?>) item.get("sms");
				call.params.put("sms_tels", sms.get("receiverTels"));
				call.params.put("sms_content", sms.get("content"));
				call.params.put("sms_com_id", item.get("COM_ID"));
				call.params.put("sms_user_id", item.get("USER_ID"));
				kept += call.update("INSERT INTO SMS_OUTBOX (RECEIVER_TELS, CONTENT, COM_ID, USER_ID) "
						+ "VALUES (:sms_tels, :sms_content, :sms_com_id, :sms_user_id)");
			}
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("counts", String.valueOf(kept));
		return data;
	}
}
