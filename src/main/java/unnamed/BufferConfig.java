/*
 * Holds a static buffer size of 1,048,576 bytes; its three static methods have empty bodies.
 */
package unnamed;

public abstract class BufferConfig {

	public static void initialize() {
	}
	
	public static void reset() {
	}
	
	public static void release() {
	}

	private static int bufferSize = 1 * 1024 * 1024;
}
