package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.widget.ImageButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AudioRecorder {

	int maxTime;//最大录音时间
	private long maxTimeValue;//最大录音时间
	private String directory;//录音文件目录地址
	private Activity activity=null;//录音的activity
	private MediaRecorder recorder=null;//媒体录音机
	private MediaPlayer player;//播放录音的播放器
	String filePath;//生成的录音文件地址
	private long startTime;//录音开始时间
	long endTime;//录音结束时间
	
	/**
	 * 构造函数
	 * @param maxTime 最大录音时间
	 * @param directory 录音文件目录地址
	 */
	public AudioRecorder(int maxTime,String directory) {
		//判断文件目录是否存在，不存在则建立目录
		File dir=new File(directory);
		// mkdir creates only the last level, so the parent directory must already exist.
		if(!dir.exists())
			dir.mkdir();
		//创建媒体播放器
		player=new MediaPlayer();
		this.maxTime=maxTime;
		maxTimeValue=maxTime;
		this.directory=directory;
	}

	/**
	 * 开始录音
	 * @param ib1 录音按钮，达到最大时间或最大长度时用来显示提示
	 */
	public final void startRecording(ImageButton ib1){
		
		// Limits are 100*1024*1000 = 102,400,000 bytes and 3,600,000 ms, which is one hour. Names
		// have one-second resolution, so two recordings started in the same second get the same
		// file.
		startTime=System.currentTimeMillis();
		
        //创建MediaRecorder对象
        recorder=new MediaRecorder();
		//设置麦克风
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //输出格式为3gp格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        //设置文件大小
        recorder.setMaxFileSize(100*1024*1000);
        //设置录音最长时间
        recorder.setMaxDuration(1*1000*60*60);
		//设置音频的编码
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		//设置录音过程中的信息监听，包括录音超过最大时间和最大长度事件
        recorder.setOnInfoListener(new RecorderInfoListener(this,ib1));
		//设置录音文件路径
        recorder.setOutputFile(new File(filePath=directory+File.separator
        		+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()))+".amr")
        		.getAbsolutePath());
        // On prepare or start failure the recorder is released and filePath is cleared.
        try{
        	//准备录音
        	recorder.prepare();
        	//开始录音
        	recorder.start();
        }catch(Exception e){
        	e.printStackTrace();
        	recorder.release();
        	recorder=null;
        	filePath=null;
        }
	}
	/**
	 * 停止录音
	 */
	public final void stopRecording() {
		//设置录音结束时间
		endTime=System.currentTimeMillis();
		// Stop errors are swallowed so that the listener is still notified.
		try{
			if(recorder!=null){
				recorder.stop();
				recorder.release();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
        //获取录音文件生成路径
        String path = filePath;
        
        //获取录音时间
        int duration=getDuration();
        //通知监听者录音结束
        notifyFinished(path);
    }
	/**
	 * 将录音文件路径通知监听者，通知监听者录音结束
	 */
	public final void notifyFinished(String filePath){
	    // listener must be set before recording ends, or this throws NullPointerException.
	    listener.onRecordFinished(filePath);
	}
	/**
	 * 获取录音时间，单位是秒
	 */
	public final int getDuration(){
        // The long division truncates before rounding, so 2999 ms gives 2.
        return Math.round((endTime-startTime)/1000);
	}
	
	public VoiceRecordListener listener;//监听者
}
