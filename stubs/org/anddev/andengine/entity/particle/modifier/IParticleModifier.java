// Stand-in for AndEngine's IParticleModifier: runs on every particle each update, by its age.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public interface IParticleModifier {
	public void onUpdateParticle(Particle pParticle);
}
