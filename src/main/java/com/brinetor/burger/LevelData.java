/*
 * Reads level.txt once as JSON and fills levelList with each level's target and time, keyed by the
 * entry's level number.
 */
package com.brinetor.burger;

import com.badlogic.gdx.Gdx;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

// 关卡数据 (level.txt): 目标金币与时间
public class LevelData {
	public HashMap<Integer, Level> levelList = new HashMap<Integer, Level>();

	public static class Level {
		public int target, time;
	}

	public LevelData() {
		try {
			JSONArray array = new JSONObject(Gdx.files.internal("level.txt").readString("UTF-8"))
					.getJSONArray("levels");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Level level = new Level();
				level.target = o.getInt("target");
				level.time = o.getInt("time");
				// A repeated level number replaces the earlier entry.
				levelList.put(o.getInt("level"), level);
			}
		} catch (JSONException e) {
			// A JSON error is only logged; entries read before it stay in the map.
			Gdx.app.log(getClass().getName(), e.getLocalizedMessage());
		}
	}
}
