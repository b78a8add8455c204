/*
 * Plays one audio file named by the path extra, shows total and elapsed time as mm:ss, and drives
 * a seek bar from a Timer task that runs every 10 ms. Helper listener, handler and task classes
 * reach the private fields through static accessors, so the playback controls live outside the
 * activity. Leaving through the back key goes through MyDialog, whose answer comes back in
 * recClick; a confirmed delete finishes with RESULT_OK and the path. onPause, onResume and
 * onDestroy pause, restart and release the player.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.orderlier.view.MyDialog;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityHelper;
import unnamed.BroadcastExitListener;
import unnamed.BroadcastPlayerHandler;
import unnamed.DeleteAudioClickListener;
import unnamed.ExceptionReporter;
import unnamed.ForwardSeekClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.ProgressUpdateTask;
import unnamed.ReplayClickListener;
import unnamed.RewindSeekClickListener;

public class ReportBroadcastActivity extends Activity implements MyDialog.Receive {
	
	private ImageButton playStopButton, resetButton, forwardButton, retreatButton;
	private Timer timer;
	private TimerTask timerTask;
	private Handler handler = new BroadcastPlayerHandler(this);
	private Intent intent;
	private MediaPlayer player;
	private String path, time;
	private SeekBar progressBar;
	private TextView timesText, timeText;
	private String state;
	private Button playButton;
	private int position = 0;
	/**
	 * True while the user drags the seek bar; other classes read it through isSeeking.
	 */
	private boolean seeking = false;
	private boolean active = true;
	/**
	 * Set only when onPause stopped active playback, so onResume restarts nothing that was already
	 * paused.
	 */
	private boolean resumeOnReturn = false;
	private View titleView;
	private TextView titleText;
	private Button deleteButton;
	
	/**
	 * These static accessors give the helper classes outside this activity access to its private
	 * player, timer, views and flags.
	 */
	public static TextView getTimesText(ReportBroadcastActivity activity){
		return activity.timesText;
	}
	
	public static SeekBar getProgressBar(ReportBroadcastActivity activity){
		return activity.progressBar;
	}
	
	public static MediaPlayer getPlayer(ReportBroadcastActivity activity){
		return activity.player;
	}
	
	public static Timer getTimer(ReportBroadcastActivity activity){
		return activity.timer;
	}
	
	public static TimerTask getTimerTask(ReportBroadcastActivity activity){
		return activity.timerTask;
	}
	
	public static boolean isSeeking(ReportBroadcastActivity activity){
		return activity.seeking;
	}
	
	public static void setActive(ReportBroadcastActivity activity,boolean isActive){
		activity.active = isActive;
	}
	
	public static boolean isActive(ReportBroadcastActivity activity){
		return activity.active;
	}
	
	public static ImageButton getPlayStopButton(ReportBroadcastActivity activity){
		return activity.playStopButton;
	}
	
	public static Handler getHandler(ReportBroadcastActivity activity){
		return activity.handler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reportbroadcast);
		/* 记录Activity */
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		titleView=findViewById(R.id.title_view);
		
		titleText=(TextView) titleView.findViewById(R.id.title_text);
		
		deleteButton=(Button) titleView.findViewById(R.id.btn_next);
		deleteButton.setText("删除");
		
		playButton=(Button) titleView.findViewById(R.id.btn_back);
		playButton.setText("音频播放");
		
		playStopButton = (ImageButton) findViewById(R.id.play_stop_btn);
		resetButton = (ImageButton) findViewById(R.id.reset_btn);
		forwardButton = (ImageButton) findViewById(R.id.forward_btn);
		retreatButton = (ImageButton) findViewById(R.id.retreat_btn);
		intent = getIntent();
		path = intent.getStringExtra("path");
		time = intent.getStringExtra("time");
		state = intent.getStringExtra("state");
		String delete =intent.getStringExtra("delete");
		// A missing delete extra counts as "1", which keeps the delete button. "0" only makes the
		// button invisible, so its space in the layout stays.
		if(delete == null)
		  delete = "1";

		if("0".equals(delete))		
			deleteButton.setVisibility(View.INVISIBLE);

	
		playButton.setOnClickListener(new BroadcastExitListener(this));
		deleteButton.setOnClickListener(new DeleteAudioClickListener(this));
		
		// State "2" removes the button entirely. This check runs after the one above, so GONE wins
		// when both apply.
		if("2".equals(state))
			deleteButton.setVisibility(View.GONE);
		timeText = (TextView) findViewById(R.id.time);
		timesText = (TextView) findViewById(R.id.times);
		progressBar = (SeekBar) findViewById(R.id.progressBar);
		try {
			player = new MediaPlayer();
			player.reset();
			player.setDataSource(path);
			player.prepare();
			// Duration is in milliseconds; whole seconds are split into minutes and seconds, each
			// zero-padded below 10. For example, 125000 ms gives 125 s and "02:05", and 6000 s
			// shows as "100:00".
			timeText.setText(new StringBuilder(String.valueOf((((player.getDuration() / 1000) / 60) < 10) ? ("0" + ((player.getDuration() / 1000) / 60)) : ((player.getDuration() / 1000) / 60)))
				.append(":").append((((player.getDuration() / 1000) % 60) < 10) ? ("0" + ((player.getDuration() / 1000) % 60)) : (Integer.valueOf((player.getDuration() / 1000) % 60)))
				.toString());
			timesText.setText("00:00");
			// The bar's scale is milliseconds, so its progress can be passed straight to seekTo.
			progressBar.setMax(player.getDuration());
			progressBar.setProgress(0);
			timer = new Timer();
			timerTask = new ProgressUpdateTask(this);
			// The first run is immediate, then one runs every 10 ms.
			timer.schedule(timerTask, 0, 10);
			player.start();
		} catch (IllegalArgumentException e) {
			// If setDataSource or prepare fails, the failure is reported here and neither the
			// timer nor playback starts. The listeners below are still attached.
			new ExceptionReporter(this).reportException(e);
			e.printStackTrace();
		} catch (IllegalStateException e) {
			new ExceptionReporter(this).reportException(e);
			e.printStackTrace();
		} catch (IOException e) {
			new ExceptionReporter(this).reportException(e);
			e.printStackTrace();
		}
		playStopButton.setOnClickListener(new PlayPauseClickListener(this));
		resetButton.setOnClickListener(new ReplayClickListener(this));
		forwardButton.setOnClickListener(new ForwardSeekClickListener(this));
		retreatButton.setOnClickListener(new RewindSeekClickListener(this));
		progressBar.setOnSeekBarChangeListener(new SeekListener());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// recClick matches on this title string, so both must change together.
			MyDialog myDialog = new MyDialog(this , R.style.Theme_dialog ,"退出提示" ,"您确定要退出当前界面吗?" ,"确定" ,"取消" ,null);
			myDialog.setCallfuc(this);
			myDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void recClick(String title, int which, Map<String, Object> params) {
		if ("退出提示".equals(title)) {
			switch (which) {
			case 0:
				if (player != null && player.isPlaying()) {
					player.pause();
				}
				if (timer != null) {
					timer.cancel();
				}
				if (timerTask != null) {
					timerTask.cancel();
				}
				this.finish();
				break;

			default:
				break;
			}
		} else if ("删除提示".equals(title)) {
			switch (which) {
			case 0:
				if (player != null && player.isPlaying()) {
					player.pause();
				}
				if (timer != null) {
					timer.cancel();
				}
				if (timerTask != null) {
					timerTask.cancel();
				}
				// The path is put back on the launching intent and returned, so the caller learns
				// which file was chosen for deletion.
				intent.putExtra("path", path);
				this.setResult(RESULT_OK, intent);
				this.finish();
				break;

			default:
				break;
			}
		}
	}
	
	final class SeekListener implements SeekBar.OnSeekBarChangeListener{
		@Override
		public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
		@Override
		public final void onStartTrackingTouch(SeekBar seekBar) {
			seeking = true;
		}
		@Override
		public final void onStopTrackingTouch(SeekBar seekBar) {
			// Jumps to the dragged position in milliseconds, then formats the player's actual
			// position; for example, 65432 ms shows "01:05". seeking is cleared only after the
			// text is set.
			player.seekTo(progressBar.getProgress());
			int seconds = player.getCurrentPosition() / 1000;
			String min = seconds / 60 < 10 ? ("0" + seconds / 60) : (seconds / 60)+"";
			String sec = seconds % 60 < 10 ? ("0" + seconds % 60) : (seconds % 60)+"";
			timesText.setText(min + ":" + sec);
			seeking = false;
		}
	}
	
	@Override
	protected void onDestroy() {
		// The player is stopped only if it is playing, but it is always released. The timer is
		// cancelled afterwards.
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
		}
		if (timer != null) {
			timer.cancel();
		}
		if (timerTask != null) {
			timerTask.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		if (player != null && player.isPlaying()) {
			player.pause();
			resumeOnReturn = true;
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Restarts playback once after onPause paused it, and clears the flag so later resumes do
		// nothing.
		if (player != null && resumeOnReturn) {
			resumeOnReturn = false;
			player.start();
		}
		super.onResume();
	}
}
