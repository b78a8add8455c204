package stubserver.hooks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import stubserver.Call;
import stubserver.Hook;

/**
 * The colleagues of a company (get_contactslist_v3_client_first/_next): CONTACTLIST holds each
 * department (emptel "00000000000") followed by its open accounts, CONTACTLIST_PY the same people
 * sorted by the pinyin of their names. A search keeps the people whose name or number contains it.
 */
public class ColleagueContactsHook implements Hook {

	static final String TREE = "SELECT id, name, fid, emptel, workposition FROM ("
			+ " SELECT CAST(d.ID AS VARCHAR) AS id, d.NAME AS name, CAST(d.PARENT_ID AS VARCHAR) AS fid,"
			+ "  '00000000000' AS emptel, CAST(NULL AS VARCHAR) AS workposition, d.ID AS SORT_DEPT, 0 AS SORT_KIND, 0 AS SORT_ID"
			+ "  FROM DEPARTMENT d WHERE d.COMP_ID = :compId"
			+ " UNION ALL"
			+ " SELECT CAST(e.ID AS VARCHAR), e.NAME, CAST(e.DEPT_ID AS VARCHAR), e.TELPHONE, e.POSITION, e.DEPT_ID, 1, e.ID"
			+ "  FROM EMPLOYEE e WHERE e.COMP_ID = :compId AND e.STATE = '1' AND (COALESCE(:searchcontent, '') = ''"
			+ "   OR e.NAME LIKE '%' || :searchcontent || '%' OR e.TELPHONE LIKE '%' || :searchcontent || '%')"
			+ ") r ORDER BY SORT_DEPT, SORT_KIND, SORT_ID";

	public Object run(Call call) throws Exception {
		List<Map<String, Object>> tree = call.rows(TREE);
		List<Map<String, Object>> people = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : tree) {
			if (!"00000000000".equals(row.get("emptel"))) {
				people.add(new LinkedHashMap<String, Object>(row));
			}
		}
		final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		Collections.sort(people, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return pinyin((String) a.get("name"), format).compareTo(pinyin((String) b.get("name"), format));
			}
		});
		if (people.isEmpty()) {
			call.code = "01";
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("CONTACTLIST", tree);
		data.put("CONTACTLIST_PY", people);
		return data;
	}

	static String pinyin(String name, HanyuPinyinOutputFormat format) {
		StringBuilder sb = new StringBuilder();
		for (char c : name.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				throw new IllegalStateException(e);
			}
			sb.append(readings == null ? String.valueOf(c) : readings[0]);
		}
		return sb.toString();
	}
}
