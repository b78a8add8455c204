// Stand-in for the iFlytek speech SDK's SpeechConstant: parameter names and values.
package com.iflytek.cloud;

public class SpeechConstant {
	/** With a null value, clears every parameter. */
	public static final String PARAMS = "params";
	public static final String ENGINE_TYPE = "engine_type";
	public static final String TYPE_CLOUD = "cloud";
	public static final String TYPE_LOCAL = "local";
	public static final String VOICE_NAME = "voice_name";
	/** 0..100; the stand-in synthesizer speaks faster the higher it is. */
	public static final String SPEED = "speed";
	public static final String PITCH = "pitch";
	public static final String VOLUME = "volume";
	public static final String STREAM_TYPE = "stream_type";
}
