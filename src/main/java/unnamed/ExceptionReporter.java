/*
 * Reports a Throwable to the backend. buildExceptionInfo gathers device, app, user and stack
 * details into a parameter map. reportException serializes that map to JSON and sends it through
 * PubCommonServiceImpl.updateData. When the call returns null or code "99", the JSON is appended
 * to a text file on external storage instead. An Exception in either step is caught and logged
 * rather than passed to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 异常处理工具类 收集异常信息，上传到后台
 */
public final class ExceptionReporter {

	/**
	 * Formats the creation timestamp, e.g. 20010727080014.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private Context context;

	public ExceptionReporter(Context c) {
		this.context = c;
	}

	/**
	 * 上传到服务器
	 *
	 * @param ex
	 */
	public final void reportException(Throwable ex) {
		Map<String, Object> param = buildExceptionInfo(ex);
		try {
			// 保存数据到服务器数据库
			String excpStr = JsonTool.maptojson(param);
			// Any exception from serializing or sending skips the local fallback and lands in the
			// catch below.
			PubData pd = new PubCommonServiceImpl().updateData(excpStr);

			// 如果上传失败，保存数据到SD卡
			if (pd == null || "99".equals(pd.getCode())) {
				// When no SD card is mounted, the failed record is dropped.
				if (AppUtils.isSdCardMounted()) {
					String localPath = Environment.getExternalStorageDirectory() + "/wqsa/exceptionHandler";
					String fileName = Environment.getExternalStorageDirectory() + "/wqsa/exceptionHandler/exceptionInfo.txt";
		             BufferedWriter ffw;
					File localDir = new File(localPath);
					if (!localDir.exists()) {
						localDir.mkdirs();
					}
					File logFile = new File(fileName);
					// An existing file is opened for append, so records accumulate in one growing
					// file of ;-terminated JSON texts.
					if (logFile.exists()) {
		                 ffw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true)));
					} else {
		                 ffw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile)));
					}
					try {
					// 每条记录以";"结尾
		             ffw.write(excpStr + ";");
					// 清空缓存
		             ffw.flush();
					} finally {
					// 关闭文件
		             ffw.close();
					}
				}
			}
			// The map is cleared on both paths once it has been sent or stored.
			param.clear();
		} catch (Exception e) {
			e.printStackTrace();
			param.clear();
			Log.e("ExceptionUtil", "异常信息保存失败！");
		}
	}

	/**
	 * 收集异常信息
	 *
	 * @param ex
	 * @return
	 */
	private Map<String, Object> buildExceptionInfo(Throwable ex) {
		Map<String, Object> param = new HashMap<String, Object>();
		try {
			// Fixed values sent with every report; the Q-prefixed keys carry the exception fields.
			param.put("sqlKey", "sys_save_exception_info_sql");
			param.put("sqlType", "proc");
			param.put("QSQLKEY", "CLIENT_NO_SQL");
			// 异常来源
			param.put("QEXCEPTION_HAPPEND_FROM", "200");
			// 手机类型
			param.put("QEXCEPTION_PHONE_TYPE", AppInfoUtil.getDeviceModel());
			// 操作系统版本
			param.put("QOS_VERSION", AppInfoUtil.getOsVersion());
			// 异常名称
			param.put("QEXCEPTION_CLASS", ex.getClass().getName());
			// 异常信息
			StackTraceElement[] stack = ex.getStackTrace();
			for (int i = 0; i < stack.length; i++) {
				// 异常发生的代码
				StackTraceElement traceElement = stack[i];
				// 只取第一个属于本应用包名的栈帧
				String clazz = traceElement.getClassName();
				// Scans from the innermost frame and keeps only the first class whose name
				// contains one of the app's package prefixes; if none matches, the class, method
				// and line keys are left out of the map.
				if (clazz.indexOf("com.android.orderlier") != -1
						|| clazz.indexOf("com.android.orderlier0") != -1
						|| clazz.indexOf("com.android.logistics") != -1
						|| clazz.indexOf("com.android.orderliers") != -1) {
					// 异常发生的类
					param.put("QEXCEPTION_HAPPEND_CLASS", traceElement.getClassName());
					// 异常发生的方法
					param.put("QEXCEPTION_HAPPEND_METHOD", traceElement.getMethodName());
					// 异常发生的行数
					param.put("QEXCEPTION_HAPPEN_LINENUMBER", traceElement.getLineNumber());
					break;
				}
			}
			// 异常详细信息
			StringWriter strW = new StringWriter();
			// 将堆栈信息写入到PrintWriter中
			PrintWriter writer = new PrintWriter(strW);
			ex.printStackTrace(writer);
			// Causes are written into the same StringWriter after the main trace, so
			// QEXCEPTION_DETAIL_INFO holds the whole chain as one text.
			Throwable cause = ex.getCause();
			while (cause != null) {
				cause.printStackTrace(writer);
				cause = cause.getCause();
			}
			writer.close();
			param.put("QEXCEPTION_DETAIL_INFO", strW.toString());
			// 用户ID、公司ID
			AppDatabaseHelper mDatabaseHelper = new AppDatabaseHelper(context);
			UserInfo user = mDatabaseHelper.getUserInfo();
			// Without a stored user, both id fields fall back to the value from AppUtils.getImsi,
			// with null turned into an empty string.
			if (user != null) {
				param.put("QUSER_ID", user.getUserId());
				param.put("QCOMPANY_ID", user.getCompId());
			} else {
				String imsi = AppUtils.getImsi(context);
				if (imsi == null || "".equals(imsi)) {
					imsi = "";
				}
				param.put("QUSER_ID", imsi);
				String imei = AppUtils.getImsi(context);
				if (imei == null || "".equals(imei)) {
					imei = "";
				}
				param.put("QCOMPANY_ID", imei);
			}
			param.put("QCREATEDATETIME", dateFormat.format(new Date()));
			// App版本信息
			Context context = this.context;
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = null;
			try {
				pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
				if (pi != null) {
					// A missing versionName, or no package info at all, is reported as "MP"; if
					// the package lookup throws, the version key is left out.
					String versionName = pi.versionName == null ? "MP" : pi.versionName;
					param.put("QEXCEPTION_VERSION_NUMBER", versionName);
				} else {
					param.put("QEXCEPTION_VERSION_NUMBER", "MP");
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("ExceptionUtil", "an error occured when collect package info", e);
			}

		} catch (Exception e) {
			// Any other failure returns the map as filled up to that point.
			e.printStackTrace();
		}
		return param;
	}

}
