package com.android.orderlier.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.orderlier.entity.Logininfo;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import unnamed.AppTest;
import unnamed.Md5Util;

/** PubCommonServiceImpl against the stub server (keys of src/test/resources/stubserver and 00_core). */
@RunWith(RobolectricTestRunner.class)
public class PubCommonServiceImplTest extends AppTest {
	private final PubCommonServiceImpl service = new PubCommonServiceImpl();

	@Test
	public void storedRowsComeBackPagedAndAsOneRecord() {
		for (int i = 1; i <= 3; i++) {
			PubData added = service.updateData(request("test_note_add_client", "title", "记录" + i, "amount", i * 1.5, "tag", "t" + i));
			assertEquals(String.valueOf(i), added.getData().get("out_id"));
		}
		PubDataList page2 = service.loadDataList(request("test_note_list_client", "QPAGENO", 2, "QPAGERECORDNUM", "2"));
		assertEquals("2", page2.getPage().getPageCount());
		assertEquals(1, page2.getData().size());
		assertEquals("记录1", page2.getData().get(0).get("title"));
		assertEquals(1.5, (Double) page2.getData().get(0).get("AMOUNT"), 0);

		PubData one = service.loadData(request("test_note_get_client", "id", "2"));
		assertEquals("记录2", one.getData().get("title"));
		assertEquals("t2", ((List<Map<String, Object>>) one.getData().get("TAGLIST")).get(0).get("TAG"));
	}

	@Test
	public void uploadIsStoredChunkByChunkAndServedAgain() throws Exception {
		byte[] file = "第一块第二块".getBytes("UTF-8");
		String dir = "/images/attachment/2025/2/3";
		String first = request(null, "FileName", "a.txt", "path", dir, "start", 0, "islast", "0",
				"VEDIO", Base64.getEncoder().encodeToString(java.util.Arrays.copyOf(file, 9)));
		assertEquals("00", service.updateInfoAttachment_MD5(first));
		String md5 = Md5Util.md5("第一块第二块");
		String last = request("sql_upload_picorvideo_client", "FileName", "a.txt", "path", dir, "start", 9, "islast", "1",
				"MD5Str", md5, "UPLOADID", "7", "VEDIO", Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(file, 9, file.length)));
		assertEquals("00", service.updateInfoAttachment_MD5(last));

		InputStream in = new URL(url() + "images/attachment/2025/2/3/a.txt").openStream();
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0; ) got.write(b);
		in.close();
		assertArrayEquals(file, got.toByteArray());

		String corrupt = request(null, "FileName", "b.txt", "path", dir, "start", 0, "islast", "1", "MD5Str", md5,
				"VEDIO", Base64.getEncoder().encodeToString("其他".getBytes("UTF-8")));
		assertEquals("04", service.updateInfoAttachment_MD5(corrupt));
	}

	@Test
	public void failingRequestsComeBackAsNull() {
		assertNull(service.loadDataList(request("sql_no_such_key_client")));
		assertNull(service.loadData(request("sql_no_such_key_client")));
		assertNull(service.updateData(request("test_note_add_client", "amount", "not a number")));
	}

	@Test
	public void loginAnswersTheCodesTheLoginScreenShows() {
		Logininfo ok = service.loginnew(request("proc_login_client_android_wq3.0", "terinalCode", "10000000001",
				"Qpassword", "123456", "imsis", "460000000000001"));
		assertEquals("00", ok.getQCode());
		assertEquals("1", ok.getQempId());
		assertEquals("张经理", ok.getQname());
		Logininfo wrong = service.loginnew(request("proc_login_client_android_wq3.0", "terinalCode", "10000000002",
				"Qpassword", "654321", "imsis", "460000000000002"));
		assertEquals("02", wrong.getQCode());
	}
}
