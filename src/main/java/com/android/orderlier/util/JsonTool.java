package com.android.orderlier.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON 转换工具: 请求参数转 JSON, 响应 JSON 转实体或 Map.
 * 解析出的数字为 Double, 嵌套数组为 List<Map<String,Object>>.
 */
public class JsonTool {
	private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

	/** Map 转 JSON 对象字符串; 值为 null 的项不写出. */
	public static String maptojson(Map map) {
		return gson.toJson(map);
	}

	/** JSON 字符串转为给定类的对象 (按字段名对应). */
	public static Object getObject4JsonString(String json, Class<?> cls) {
		return gson.fromJson(json, cls);
	}

	/** JSON 对象字符串转 Map. */
	public static Map<String, Object> getMap4Json(String json) {
		return gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
	}

	/** 任意对象转 JSON 字符串. */
	public static String obj2JSON(Object obj) {
		return gson.toJson(obj);
	}

	/** 每项 "键=值" 或 "键:值" 转为 Map; 无分隔符的项略过. */
	public static Map<String, Object> Stringtomap(String[] items) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (String item : items) {
			int eq = item.indexOf('='), colon = item.indexOf(':');
			int i = eq < 0 ? colon : (colon < 0 ? eq : Math.min(eq, colon));
			if (i > 0) {
				map.put(item.substring(0, i).trim(), item.substring(i + 1).trim());
			}
		}
		return map;
	}
}
