// Stand-in for AndEngine's SingleValueSpanEntityModifier: one value eased from -> to.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
	protected final float mFromValue;
	protected final float mToValue;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener, pEaseFunction);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		onSetValue(pEntity, mFromValue);
	}

	@Override
	protected void onManagedUpdate(final IEntity pEntity, final float pPercentage) {
		onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * pPercentage);
	}

	protected abstract void onSetValue(IEntity pEntity, float pValue);
}
