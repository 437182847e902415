/*
 * Builds the game's puzzle catalog at construction by reading one data.xml asset per name in
 * Cons.categories. Each file yields a CategoryInfo with an icon grid size and a list of
 * CategoryItem entries, each holding its rectangle and its piece positions. Categories are stored
 * in Cons.categories order, so an index into that array is also an index here.
 */
package com.talvovex.data;

import android.content.Context;

import com.talvovex.common.Cons;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DataManager {

	private ArrayList<CategoryInfo> mGameData = new ArrayList<CategoryInfo>();

	public DataManager(Context pContext) {
		for (int j = 0; j < Cons.categories.length; j++) {
			CategoryInfo category = new CategoryInfo();
			category.name = Cons.categories[j];
			// dataPath ends with a slash so callers can append file names; "0 To 4" becomes
			// gfx/data/0_to_4/.
			category.dataPath = "gfx/data/" + getRefinedFileName(category.name) + "/";
			Document doc = null;
			try {
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				InputStream stream = pContext.getAssets().open("gfx/data/" + getRefinedFileName(Cons.categories[j]) + "/data.xml");
				try {
					doc = builder.parse(stream);
				} finally {
					stream.close();
				}
			} catch (Exception e) {}

			doc.getDocumentElement().normalize();

			// Only the first Data element is read; its Column and Row attributes must be integer
			// text or parseInt throws.
			Element rootElem = (Element) doc.getElementsByTagName("Data").item(0);
			category.iconColumn = Integer.parseInt(rootElem.getAttribute("Column"));
			category.iconRow = Integer.parseInt(rootElem.getAttribute("Row"));

			category.items.clear();
			NodeList items = rootElem.getElementsByTagName("Item");
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				CategoryItem itemInfo = new CategoryItem();
				// This index is the item's position in this category's list, not an attribute from
				// the file.
				itemInfo.index = i;

				itemInfo.name = item.getAttribute("Name");
				itemInfo.categoryName = category.name;
				itemInfo.x = Integer.parseInt(item.getAttribute("X"));
				itemInfo.y = Integer.parseInt(item.getAttribute("Y"));
				itemInfo.width = Integer.parseInt(item.getAttribute("Width"));
				itemInfo.height = Integer.parseInt(item.getAttribute("Height"));

				// Only an item's first PieceLocations element is searched, and each piece keeps
				// its Index attribute, which need not match list order.
				NodeList pieces = ((Element) item.getElementsByTagName("PieceLocations").item(0)).getElementsByTagName("Piece");
				for (int k = 0; k < pieces.getLength(); k++) {
					Element piece = (Element) pieces.item(k);
					ItemPiece pieceInfo = new ItemPiece();

					pieceInfo.index = Integer.parseInt(piece.getAttribute("Index"));
					pieceInfo.x = Integer.parseInt(piece.getAttribute("X"));
					pieceInfo.y = Integer.parseInt(piece.getAttribute("Y"));

					itemInfo.pieces.add(pieceInfo);
				}

				category.items.add(itemInfo);
			}

			mGameData.add(category);
		}
	}

	public int size() {
		return mGameData.size();
	}

	public CategoryInfo getCategory(int pIndex) {
		return mGameData.get(pIndex);
	}

	public int getCategoryCount() {
		return mGameData.size();
	}

	/**
	 * Lowercases and turns spaces and hyphens into underscores, so "A To E" becomes "a_to_e".
	 */
	public static String getRefinedFileName(String pOriginalName) {
		return pOriginalName.toLowerCase().replace(' ', '_').replace('-', '_');
	}

	/**
	 * Inner rather than static, so instances can only be made through a DataManager instance.
	 */
	public class CategoryItem {
		public String name;
		public String categoryName;
		public int x;
		public int y;
		public int width;
		public int height;

		public ArrayList<ItemPiece> pieces = new ArrayList<DataManager.ItemPiece>();

		public int index;
	}

	public class ItemPiece {
		public int index;
		public int x;
		public int y;
	}

	public class CategoryInfo {
		public String dataPath;
		public String name;

		public int iconColumn;
		public int iconRow;

		public ArrayList<CategoryItem> items = new ArrayList<CategoryItem>();
	}
}
