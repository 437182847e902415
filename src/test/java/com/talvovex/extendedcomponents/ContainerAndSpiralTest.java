/*
 * Checks that ItemContainer sizes itself to the far edges of its items, and that both spiral
 * modifiers follow the same path, with the rotating one also turning the entity.
 */
package com.talvovex.extendedcomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContainerAndSpiralTest {
	@Test
	public void containerGrowsToItsItemsFarEdgesAndKeepsItsSizeOnRemoval() {
		ItemContainer container = new ItemContainer();
		Rectangle first = new Rectangle(10, 20, 100, 50);
		container.addItem(first);
		container.addItem(new Rectangle(0, 0, 30, 30));
		// The width is 110 and the height 70: the first rectangle ends at 10 + 100 and 20 + 50,
		// and the 30 by 30 one at the origin reaches neither.
		assertEquals(110, container.getWidth(), 0);
		assertEquals(70, container.getHeight(), 0);
		container.addItem(new Rectangle(200, 5, 10, 10));
		// The new rectangle ends at 200 + 10, which widens the container to 210.
		assertEquals(210, container.getWidth(), 0);
		container.removeItem(first);
		assertNull(first.getParent());
		assertEquals(2, container.getChildCount());
		// The height stays 70 even though the removed rectangle set it.
		assertEquals(70, container.getHeight(), 0);
	}

	@Test
	public void spiralsMoveAlongTheirSpiralAndTheSecondTurnsTheEntity() {
		Entity moved = new Entity();
		moved.registerEntityModifier(new SpiralMoveModifier(2, 100, 50, 0, 180, 100, 0));
		Entity turned = new Entity();
		SpiralMoveAndRotationModifier spiral = new SpiralMoveAndRotationModifier(2, 100, 50, 0, 180, 100, 0);
		turned.registerEntityModifier(spiral.deepCopy());
		moved.onUpdate(0);
		// The traced values fit a centre at (100, 50), with the radius falling from 100 to 0 and
		// the angle rising from 0 to 180 over 2 seconds: at the start the point is at 100 + 100
		// and 50.
		assertEquals(200, moved.getX(), 0.01);
		assertEquals(50, moved.getY(), 0.01);
		moved.onUpdate(1);
		turned.onUpdate(1);
		// After 1 second the radius is 50 and the angle 90, which gives (100, 50 + 50).
		assertEquals(100, moved.getX(), 0.01);
		assertEquals(100, moved.getY(), 0.01);
		assertEquals(100, turned.getX(), 0.01);
		assertEquals(90, turned.getRotation(), 0.01);
		// The total of 2.5 seconds passes the 2 second duration, so both entities rest at the end:
		// radius 0 at the centre, rotation 180.
		moved.onUpdate(1.5f);
		turned.onUpdate(1.5f);
		assertEquals(100, moved.getX(), 0.01);
		assertEquals(50, moved.getY(), 0.01);
		assertEquals(180, turned.getRotation(), 0.01);
		// The original was only copied, never run.
		assertEquals(false, spiral.isFinished());
		// The offset (-1, -1) gives 45 degrees, and a 3, 4 offset gives radius 5.
		assertEquals(45, SpiralMoveAndRotationModifier.getRotation(0, 0, -1, -1), 0.001);
		assertEquals(5, SpiralMoveAndRotationModifier.getRadius(0, 0, 3, 4), 0.001);
	}
}
