// Stand-in for AndEngine's DoubleValueSpanEntityModifier: two values eased together over one duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DoubleValueSpanEntityModifier extends DurationEntityModifier {
	private final float mFromValueA;
	private final float mToValueA;
	private final float mFromValueB;
	private final float mToValueB;

	public DoubleValueSpanEntityModifier(final float pDuration, final float pFromValueA, final float pToValueA, final float pFromValueB, final float pToValueB, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener, pEaseFunction);
		mFromValueA = pFromValueA;
		mToValueA = pToValueA;
		mFromValueB = pFromValueB;
		mToValueB = pToValueB;
	}

	protected DoubleValueSpanEntityModifier(final DoubleValueSpanEntityModifier pDoubleValueSpanEntityModifier) {
		this(pDoubleValueSpanEntityModifier.mDuration, pDoubleValueSpanEntityModifier.mFromValueA, pDoubleValueSpanEntityModifier.mToValueA,
				pDoubleValueSpanEntityModifier.mFromValueB, pDoubleValueSpanEntityModifier.mToValueB,
				pDoubleValueSpanEntityModifier.mEntityModifierListener, pDoubleValueSpanEntityModifier.mEaseFunction);
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		onSetInitialValues(pEntity, mFromValueA, mFromValueB);
	}

	@Override
	protected void onManagedUpdate(final IEntity pEntity, final float pPercentage) {
		onSetValues(pEntity, pPercentage, mFromValueA + (mToValueA - mFromValueA) * pPercentage, mFromValueB + (mToValueB - mFromValueB) * pPercentage);
	}

	protected abstract void onSetInitialValues(IEntity pEntity, float pValueA, float pValueB);

	protected abstract void onSetValues(IEntity pEntity, float pPercentageDone, float pValueA, float pValueB);
}
