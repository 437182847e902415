// Stand-in for AndEngine's IUpdateHandler: called with the seconds of each update.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
