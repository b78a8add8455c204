package unnamed;

/**
 * Told by AudioRecorder when a recording has ended (stopped, or a time or size limit reached).
 */
public interface VoiceRecordListener {
	/**
	 * @param filePath the recorded file
	 */
	void onRecordFinished(String filePath);
}
