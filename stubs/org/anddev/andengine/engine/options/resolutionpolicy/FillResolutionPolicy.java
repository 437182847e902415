// Stand-in for AndEngine's FillResolutionPolicy: the render surface fills the whole screen.
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Empty in this stub. AndEngine's class sets the render view's measured size to the whole space
 * offered.
 */
public class FillResolutionPolicy {
}
