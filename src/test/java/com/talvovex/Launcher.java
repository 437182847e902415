/*
 * Lets the splash run into the menu, names the screen the content layer then shows, and prints its
 * entity tree.
 */
package com.talvovex;

import com.talvovex.common.Cons;
import com.talvovex.extendedcomponents.PieceSprite;
import com.talvovex.extendedcomponents.ThumbnailSprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;

/**
 * Starts the game under Robolectric, lets the engine run through the splash and prints what the
 * screen then holds. Run by README's start command; not one of the tests.
 */
public class Launcher extends GameHarness {
	@Test
	public void launch() {
		startToMenu();
		// The checks run in order: any ThumbnailSprite means menu, then any PieceSprite means
		// puzzle, then a back-key handler means category; a tree with none of these is the splash.
		final String screen = holds(content(), ThumbnailSprite.class) ? "menu" : holds(content(), PieceSprite.class) ? "puzzle"
				: Cons.onBackKeyPressed != null ? "category" : "splash";
		System.out.println("Screen: " + screen);
		print(content(), "");
	}

	/**
	 * Searches depth first and returns at the first match. An entity with no children gives false.
	 */
	private static boolean holds(final Entity pEntity, final Class<?> pKind) {
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			if (pKind.isInstance(pEntity.getChild(i)) || holds(pEntity.getChild(i), pKind)) {
				return true;
			}
		}
		return false;
	}

	private static void print(final Entity pEntity, final String pIndent) {
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			final Entity child = pEntity.getChild(i);
			Class<?> kind = child.getClass();
			// Anonymous subclasses have an empty simple name, so the walk climbs to the first
			// named superclass.
			while (kind.isAnonymousClass()) {
				kind = kind.getSuperclass();
			}
			final StringBuilder line = new StringBuilder(pIndent + kind.getSimpleName() + " at (" + child.getX() + ", " + child.getY() + ")");
			if (child instanceof Shape) {
				final Shape shape = (Shape) child;
				// Scaled sizes are printed, so a shape at scale 2 shows twice its width and
				// height.
				line.append(" size " + shape.getWidthScaled() + "x" + shape.getHeightScaled());
			}
			line.append(child.isVisible() ? " visible" : " hidden");
			System.out.println(line);
			// Each level of nesting adds two spaces of indent.
			print(child, pIndent + "  ");
		}
	}
}
