/*
 * Shakes are detected from accelerometer samples once start registers the detector with the sensor
 * manager, and each registered OnShakeListener is called per detected shake. stop unregisters it.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.FloatMath;

import java.util.ArrayList;

public final class ShakeDetector implements SensorEventListener {

	public ShakeDetector(Context context) {
		this.context = context;
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		listeners = new ArrayList<OnShakeListener>();
	}
	
	public final void addListener(OnShakeListener listener) {
		// A listener already present by equals is not added a second time.
		if(!listeners.contains(listener)) listeners.add(listener);
	}
	
	public final void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer makes start throw instead of silently never firing.
        if (sensor == null) {
            throw new UnsupportedOperationException();
        }
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}
	
	public final void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
	}
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastTime;
        // Samples less than 100 ms apart are dropped, so diffTime is at least 100 in the formula
        // below. The first sample compares against zeros over a huge interval and so cannot fire.
        if (diffTime < 100) return;
        lastTime = currentTime;
        float x = event.values[SensorManager.DATA_X];
        float y = event.values[SensorManager.DATA_Y];
        float z = event.values[SensorManager.DATA_Z];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // The change in the 3-axis reading is divided by the milliseconds elapsed and scaled by
        // 10000. For example, a change of 25 over 100 ms gives 2500, which passes the default
        // threshold of 2000. Exactly 2000 does not fire.
        if(FloatMath.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000 > threshold) {
        	for(OnShakeListener l : listeners) l.onShake();
        }
	}
	
	public interface OnShakeListener {
		void onShake();
	}
	
	Context context;
	SensorManager sensorManager;
	
	ArrayList<OnShakeListener> listeners;
	
	/**
	 * This is the public tuning value, compared with the scaled rate above.
	 */
	public int threshold = 2000;
	
	long lastTime;
	
	float lastX, lastY, lastZ;

}
