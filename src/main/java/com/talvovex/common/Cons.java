/*
 * Holds app-wide constants and static references to the running activity, scene, engine, data,
 * resources, gameplay, handler, font and UI master, so other classes reach them without passing
 * them around. The category names listed here drive DataManager, which turns each into an asset
 * folder name.
 */
package com.talvovex.common;

import android.os.Handler;

import com.talvovex.data.DataManager;
import com.talvovex.game.GameProcessing;
import com.talvovex.kidpuzzleworldadfree.KidPuzzleWorldActivity;
import com.talvovex.resource.ResourceManager;
import com.talvovex.sceneandui.screens.UiMaster;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;

public class Cons {

	public static final boolean IS_LITE = false;
	public static final String LITE_URL = "http://puzzle-studio.example/";

	public static final int CAM_WIDTH = 720;
	public static final int CAM_HEIGHT = 480;

	public static KidPuzzleWorldActivity main;
	public static Scene scene;
	public static DataManager data;
	public static Engine engine;
	public static ResourceManager resource;
	public static GameProcessing gameplay;
	public static Handler handler;
	public static Font font;
	public static UiMaster uiMaster;

	/**
	 * Array order fixes category indices, since DataManager builds one entry per name in this
	 * order; "Solar System" is read from gfx/data/solar_system/.
	 */
	public static String[] categories = {
		"Jungle", "Dinosaur", "Solar System", "Education",	
		"Farm", "Insect", "Fruit",		
		"0 To 4", "5 To 9", "A To E", "F To J",	
		"K To O", "P To T", "U To Z",
	};

	public static final float MIN_DISTANCE_TO_CHANGE_CATEGORY = 60f;
	public static final float MIN_DISTANCE_TO_MOVE_CATEGORY_THUMBNAIL = 30f;
	public static final float QUESTION_MARK_SIZE = 0.5f;
	public static final float MAX_DISTANCE_TO_STICK_PIECE = 20;

	public static Runnable onBackKeyPressed = null;

	public static boolean isChangingScene = false;

	/**
	 * Seeded with the current time, so sequences differ between runs.
	 */
	public static Random random = new Random(System.currentTimeMillis());
}
