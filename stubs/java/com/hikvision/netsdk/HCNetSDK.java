// Stand-in for the Hikvision network camera SDK. Cameras are devices, so they are an in-memory
// model here: the cameras this machine "reaches" are listed in the setting hik.devices (System
// property, else the environment variable HIK_DEVICES) as "user:password@host:port/channels"
// entries separated by ";" (channels count from 1). Login checks host, port, user and password;
// a preview streams a system header and then a data block every 200 ms to its RealPlayCallBack on
// its own thread, until it is stopped, its login ends or the SDK is cleaned up; a camera that
// leaves the list while previewed is reported through the ExceptionCallBack. Failures return -1
// or false, as the callers check.
package com.hikvision.netsdk;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HCNetSDK {
	public static final int NET_DVR_SYSHEAD = 1;
	public static final int NET_DVR_GET_COMPRESSCFG_V30 = 1;
	public static final int NET_DVR_SET_COMPRESSCFG_V30 = 2;
	private static final int STREAM_DATA = 4;
	private static final int EXCEPTION_PREVIEW = 1;
	private static final long FRAME_MILLIS = 200;
	private static final HCNetSDK INSTANCE = new HCNetSDK();

	private final Map<String, Device> devices = new HashMap<String, Device>();
	private final Map<Integer, Device> logins = new HashMap<Integer, Device>();
	private final Map<Integer, Preview> previews = new HashMap<Integer, Preview>();
	private boolean initialized;
	private int nextId;
	private volatile ExceptionCallBack exceptionCallBack;

	static final class Device {
		final String host, user, password;
		final int port, channels;
		final byte[] resolution;
		byte audioType;

		Device(String host, int port, String user, String password, int channels) {
			this.host = host;
			this.port = port;
			this.user = user;
			this.password = password;
			this.channels = channels;
			this.resolution = new byte[channels];
		}
	}

	public static HCNetSDK getInstance() {
		return INSTANCE;
	}

	/** The listed camera at host:port, or null; a camera keeps its settings while it stays listed. */
	private synchronized Device device(String host, int port) {
		String list = System.getProperty("hik.devices", System.getenv("HIK_DEVICES"));
		Map<String, Device> listed = new HashMap<String, Device>();
		for (String entry : list == null ? new String[0] : list.split(";")) {
			int at = entry.lastIndexOf('@'), colon = entry.indexOf(':'), portColon = entry.lastIndexOf(':');
			if (at < 0 || colon < 0 || colon > at || portColon < at) continue;
			String[] portChannels = entry.substring(portColon + 1).split("/");
			try {
				String h = entry.substring(at + 1, portColon).trim();
				int p = Integer.parseInt(portChannels[0].trim());
				int c = portChannels.length > 1 ? Integer.parseInt(portChannels[1].trim()) : 1;
				Device known = devices.get(h + ":" + p);
				listed.put(h + ":" + p, known != null && known.channels == c ? known
						: new Device(h, p, entry.substring(0, colon).trim(), entry.substring(colon + 1, at), c));
			} catch (NumberFormatException e) {
				// not a camera entry
			}
		}
		devices.clear();
		devices.putAll(listed);
		return devices.get(host + ":" + port);
	}

	public synchronized boolean NET_DVR_Init() {
		initialized = true;
		return true;
	}

	public boolean NET_DVR_Cleanup() {
		ArrayList<Preview> running;
		synchronized (this) {
			running = new ArrayList<Preview>(previews.values());
			previews.clear();
			logins.clear();
			initialized = false;
		}
		for (Preview p : running) p.interrupt();
		return true;
	}

	public boolean NET_DVR_SetExceptionCallBack(ExceptionCallBack callBack) {
		exceptionCallBack = callBack;
		return true;
	}

	/** Connecting to an in-memory camera takes no time, so any positive limit is met. */
	public boolean NET_DVR_SetConnectTime(int millis) {
		return millis > 0;
	}

	public synchronized int NET_DVR_Login_V30(String host, int port, String user, String password, NET_DVR_DEVICEINFO_V30 info) {
		Device d = initialized && host != null ? device(host, port) : null;
		if (d == null || !d.user.equals(user) || !d.password.equals(password)) return -1;
		info.sSerialNumber = ("CAM" + host + "-" + port).getBytes(StandardCharsets.US_ASCII);
		info.byStartChan = 1;
		info.byChanNum = (byte) d.channels;
		logins.put(nextId, d);
		return nextId++;
	}

	public boolean NET_DVR_Logout_V30(int userId) {
		ArrayList<Preview> ended = new ArrayList<Preview>();
		synchronized (this) {
			if (logins.remove(userId) == null) return false;
			for (Preview p : new ArrayList<Preview>(previews.values()))
				if (p.userId == userId) ended.add(previews.remove(p.handle));
		}
		for (Preview p : ended) p.interrupt();
		return true;
	}

	public synchronized int NET_DVR_RealPlay_V30(int userId, NET_DVR_CLIENTINFO client, RealPlayCallBack callBack, boolean blocked) {
		Device d = logins.get(userId);
		if (d == null || client == null || callBack == null || client.lChannel < 1 || client.lChannel > d.channels) return -1;
		Preview p = new Preview(nextId++, userId, d, client.lChannel, callBack);
		previews.put(p.handle, p);
		p.start();
		return p.handle;
	}

	public boolean NET_DVR_StopRealPlay(int handle) {
		Preview p;
		synchronized (this) {
			p = previews.remove(handle);
		}
		if (p == null) return false;
		p.interrupt();
		return true;
	}

	public synchronized boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, NET_DVR_COMPRESSIONCFG_V30 cfg) {
		Device d = logins.get(userId);
		if (d == null || command != NET_DVR_GET_COMPRESSCFG_V30 || channel < 1 || channel > d.channels) return false;
		cfg.struNetPara.byResolution = d.resolution[channel - 1];
		return true;
	}

	public synchronized boolean NET_DVR_SetDVRConfig(int userId, int command, int channel, NET_DVR_COMPRESSIONCFG_V30 cfg) {
		Device d = logins.get(userId);
		if (d == null || command != NET_DVR_SET_COMPRESSCFG_V30 || channel < 1 || channel > d.channels) return false;
		d.resolution[channel - 1] = cfg.struNetPara.byResolution;
		return true;
	}

	public synchronized boolean NET_DVR_GetCurrentAudioCompress(int userId, NET_DVR_COMPRESSION_AUDIO audio) {
		Device d = logins.get(userId);
		if (d == null) return false;
		audio.byAudioEncType = d.audioType;
		return true;
	}

	private synchronized boolean playing(Preview p) {
		return previews.get(p.handle) == p;
	}

	/** One preview: the header "CAM1" + channel + resolution, then blocks of channel and frame number. */
	private final class Preview extends Thread {
		final int handle, userId, channel;
		final Device device;
		final RealPlayCallBack callBack;

		Preview(int handle, int userId, Device device, int channel, RealPlayCallBack callBack) {
			super("preview-" + handle);
			setDaemon(true);
			this.handle = handle;
			this.userId = userId;
			this.device = device;
			this.channel = channel;
			this.callBack = callBack;
		}

		@Override
		public void run() {
			byte[] head = {'C', 'A', 'M', '1', (byte) channel, device.resolution[channel - 1]};
			callBack.fRealDataCallBack(handle, NET_DVR_SYSHEAD, head, head.length);
			for (int frame = 0; playing(this); frame++) {
				try {
					sleep(FRAME_MILLIS);
				} catch (InterruptedException e) {
					return;
				}
				if (device(device.host, device.port) != device) {
					synchronized (HCNetSDK.this) {
						previews.remove(handle);
					}
					ExceptionCallBack lost = exceptionCallBack;
					if (lost != null) lost.fExceptionCallBack(EXCEPTION_PREVIEW, userId, handle);
					return;
				}
				byte[] block = ByteBuffer.allocate(8).putInt(channel).putInt(frame).array();
				if (playing(this)) callBack.fRealDataCallBack(handle, STREAM_DATA, block, block.length);
			}
		}
	}
}
