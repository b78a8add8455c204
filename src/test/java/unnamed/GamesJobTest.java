package unnamed;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.orderlier.view.Text_Rubbler;
import com.android.orderlier.view.YykPhotoView;
import com.android.orderlier0.ui.BigWinnerListActivity;
import com.android.orderlier0.ui.BigWinnerNewActivity;
import com.android.orderlier0.ui.GuaGuaLeActivity;
import com.android.orderlier0.ui.GuagualeHistoryActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.YaoYaoKanActivity;
import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: each game once from the panel's games; the result and the points reach the server and show in its history. */
@RunWith(RobolectricTestRunner.class)
public class GamesJobTest extends AppTest {
	private UploadInfoFragment page;
	private FragmentActivity host;

	@Before
	public void setUp() throws Exception {
		page = new UploadInfoFragment();
		host = host(page);
		waitFor(() -> "积分:430".equals(page.integralView.getText().toString()) && page.dataList.size() == 1);
		tap(page.getView().findViewById(R.id.middle));
		waitFor(() -> page.dataList.size() == 4 && page.adapter != null);
	}

	/** Starts the game of the panel's row as the panel does; answers the game's intent. */
	private Intent launch(int row) {
		page.adapter.getView(row, null, page.listView).findViewById(R.id.btn_right).performClick();
		return shadowOf(host).getNextStartedActivityForResult().intent;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void key(BigWinnerNewActivity game, String digits) {
		for (char c : digits.toCharArray()) {
			game.findViewById(new int[] { R.id.botton0, R.id.botton1, R.id.botton2, R.id.botton3, R.id.botton4, R.id.botton5,
					R.id.botton6, R.id.botton7, R.id.botton8, R.id.botton9 }[c - '0']).performClick();
		}
	}

	@Test
	public void guessNumbers() throws Exception {
		final BigWinnerNewActivity game = Robolectric.buildActivity(BigWinnerNewActivity.class, launch(0)).setup().get();
		waitFor(() -> text(game, R.id.my_total).equals("我的积分:430"));
		assertEquals("200", text(game, R.id.total_score));
		assertEquals("竞猜次数:0", text(game, R.id.counts));
		game.findViewById(R.id.upload).performClick();
		assertEquals("请输入投注号码", ShadowToast.getTextOfLatestToast());
		key(game, "999999");
		game.findViewById(R.id.upload).performClick();
		assertEquals("该投注号码大于可投注数", ShadowToast.getTextOfLatestToast());
		game.findViewById(R.id.again).performClick();

		key(game, "15");
		game.findViewById(R.id.upload).performClick();
		waitFor(() -> text(game, R.id.counts).equals("竞猜次数:1"));
		key(game, "15");
		game.findViewById(R.id.upload).performClick();
		waitFor(() -> "当前数字今天已投注过，不能重复投注哦~".equals(ShadowToast.getTextOfLatestToast()));
		key(game, "8");
		game.findViewById(R.id.upload).performClick();
		waitFor(() -> text(game, R.id.counts).equals("竞猜次数:2"));
		assertEquals("8", text(game, R.id.numberstr));
		assertEquals("我的积分:410", text(game, R.id.my_total));
		assertEquals("220", text(game, R.id.total_score));

		// the results: today's round waits for its draw, yesterday's went to the one who alone bet 7
		game.findViewById(R.id.btn_next).performClick();
		final BigWinnerListActivity results = Robolectric.buildActivity(BigWinnerListActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		waitFor(() -> BigWinnerListActivity.getWinnerList(results).size() == 2);
		List<Map<String, Object>> rows = BigWinnerListActivity.getWinnerList(results);
		assertEquals("0", rows.get(0).get("STATE"));
		assertEquals("7", rows.get(1).get("REMARK"));
		assertEquals("中奖用户:100****0003", text(BigWinnerListActivity.getAdapter(results).getView(1, null, null), R.id.periods_user));
	}

	/** Scratches the card across its middle. */
	private static void scratch(Text_Rubbler card) {
		long t = SystemClock.uptimeMillis();
		int w = card.getWidth(), h = card.getHeight();
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, h / 2f, 0));
		for (int x = 0; x <= w; x += 10) {
			card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, h / 2f, 0));
		}
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h / 2f, 0));
	}

	/** Waits as waitFor does, letting the clock run on (the card checks the scratch after 500 ms). */
	private static void waitTicking(java.util.concurrent.Callable<Boolean> done) throws Exception {
		waitFor(() -> {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			return done.call();
		});
	}

	private static final Map<String, Integer> WON = new HashMap<String, Integer>();
	static {
		WON.put("1", 100);
		WON.put("2", 10);
		WON.put("3", 0);
	}

	@Test
	public void scratchTwoCards() throws Exception {
		ActivityController<GuaGuaLeActivity> card = Robolectric.buildActivity(GuaGuaLeActivity.class, launch(1)).setup();
		final GuaGuaLeActivity game = card.get();
		int points = 430;
		int won = 0;
		for (int round = 0; round < 2; round++) {
			waitFor(() -> GuaGuaLeActivity.getResultType(game) != null && GuaGuaLeActivity.getRubbler(game).isState());
			String prize = GuaGuaLeActivity.getPrizeName(game);
			points -= 5;
			assertEquals("我的积分：" + points, text(game, R.id.integralcount_text));
			scratch(GuaGuaLeActivity.getRubbler(game));
			waitTicking(() -> GuaGuaLeActivity.getResultView(game) != null);
			points += WON.get(prize);
			won += WON.get(prize);
			final String shown = "我的积分：" + points;
			waitFor(() -> shown.equals(text(game, R.id.integralcount_text)));
			assertEquals(WON.get(prize) > 0 ? "中奖啦！" : "没中奖？", text(GuaGuaLeActivity.getResultView(game), R.id.result_log));
			if (round == 0) {
				GuaGuaLeActivity.setResultType(game, null);
				tap(GuaGuaLeActivity.getResultView(game).findViewById(R.id.retry_btn));
			}
		}

		// the history lists what was won
		game.findViewById(R.id.history_btn).performClick();
		final GuagualeHistoryActivity history = Robolectric.buildActivity(GuagualeHistoryActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		if (won > 0) {
			final String total = "共刮出了" + won + "分";
			waitFor(() -> total.equals(text(history, R.id.history_text)));
		} else {
			waitFor(() -> "暂时没有获奖记录！".equals(ShadowToast.getTextOfLatestToast()));
		}
		card.destroy();
	}

	/** 李销售 opens the 50-point table, 王市场 takes the other seat and the game shows the table played. */
	private ActivityController<YaoYaoKanDetailActivity> tableOfTwo(YaoYaoKanActivity entry) throws Exception {
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService("sensor")).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		entry.findViewById(R.id.big).performClick();
		ActivityController<YaoYaoKanDetailActivity> table = Robolectric.buildActivity(YaoYaoKanDetailActivity.class, shadowOf(entry).getNextStartedActivity()).setup();
		final YaoYaoKanDetailActivity game = table.get();
		waitFor(() -> "1001".equals(YaoYaoKanDetailActivity.getLastResult(game)) && YaoYaoKanDetailActivity.getStartDialog(game) != null);
		assertEquals("1001", call("proc_shake_client", "empId", "3", "compId", "1", "active_id", "203", "game_type", "02", "user_score", "50",
				"in_flag", "0").get("in_id"));
		waitFor(() -> !YaoYaoKanDetailActivity.isAlive(game) && YaoYaoKanDetailActivity.getResultList(game).size() == 2);
		assertEquals("李销售", text(YaoYaoKanDetailActivity.getPhotoView1(game), R.id.name));
		return table;
	}

	/** Nobody shakes: when the countdown ends the shaker shows both dice and shakes by itself. */
	@Test
	public void countdownEndsWithoutAShake() throws Exception {
		YaoYaoKanActivity entry = Robolectric.buildActivity(YaoYaoKanActivity.class, launch(2)).setup().get();
		ActivityController<YaoYaoKanDetailActivity> table = tableOfTwo(entry);
		final YaoYaoKanDetailActivity game = table.get();
		waitFor(() -> YaoYaoKanDetailActivity.getNumberLayout(game).getVisibility() == View.VISIBLE);
		assertNotNull(game.findViewById(R.id.left).getBackground());
		assertNotNull(game.findViewById(R.id.right).getBackground());
		awaitThreadsOf(DismissDelayThread.class);
		table.destroy();
	}

	@Test
	public void shakeAtATableOfTwo() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService("sensor");
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Intent toGame = launch(2);
		YaoYaoKanActivity entry = Robolectric.buildActivity(YaoYaoKanActivity.class, toGame).setup().get();
		ActivityController<YaoYaoKanDetailActivity> table = tableOfTwo(entry);
		final YaoYaoKanDetailActivity game = table.get();

		// the phone is shaken
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		waitFor(() -> !shadowSensors.getListeners().isEmpty());
		for (float g : new float[] { 30, -30 }) {
			Thread.sleep(150);
			ShadowSystemClock.advanceBy(Duration.ofMillis(150));
			shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { g, g, g }).build());
		}
		ShadowLooper.idleMainLooper();
		waitFor(() -> YaoYaoKanDetailActivity.getNumberLayout(game).getVisibility() == View.VISIBLE);
		// the shaker's two dice show the player's own faces
		assertNotNull(game.findViewById(R.id.left).getBackground());
		assertNotNull(game.findViewById(R.id.right).getBackground());
		// each seat's two small dice show their faces
		for (YykPhotoView seat : new YykPhotoView[] { YaoYaoKanDetailActivity.getPhotoView1(game), YaoYaoKanDetailActivity.getPhotoView3(game) })
			for (int dice : new int[] { R.id.left_little_number, R.id.right_little_number })
				assertNotNull(((ImageView) seat.findViewById(dice)).getDrawable());

		// the higher sum wins the stakes (a tie shares them); the points shown are the server's
		List<Map<String, Object>> seats = YaoYaoKanDetailActivity.getResultList(game);
		double mine = (Double) seats.get(0).get("NUMS"), theirs = (Double) seats.get(1).get("NUMS");
		assertEquals(mine >= theirs ? "太棒了，你赢了" : "不好意思，你输了", YaoYaoKanDetailActivity.getResultText(game));
		final int points = mine > theirs ? 480 : mine == theirs ? 430 : 380;
		assertEquals(String.valueOf(points), text(YaoYaoKanDetailActivity.getPhotoView1(game), R.id.scores));

		// back in the panel, the points after the round
		table.destroy();
		entry.findViewById(R.id.btn_back).performClick();
		shadowOf(host).receiveResult(toGame, shadowOf(entry).getResultCode(), null);
		waitFor(() -> ("积分:" + points).equals(page.integralView.getText().toString()));
	}
}
