/*
 * Reads one upgradable item from a JSON object and answers its values for the current level, its
 * upgrade state and its unlock state. The upgrade level is stored in Settings.prefs under the
 * item's id. The "new item" flag is stored under the item's unlock level, so all items that unlock
 * on the same level share one flag.
 */
package com.brinetor.burger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 可升级的物品 (data.txt): 每个升级等级的售价, 数量, 时间和升级费用
public class UpgradeItem {
	public int id, unlock_level;
	public String name, name_en, icon;
	int[] price, num, time, cost;

	public UpgradeItem(JSONObject o) throws JSONException {
		id = o.getInt("id");
		unlock_level = o.getInt("unlock_level");
		name = o.getString("name");
		name_en = o.getString("name_en");
		icon = o.getString("icon");
		price = ints(o, "price");
		num = ints(o, "num");
		time = ints(o, "time");
		cost = ints(o, "cost");
	}

	static int[] ints(JSONObject o, String key) throws JSONException {
		JSONArray a = o.optJSONArray(key);
		// A missing array gives an empty one, and at() then answers 0 for it.
		int[] r = new int[a == null ? 0 : a.length()];
		for (int i = 0; i < r.length; i++) {
			r[i] = a.getInt(i);
		}
		return r;
	}

	int at(int[] values) {
		// Indexes by the stored level. At the maximum level, which equals cost.length, this needs
		// an array with at least cost.length + 1 entries.
		return values.length == 0 ? 0 : values[getLevel()];
	}

	public int getCurrentPrice() {
		return at(price);
	}

	public int getCurrentNum() {
		return at(num);
	}

	public int getCurrentTime() {
		return at(time);
	}

	public int getLevel() {
		return Settings.prefs.getInteger("item_level_" + id, 0);
	}

	public int getMaxLevel() {
		return cost.length;
	}

	public boolean isMaxLevel() {
		return getLevel() >= getMaxLevel();
	}

	public int getUpgradeCost() {
		return cost[getLevel()];
	}

	public void upgrade() {
		Settings.prefs.putInteger("item_level_" + id, getLevel() + 1).flush();
	}

	public boolean isLock() {
		// The stored level is 0-based and unlock_level is compared 1-based. With current_level 2,
		// items with unlock_level 3 are open and items with unlock_level 4 are locked.
		return Settings.getCurrentLevel() + 1 < unlock_level;
	}

	// 已解锁但该关的新物品指引还没显示过
	public boolean isFirstUnlock() {
		// Items with unlock_level 1 never report a first unlock.
		return !isLock() && unlock_level > 1
				&& !Settings.prefs.getBoolean("new_item_" + unlock_level, false);
	}

	public void unLock() {
		Settings.prefs.putBoolean("new_item_" + unlock_level, true).flush();
	}
}
