/*
 * Keeps the SensorManager handed to the constructor for subclasses; this class never registers
 * listeners or calls sensorEventRun.
 */
package jalratec.engine;

import android.hardware.SensorManager;

/**
 * Base of the game's sensor handlers; subclasses say what runs on a sensor event.
 */
public abstract class SensorController
{
	protected SensorManager sensorManager;

	public SensorController(SensorManager systemSensorManager)
	{
		sensorManager = systemSensorManager;
	}

	public abstract void sensorEventRun();
}
