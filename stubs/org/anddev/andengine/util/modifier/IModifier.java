// Stand-in for AndEngine's IModifier: something that changes an item as time passes.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds of pSecondsElapsed this modifier used; the rest is left for what follows it. */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();

	public void reset();

	public IModifier<T> deepCopy();
}
