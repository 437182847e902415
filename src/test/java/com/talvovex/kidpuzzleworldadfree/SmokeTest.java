package com.talvovex.kidpuzzleworldadfree;

import com.talvovex.GameHarness;
import com.talvovex.common.Cons;
import org.junit.Test;

public class SmokeTest extends GameHarness {
	@Test
	public void starts() {
		start();
		System.out.println("surface " + activity.findViewById(R.id.AndEngineGameScreen).getWidth() + "x" + activity.findViewById(R.id.AndEngineGameScreen).getHeight());
		advance(1);
		System.out.println("content children " + content().getChildCount());
		advance(8);
		System.out.println("touch areas " + Cons.scene.getTouchAreas().size());
	}
}
