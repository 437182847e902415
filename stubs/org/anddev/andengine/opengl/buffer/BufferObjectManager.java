// Stand-in for AndEngine's BufferObjectManager: keeps the buffers that were unloaded.
package org.anddev.andengine.opengl.buffer;

import java.util.HashSet;

public class BufferObjectManager {
	private static final BufferObjectManager ACTIVE_INSTANCE = new BufferObjectManager();

	private final HashSet<BufferObject> mBufferObjectsUnloaded = new HashSet<BufferObject>();

	public static BufferObjectManager getActiveInstance() {
		return ACTIVE_INSTANCE;
	}

	/**
	 * AndEngine queues it for GL deletion; this stub only records it.
	 */
	public synchronized void unloadBufferObject(final BufferObject pBufferObject) {
		mBufferObjectsUnloaded.add(pBufferObject);
	}

	public synchronized boolean isBufferObjectUnloaded(final BufferObject pBufferObject) {
		return mBufferObjectsUnloaded.contains(pBufferObject);
	}
}
