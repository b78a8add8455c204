/*
 * Dispatches on msg.arg1 on the thread whose looper owns this handler. Case 0 handles the
 * points-check reply, with msg.what as status. Case 1 handles the list posted by ShakeListLoader.
 * Case 2 handles countdown ticks from CountdownThread2, with msg.what as the remaining seconds.
 * Case 4 opens the scores dialog, and case 5 is the delayed dismissal from DismissDelayThread.
 * Case 1 writes the round's shared state into the activity (result list, indices, phase, result
 * text, round index), which later listeners read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ShakeHandler extends Handler {
	
	final YaoYaoKanDetailActivity activity;
	
	public ShakeHandler(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Finds id as a whole token. The lookbehind and lookahead reject a neighbouring ASCII letter
	 * or digit, and Pattern.quote makes any regex characters in id literal. Example: in
	 * "12,345;6", id "345" matches and "6" matches at the end. Id "34" does not match, because "5"
	 * follows it.
	 */
	private static boolean containsId(String list, String id) {
		return Pattern.compile("(?<![0-9A-Za-z])" + Pattern.quote(id) + "(?![0-9A-Za-z])")
				.matcher(list).find();
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {

		// 检查积分是否够投注
		case 0:
			// The progress dialog may not exist, so it is dismissed only when non-null.
			if (YaoYaoKanDetailActivity.getProgressDialog(activity) != null) {
				YaoYaoKanDetailActivity.getProgressDialog(activity).dismiss();
			}
			// A msg.what other than 0 dismisses the start dialog and closes the activity without
			// reading msg.obj.
			if (msg.what == 0) {
				PubData data = (PubData) msg.obj;
				// Only a reply with code "00" updates the last result, and a missing in_id is
				// stored as "0". Otherwise the earlier last result stays and is the one tested
				// against "1" below.
				if (data != null && "00".equals(data.getCode())) {
					YaoYaoKanDetailActivity.setLastResult(activity,
							data.getData().get("in_id") == null ? "0"
									: (String) data.getData().get("in_id"));
				}
				// A last result of "1" ends the activity with the not-enough-points toast before
				// the start dialog is ever shown.
				if ("1".equals(YaoYaoKanDetailActivity.getLastResult(activity))) {
					Toast.makeText(activity, "您的积分不足无法投注,赶快去赚积分哦~",
							1000).show();
					activity.finish();
					return;
				}

				// The start dialog is shown before startTaskTwo runs.
				YaoYaoKanDetailActivity.showStartDialog(activity);

				activity.startTaskTwo();
			} else {
				YaoYaoKanDetailActivity.getStartDialog(activity).dismiss();
				activity.finish();
			}
			break;

		case 1: {
			// A null reply or a code other than "00" is ignored entirely, leaving the alive flag
			// as it was.
			PubData data = (PubData) msg.obj;
			if (data != null && "00".equals(data.getCode())) {
				String flag = (String) data.getData().get("flag");
				System.out.println("flag==" + flag);
				// The first reply with flag "1" while alive is taken, and alive is cleared at once
				// so later replies skip this branch. Any other reply, including a flag "1"
				// arriving after alive was cleared, sets alive back to true.
				if ("1".equals(flag)
						&& YaoYaoKanDetailActivity.isAlive(activity)) {
					YaoYaoKanDetailActivity.setAlive(activity, false);

					// 隐藏提示对话框
					YaoYaoKanDetailActivity.getStartDialog(activity).dismiss();

					YaoYaoKanDetailActivity.setResultList(activity,
							(List) data.getData().get("LIST"));

					// A null or empty list shows nothing and skips the countdown below, although
					// alive has already been cleared.
					if (YaoYaoKanDetailActivity.getResultList(activity) != null
							&& !YaoYaoKanDetailActivity.getResultList(activity).isEmpty()) {

						// Entries map to views in seat order: 0 to photoView1, 1 to photoView3, 2
						// to photoView6, 3 to photoView4, 4 to photoView5 and 5 to photoView2.
						// Entries past index 5 are parsed but not shown.
						for (int i = 0; i < YaoYaoKanDetailActivity.getResultList(activity).size(); i++) {
							// NUMSDETAIL holds two numbers split by ";", for example "3;5" gives
							// left 3 and right 5. A missing value becomes "", which splits into
							// one element and leaves both at 0. A part that is not a number makes
							// Integer.parseInt throw NumberFormatException.
							String[] currentArray = (((Map) YaoYaoKanDetailActivity
									.getResultList(activity).get(i)).get("NUMSDETAIL") == null ? ""
									: (String) ((Map) YaoYaoKanDetailActivity
											.getResultList(activity).get(i)).get("NUMSDETAIL"))
									.split(";");
							int leftIndex = 0;
							int rightIndex = 0;
							if (currentArray.length > 1) {
								leftIndex = Integer.parseInt(currentArray[0]);
								rightIndex = Integer.parseInt(currentArray[1]);
							}
							String lastScore = (String) ((Map) YaoYaoKanDetailActivity
									.getResultList(activity).get(i)).get("LAST_SCORE");
							if (i == 0) {
								YaoYaoKanDetailActivity.getPhotoView1(activity).setVisibility(
										View.VISIBLE);
								YaoYaoKanDetailActivity.getPhotoView1(activity).setName(
										(String) ((Map) YaoYaoKanDetailActivity
												.getResultList(activity).get(i))
												.get("EMPLOYEENAME"));
								// INTEGRAL and NUMS must be Double for the cast, and intValue
								// truncates, so 12.0 is shown as "12".
								YaoYaoKanDetailActivity.getPhotoView1(activity)
										.setScore(
												""
														+ ((Double) ((Map) YaoYaoKanDetailActivity
																.getResultList(activity)
																.get(i)).get(
																		"INTEGRAL"))
																.intValue(),
												lastScore);
								YaoYaoKanDetailActivity.getPhotoView1(activity).setImageView(
										R.drawable.photo1);
								// Only entry 0 stores its left and right index and, below, its
								// NUMS as the phase in the activity; other entries pass their own
								// indices straight to their view.
								YaoYaoKanDetailActivity.setLeftIndex(activity, leftIndex);
								YaoYaoKanDetailActivity.setRightIndex(activity, rightIndex);
								YaoYaoKanDetailActivity.getPhotoView1(activity)
										.setNumber(
												""
														+ ((Double) ((Map) YaoYaoKanDetailActivity
																.getResultList(activity)
																.get(i)).get(
																		"NUMS"))
																.intValue(),
												YaoYaoKanDetailActivity.getLeftIndex(activity) + "",
												YaoYaoKanDetailActivity.getRightIndex(activity) + "");
								YaoYaoKanDetailActivity.getPhotoView1(activity).isVisit(false, true);
								YaoYaoKanDetailActivity
										.setPhase(activity, ((Double) ((Map) YaoYaoKanDetailActivity
												.getResultList(activity).get(i))
												.get("NUMS")).intValue());
								// The result text first holds the raw WINNER_OBJECT_ID string so
								// that containsId can search it.
								YaoYaoKanDetailActivity.setResultText(activity,
										(String) ((Map) YaoYaoKanDetailActivity
												.getResultList(activity).get(i)).get(
												"WINNER_OBJECT_ID"));
								// An occurrence of the user id inside WINNER_OBJECT_ID that is not
								// next to a letter or digit counts as a win. resultText is then
								// replaced by the win or lose message,
								// which StartClickListener later shares.
								if (containsId(YaoYaoKanDetailActivity.getResultText(activity),
										YaoYaoKanDetailActivity.getUserInfo(activity).getUserId()))
									YaoYaoKanDetailActivity.setResultText(activity, "太棒了，你赢了");
								else
									YaoYaoKanDetailActivity.setResultText(activity, "不好意思，你输了");
							} else if (i == 1) {
								YaoYaoKanDetailActivity.getPhotoView3(activity).setVisibility(
										View.VISIBLE);
								YaoYaoKanDetailActivity.getPhotoView3(activity).setName(
										(String) ((Map) YaoYaoKanDetailActivity
												.getResultList(activity).get(i))
												.get("EMPLOYEENAME"));
								YaoYaoKanDetailActivity.getPhotoView3(activity).setScore(
										""
												+ ((Double) ((Map) YaoYaoKanDetailActivity
														.getResultList(activity)
														.get(i))
														.get("INTEGRAL"))
														.intValue(),
										lastScore);
								YaoYaoKanDetailActivity.getPhotoView3(activity).setImageView(
										R.drawable.photo3);
								YaoYaoKanDetailActivity.getPhotoView3(activity).setNumber(
										""
												+ ((Double) ((Map) YaoYaoKanDetailActivity
														.getResultList(activity).get(i))
														.get("NUMS")).intValue(),
										leftIndex + "", rightIndex + "");
								YaoYaoKanDetailActivity.getPhotoView3(activity).isVisit(false, false);
							} else if (i == 2) {
								YaoYaoKanDetailActivity.getPhotoView6(activity).setVisibility(
										View.VISIBLE);
								YaoYaoKanDetailActivity.getPhotoView6(activity).setName(
										(String) ((Map) YaoYaoKanDetailActivity
												.getResultList(activity).get(i))
												.get("EMPLOYEENAME"));
								YaoYaoKanDetailActivity.getPhotoView6(activity).setScore(
										""
												+ ((Double) ((Map) YaoYaoKanDetailActivity
														.getResultList(activity)
														.get(i))
														.get("INTEGRAL"))
														.intValue(),
										lastScore);
								YaoYaoKanDetailActivity.getPhotoView6(activity).setImageView(
										R.drawable.photo6);
								YaoYaoKanDetailActivity.getPhotoView6(activity).setNumber(
										""
												+ ((Double) ((Map) YaoYaoKanDetailActivity
														.getResultList(activity).get(i))
														.get("NUMS")).intValue(),
										leftIndex + "", rightIndex + "");
								YaoYaoKanDetailActivity.getPhotoView6(activity).isVisit(false, false);
							} else if (i == 3) {
								YaoYaoKanDetailActivity.getPhotoView4(activity).setVisibility(
										View.VISIBLE);
								YaoYaoKanDetailActivity.getPhotoView4(activity).setName(
										(String) ((Map) YaoYaoKanDetailActivity
												.getResultList(activity).get(i))
												.get("EMPLOYEENAME"));
								YaoYaoKanDetailActivity.getPhotoView4(activity).setScore(
										""
												+ ((Double) ((Map) YaoYaoKanDetailActivity
														.getResultList(activity)
														.get(i))
														.get("INTEGRAL"))
														.intValue(),
										lastScore);
								YaoYaoKanDetailActivity.getPhotoView4(activity).setImageView(
										R.drawable.photo4);
								YaoYaoKanDetailActivity.getPhotoView4(activity).setNumber(
										""
												+ ((Double) ((Map) YaoYaoKanDetailActivity
														.getResultList(activity).get(i))
														.get("NUMS")).intValue(),
										leftIndex + "", rightIndex + "");
								YaoYaoKanDetailActivity.getPhotoView4(activity).isVisit(false, false);
							} else if (i == 4) {
								YaoYaoKanDetailActivity.getPhotoView5(activity).setVisibility(
										View.VISIBLE);
								YaoYaoKanDetailActivity.getPhotoView5(activity).setName(
										(String) ((Map) YaoYaoKanDetailActivity
												.getResultList(activity).get(i))
												.get("EMPLOYEENAME"));
								YaoYaoKanDetailActivity.getPhotoView5(activity).setScore(
										""
												+ ((Double) ((Map) YaoYaoKanDetailActivity
														.getResultList(activity)
														.get(i))
														.get("INTEGRAL"))
														.intValue(),
										lastScore);
								YaoYaoKanDetailActivity.getPhotoView5(activity).setImageView(
										R.drawable.photo5);
								YaoYaoKanDetailActivity.getPhotoView5(activity).setNumber(
										""
												+ ((Double) ((Map) YaoYaoKanDetailActivity
														.getResultList(activity).get(i))
														.get("NUMS")).intValue(),
										leftIndex + "", rightIndex + "");
								YaoYaoKanDetailActivity.getPhotoView5(activity).isVisit(false, false);
							} else if (i == 5) {
								YaoYaoKanDetailActivity.getPhotoView2(activity).setVisibility(
										View.VISIBLE);
								YaoYaoKanDetailActivity.getPhotoView2(activity).setName(
										(String) ((Map) YaoYaoKanDetailActivity
												.getResultList(activity).get(i))
												.get("EMPLOYEENAME"));
								YaoYaoKanDetailActivity.getPhotoView2(activity).setScore(
										""
												+ ((Double) ((Map) YaoYaoKanDetailActivity
														.getResultList(activity)
														.get(i))
														.get("INTEGRAL"))
														.intValue(),
										lastScore);
								YaoYaoKanDetailActivity.getPhotoView2(activity).setImageView(
										R.drawable.photo2);
								YaoYaoKanDetailActivity.getPhotoView2(activity).setNumber(
										""
												+ ((Double) ((Map) YaoYaoKanDetailActivity
														.getResultList(activity).get(i))
														.get("NUMS")).intValue(),
										leftIndex + "", rightIndex + "");
								YaoYaoKanDetailActivity.getPhotoView2(activity).isVisit(false, false);
							}

						}

						// 启动倒计时
						YaoYaoKanDetailActivity.setRoundIndex(activity, 5);
						// The text shows 5 before the first tick from the countdown arrives.
						YaoYaoKanDetailActivity.getTimeText(activity).setText(
								YaoYaoKanDetailActivity.getRoundIndex(activity) +"");
						YaoYaoKanDetailActivity.getTimeText(activity).setVisibility(View.VISIBLE);
						// The game helper is started before startTaskThree is called.
						YaoYaoKanDetailActivity.getGameHelper(activity)
								.start();
						activity.startTaskThree();
					}
				} else {
					YaoYaoKanDetailActivity.setAlive(activity, true);
				}
			}
		}
			break;

		// 刷新倒计时
		case 2: {
			// msg.what is the remaining seconds from CountdownThread2.
			int number = msg.what;
			System.out.println("number==" + number);
			YaoYaoKanDetailActivity.getTimeText(activity).setText(number + "");
			// At 0 the game helper is stopped. If the number layout is still hidden because no
			// shake revealed the result, refreshGameView is called.
			if (number == 0) {
				YaoYaoKanDetailActivity.getGameHelper(activity)
						.stop();

				if (YaoYaoKanDetailActivity.getNumberLayout(activity).getVisibility() == View.GONE){
					activity.refreshGameView();
				}
			}
		}
			break;
		// Same two steps as ShakeAnimationEndListener runs when the shake animation ends.
		case 4:
			// 产生积分弹出结果
			YaoYaoKanDetailActivity.triggerScoresDialog(activity);
			activity.startTaskFour();
			break;

		// 隐藏分数统计
		case 5:
			// The null check is made on the start dialog, while the scores dialog is the one
			// dismissed.
			if (YaoYaoKanDetailActivity.getStartDialog(activity) != null) {
				YaoYaoKanDetailActivity.getScoresDialog(activity).dismiss();
			}
			break;
		}
	}
}
