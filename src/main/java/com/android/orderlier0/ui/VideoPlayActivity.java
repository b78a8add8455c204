/*
 * Plays a video from the "url" extra in a VideoView with media controls. Unless the "state" extra
 * is "0", a delete button is shown as well. The back key opens a confirmation dialog. recClick
 * handles dialog answers by title: the exit title finishes the activity, and the delete title
 * returns the url to the caller as "path" with RESULT_OK. Static helpers let outside code read or
 * clear the view and surface references and mark playback as started.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.orderlier.view.MyDialog;

import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.VideoDeleteClickListener;
import unnamed.VideoPlayCloseListener;
import unnamed.VideoPreparedListener;

public class VideoPlayActivity extends Activity implements
		MyDialog.Receive {
	private String TAG = "VideoPlayActivity";
	private SurfaceHolder surfaceHolder = null;
	private VideoView videoView = null;
	private String url = null;
	private View titleView = null;
	private TextView titleText = null;
	private Button deleteButton = null;
	private Button backButton = null;
	private String state = null;
	/**
	 * Only markPlaying sets this. When it is true, onCreate shows a toast and returns before
	 * setting up the video.
	 */
	private boolean isPlaying = false;
	private Intent intent = null;

    public static VideoView getVideoView(VideoPlayActivity paramVideoPlayActivity)
    {
      return paramVideoPlayActivity.videoView;
    }

    /**
     * These static helpers let outside code drop the view and surface references; once cleared,
     * onDestroy and recClick skip the null fields.
     */
    public static void clearVideoView(VideoPlayActivity paramVideoPlayActivity)
    {
      paramVideoPlayActivity.videoView = null;
    }

    public static SurfaceHolder getSurfaceHolder(VideoPlayActivity paramVideoPlayActivity)
    {
      return paramVideoPlayActivity.surfaceHolder;
    }

    public static void clearSurfaceHolder(VideoPlayActivity paramVideoPlayActivity)
    {
      paramVideoPlayActivity.surfaceHolder = null;
    }

    public static void markPlaying(VideoPlayActivity paramVideoPlayActivity)
    {
      paramVideoPlayActivity.isPlaying = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplay);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		this.intent = getIntent();

		this.url = this.intent.getStringExtra("url");
		this.url = (this.url == null ? null : this.intent
				.getStringExtra("url"));

		this.state = this.intent.getStringExtra("state");
		// A missing "state" extra defaults to "1", which keeps the delete button visible; only "0"
		// hides it. A missing "url" stays null and leads to the no-source toast below.
		this.state = (this.state == null ? "1" : this.intent
				.getStringExtra("state"));

		this.titleView = findViewById(R.id.title_view);
		this.titleText = ((TextView) this.titleView
				.findViewById(R.id.title_text));
		this.deleteButton = ((Button) this.titleView
				.findViewById(R.id.btn_next));
		this.backButton = ((Button) this.titleView.findViewById(R.id.btn_back));
		this.backButton.setText("视频播放");
		this.deleteButton.setText("删除");
		this.backButton.setOnClickListener(new VideoPlayCloseListener(this));
		this.deleteButton.setOnClickListener(new VideoDeleteClickListener(this));
		if ("0".equals(this.state)) {
			this.deleteButton.setVisibility(View.GONE);
		}
		this.videoView = ((VideoView) findViewById(R.id.videoView));
		this.surfaceHolder = this.videoView.getHolder();
		// SURFACE_TYPE_PUSH_BUFFERS is deprecated and ignored on Android 3.0 and later, where the
		// surface type is set automatically.
		this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		if (this.url != null) {
			if (this.isPlaying) {
				Toast.makeText(VideoPlayActivity.this, "正在播放视频...",
						Toast.LENGTH_LONG).show();
				return;
			}
			System.out.println("url=:" + this.url);
			this.videoView.setVideoPath(this.url);
			this.videoView.setMediaController(new MediaController(this));
			// With saving turned off, this view's state is neither saved nor restored along with
			// the activity.
			this.videoView.setSaveEnabled(false);
			this.videoView.requestFocus();
			// setVideoPath alone does not start playback; the prepared callback goes to a
			// VideoPreparedListener that is given this activity.
			this.videoView.setOnPreparedListener(new VideoPreparedListener(
					this));
		} else {
			Toast.makeText(VideoPlayActivity.this, "没有选择视频源，无法播放视频...",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		boolean handled;
		// Only the first back event opens the exit confirmation, and auto-repeats from a held key
		// go to the default handling. The event is consumed, so the activity stays open until the
		// dialog is answered.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			MyDialog localMyDialog = new MyDialog(this, R.style.Theme_dialog,
					"退出提示", "您确定退出视频播放吗?", "确定", "取消", null);
			localMyDialog.setCallfuc(this);
			localMyDialog.show();
			handled = true;
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	@Override
	protected void onDestroy() {
		if (this.surfaceHolder != null) {
			this.surfaceHolder = null;
		}
		if (this.videoView != null) {
			this.videoView = null;
		}
		super.onDestroy();
	}

	@Override
	public void recClick(String title, int button,
			Map<String, Object> paramMap) {
		// Only button index 0 acts, for either title; any other index or title does nothing.
		if ("退出提示".equals(title)) {
			if (button == 0) {
				finish();
			}
		} else if ("删除提示".equals(title)) {
			if (button == 0) {
				if (this.surfaceHolder != null) {
					this.surfaceHolder = null;
				}
				if (this.videoView != null) {
					this.videoView = null;
				}
				// The intent the activity was started with is reused, so its original extras go
				// back along with "path", which holds the url.
				this.intent.putExtra("path", this.url);
				setResult(RESULT_OK, this.intent);
				finish();
			}
		}
	}

}
