// Stand-in for AndEngine's DurationEntityModifier: eases elapsed/duration, tells its listener when it starts and ends.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier, Cloneable {
	protected final float mDuration;
	protected final IEntityModifierListener mEntityModifierListener;
	protected final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEntityModifierListener = pEntityModifierListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onManagedInitialize(pEntity);
			if (mEntityModifierListener != null) {
				mEntityModifierListener.onModifierStarted(this, pEntity);
			}
		}
		final float remaining = mDuration - mSecondsElapsed;
		final float used;
		if (pSecondsElapsed >= remaining) {
			used = remaining;
			mSecondsElapsed = mDuration;
			mFinished = true;
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		onManagedUpdate(pEntity, mFinished ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		if (mFinished && mEntityModifierListener != null) {
			mEntityModifierListener.onModifierFinished(this, pEntity);
		}
		return used;
	}

	/** Applies the start values on the first update. */
	protected abstract void onManagedInitialize(IEntity pEntity);

	/** Applies the values at the eased percentage, exactly 1 at the end. */
	protected abstract void onManagedUpdate(IEntity pEntity, float pPercentage);

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	@Override
	public DurationEntityModifier deepCopy() {
		try {
			final DurationEntityModifier copy = (DurationEntityModifier) clone();
			copy.reset();
			return copy;
		} catch (final CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
