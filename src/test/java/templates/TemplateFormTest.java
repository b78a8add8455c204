package templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.TemplateActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import unnamed.AppTest;
import unnamed.ModelListFragment2;

/** Jobs 1 and 2: a template picked from the list shows its fields; a form filled in and submitted. */
@RunWith(RobolectricTestRunner.class)

public class TemplateFormTest extends AppTest {

	@Test
	public void pickedTemplateShowsItsFields() throws Exception {
		FragmentActivity host = host(new ModelListFragment2());
		TemplateActivity form = open(host, 2);
		assertEquals(2, TemplateActivity.getTemplateFields(form).size());
		assertEquals("工作日志", ((Button) form.findViewById(R.id.btn_back)).getText().toString());
		assertTrue(texts(form.findViewById(R.id.ScrollView)).contains("  客户名称"));
		assertTrue(texts(form.findViewById(R.id.ScrollView)).contains("  拜访结果"));
		List<RadioButton> options = all(form.findViewById(R.id.ScrollView), RadioButton.class);
		assertEquals("达成意向", options.get(0).getText().toString());
		assertEquals("继续跟进", options.get(1).getText().toString());
	}

	@Test
	public void filledFormIsSubmittedWithCodeAndPicture() throws Exception {
		FragmentActivity host = host(new ModelListFragment2());
		final TextView count = (TextView) host.findViewById(R.id.nums);
		waitFor(() -> "0".equals(count.getText().toString()));
		TemplateActivity form = open(host, 1);
		List<EditText> inputs = all(form.findViewById(R.id.ScrollView), EditText.class);
		Button submit = TemplateActivity.getSubmitButton(form);

		submit.performClick();
		assertEquals("请输入工作内容", ShadowToast.getTextOfLatestToast());

		enter(inputs.get(0), "巡店日报");
		enter(inputs.get(1), "走访三家门店");
		enter(inputs.get(2), "2026-12-20");
		inputs.get(3).requestFocus();
		RadioGroup type = all(form.findViewById(R.id.ScrollView), RadioGroup.class).get(0);
		type.check(2);
		List<CheckBox> products = all(form.findViewById(R.id.ScrollView), CheckBox.class);
		products.get(0).setChecked(true);
		products.get(2).setChecked(true);

		// the code scanned into the focused 设备编码, from a picture of it
		form.findViewById(R.id.scanbtn).performClick();
		CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
		Intent gallery = shadowOf(scan).getNextStartedActivity();
		shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage("SB-0042"))));
		returnTo(form, scan);
		assertEquals("SB-0042", inputs.get(3).getText().toString());
		inputs.get(0).requestFocus();

		// a photo
		form.findViewById(R.id.picbtn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent camera = shadowOf(form).getNextStartedActivity();
		File shot = new File(((Uri) camera.getParcelableExtra("output")).getPath());
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", shot);
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(1, TemplateActivity.getImageAdapter(form).getCount());

		submit.performClick();
		waitForToast("数据上报成功！");
		assertTrue(form.isFinishing());
		returnTo(host, form);
		waitFor(() -> "1".equals(count.getText().toString()));
	}

	@Test
	public void aFurtherPageOfTemplatesIsShownBelowTheFirst() throws Exception {
		ModelListFragment2 templates = new ModelListFragment2();
		FragmentActivity host = host(templates);
		final XListView list = (XListView) host.findViewById(R.id.modellists);
		waitFor(() -> list.getAdapter() != null && list.getCount() - 2 == 3);

		// the next page as PageLoader asks for it, at two templates a page (the third template); it
		// lands between two frames, and a finger moves on the list before the next one
		Map<String, Object> page = new HashMap<String, Object>();
		page.put("currentPage", 2);
		page.put("pageRecordCount", "2");
		ShadowChoreographer.setPaused(true);
		templates.loadModelPage(request("sql_comp_model_list_client", "companyId", "1", "sqlType", "sql", "page", page), 1);
		waitFor(() -> list.getAdapter().getCount() - 2 == 4);
		drag(list);
		assertEquals(4, list.getCount() - 2);
	}

	/** Opens the template at the given list position (the list's header is row 0). */
	private static TemplateActivity open(FragmentActivity host, int position) throws Exception {
		final XListView list = (XListView) host.findViewById(R.id.modellists);
		waitFor(() -> list.getAdapter() != null && list.getCount() - 2 == 3);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		final TemplateActivity form = next(host, TemplateActivity.class);
		waitFor(() -> TemplateActivity.getSubmitButton(form) != null);
		return form;
	}

	/** Types into a field, focused as a tap on it does (the field left keeps its text). */
	private static void enter(EditText field, String text) {
		field.requestFocus();
		field.setText(text);
	}

	private static File qrImage(String text) throws Exception {
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 200; y++) img.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
		File png = File.createTempFile("code", ".png");
		ImageIO.write(img, "png", png);
		return png;
	}
}
