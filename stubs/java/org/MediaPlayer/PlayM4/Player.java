// Stand-in for the Hikvision PlayM4 player (org.MediaPlayer.PlayM4.Player), under the one-letter
// method names the callers use. It plays the streams of the HCNetSDK stand-in's cameras: a port
// is taken, set to stream mode, given a key, opened with the stream's system header ("CAM1" +
// channel + resolution), played on a surface and fed data blocks, which it draws as the channel
// and frame number when the surface is ready; a setup call out of that order returns false. Stop,
// close and free succeed on any port taken.
package org.MediaPlayer.PlayM4;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import java.nio.ByteBuffer;

public class Player {
	private static final int PORTS = 16;
	private static final Player INSTANCE = new Player();
	private final Port[] ports = new Port[PORTS];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private static final class Port {
		boolean streamMode, open, playing, paused;
		byte[] key;
		int channel;
		SurfaceHolder holder;
	}

	/** The player. */
	public static Player a() {
		return INSTANCE;
	}

	private Port port(int port) {
		return port >= 0 && port < PORTS ? ports[port] : null;
	}

	/** Takes a free port, or -1 when all are in use. */
	public synchronized int b() {
		for (int i = 0; i < PORTS; i++)
			if (ports[i] == null) {
				ports[i] = new Port();
				return i;
			}
		return -1;
	}

	/** Sets the port to play a stream. */
	public synchronized boolean d(int port) {
		Port p = port(port);
		if (p == null || p.open) return false;
		p.streamMode = true;
		return true;
	}

	/** Sets the stream's key. */
	public synchronized boolean a(int port, byte[] key) {
		Port p = port(port);
		if (p == null || key == null || key.length == 0) return false;
		p.key = key.clone();
		return true;
	}

	/** Opens the stream with its system header. */
	public synchronized boolean a(int port, byte[] header, int size) {
		Port p = port(port);
		if (p == null || !p.streamMode || p.key == null || p.open || header == null || size < 5 || size > header.length
				|| header[0] != 'C' || header[1] != 'A' || header[2] != 'M' || header[3] != '1') return false;
		p.channel = header[4];
		p.open = true;
		return true;
	}

	/** Plays the opened stream on the surface. */
	public synchronized boolean a(int port, SurfaceHolder holder) {
		Port p = port(port);
		if (p == null || !p.open || holder == null) return false;
		p.holder = holder;
		p.playing = true;
		p.paused = false;
		return true;
	}

	/** Pauses (nonzero) or resumes (0) playing. */
	public synchronized boolean a(int port, int pause) {
		Port p = port(port);
		if (p == null || !p.playing) return false;
		p.paused = pause != 0;
		return true;
	}

	/** Feeds a data block of the stream. */
	public synchronized boolean b(int port, byte[] data, int size) {
		Port p = port(port);
		if (p == null || !p.open || data == null || size < 8 || size > data.length) return false;
		if (p.playing && !p.paused) draw(p, ByteBuffer.wrap(data, 0, size).getInt(4));
		return true;
	}

	private void draw(Port p, int frame) {
		if (p.holder.getSurface() == null || !p.holder.getSurface().isValid()) return;
		Canvas canvas = p.holder.lockCanvas();
		if (canvas == null) return;
		canvas.drawColor(Color.DKGRAY);
		paint.setColor(Color.WHITE);
		paint.setTextSize(canvas.getHeight() / 8f);
		canvas.drawText("通道 " + p.channel + "  帧 " + frame, canvas.getWidth() / 10f, canvas.getHeight() / 2f, paint);
		p.holder.unlockCanvasAndPost(canvas);
	}

	/** Stops playing. */
	public synchronized boolean b(int port) {
		Port p = port(port);
		if (p == null) return false;
		p.playing = false;
		p.holder = null;
		return true;
	}

	/** Closes the stream. */
	public synchronized boolean c(int port) {
		Port p = port(port);
		if (p == null) return false;
		p.playing = false;
		p.open = false;
		return true;
	}

	/** Frees the port. */
	public synchronized boolean a(int port) {
		Port p = port(port);
		if (p == null) return false;
		ports[port] = null;
		return true;
	}
}
