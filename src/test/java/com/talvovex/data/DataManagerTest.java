/*
 * Loads the shipped category data through DataManager and checks its order, its paths and the
 * values of one sample item, along with the rule that builds file names.
 */
package com.talvovex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvovex.common.Cons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
	@Test
	public void parsesEveryShippedCategoryInOrder() {
		DataManager data = new DataManager(RuntimeEnvironment.getApplication());
		// Fourteen categories are expected, and the loop checks each against Cons.categories in
		// the same order.
		assertEquals(14, data.getCategoryCount());
		for (int i = 0; i < Cons.categories.length; i++) {
			DataManager.CategoryInfo category = data.getCategory(i);
			assertEquals(Cons.categories[i], category.name);
			// Each data path is "gfx/data/", then the refined category name, then a trailing
			// slash.
			assertEquals("gfx/data/" + DataManager.getRefinedFileName(Cons.categories[i]) + "/", category.dataPath);
			assertTrue(category.items.size() >= 2);
			for (int j = 0; j < category.items.size(); j++) {
				// An item's index equals its position in the list, and each item carries its
				// category's name.
				assertEquals(j, category.items.get(j).index);
				assertEquals(category.name, category.items.get(j).categoryName);
				assertTrue(category.items.get(j).pieces.size() >= 2);
			}
		}
		DataManager.CategoryItem lion = data.getCategory(0).items.get(0);
		assertEquals("Lion", lion.name);
		assertEquals(180, lion.x);
		assertEquals(160, lion.width);
		// Pieces are listed last first: each keeps its Index attribute, not its place in the list.
		assertEquals(3, lion.pieces.get(0).index);
		assertEquals(120, lion.pieces.get(0).x);
		assertEquals(120, lion.pieces.get(0).y);
		// Index 13 is the last category; its first item is named "U" and it holds six items.
		assertEquals("U", data.getCategory(13).items.get(0).name);
		assertEquals(6, data.getCategory(13).items.size());
	}

	@Test
	public void refinedFileNameLowercasesAndJoinsWithUnderscores() {
		// Names are lowercased, and spaces and hyphens become underscores: "T-Rex" becomes
		// "t_rex".
		assertEquals("solar_system", DataManager.getRefinedFileName("Solar System"));
		assertEquals("0_to_4", DataManager.getRefinedFileName("0 To 4"));
		assertEquals("t_rex", DataManager.getRefinedFileName("T-Rex"));
	}
}
