/*
 * Rectangle that starts at zero size, attaches each added rectangle as a child, and grows its
 * width and height to reach the items' right and bottom edges. Removing an item detaches it but
 * never shrinks the size.
 */
package com.talvovex.extendedcomponents;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;

public class ItemContainer extends Rectangle {

	// ===========================================================
	// Fields
	// ===========================================================

	private ArrayList<Rectangle> mItems = new ArrayList<Rectangle>();

	// ===========================================================
	// Constructors
	// ===========================================================

	public ItemContainer() {
		super(0, 0, 0, 0);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void addItem(Rectangle item) {
		mItems.add(item);
		attachChild(item);

		// Grow only: an item at x 50 with width 100 raises the width to 150 if it was smaller,
		// using the item's unscaled size.
		if (mWidth < item.getX() + item.getWidth()) {
			setWidth(item.getX() + item.getWidth());
		}

		if (mHeight < item.getY() + item.getHeight()) {
			setHeight(item.getY() + item.getHeight());
		}
	}

	public void removeItem(Rectangle item) {
		mItems.remove(item);
		// The size stays as it was, even if this item set it.
		item.detachSelf();
	}
}
