/*
 * Central store for burger data. The constructor loads upgrade items from the internal JSON file
 * into a list and an id-keyed map, and id lookups answer price, count, time and lock state. It
 * also builds display actors for customer demands. A single material number gives one scaled
 * image. A comma list starting "1,2,3" gives a plated burger whose images are sorted by descending
 * position in structure. That same comparator order and comma-terminated naming are shared with
 * BurgerGroup.
 */
package com.brinetor.burger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

// 汉堡的素材的总收集类  
// 主要是加载原素材图片，生成各种各样的图片
public class BurgerData implements Constant {
	final static float BURGER_SCALE = 0.7f;
	ArrayList<UpgradeItem> itemsList = new ArrayList<UpgradeItem>();
	HashMap<Integer, UpgradeItem> itemsHashMap = new HashMap<Integer, UpgradeItem>();

	public static final int ID_BURGER_PLATE = 0;

	public BurgerData() {
		loadData();
	}

	/**
	 * An id absent from the map makes get return null, so this and the lookups below throw
	 * NullPointerException.
	 */
	public int getPrice(int ID) {
		return itemsHashMap.get(ID).getCurrentPrice();
	}

	public int getNum(int ID) {
		return itemsHashMap.get(ID).getCurrentNum();
	}

	public int getTime(int ID) {
		return itemsHashMap.get(ID).getCurrentTime();
	}

	public boolean isUnlock(int ID) {
		return !itemsHashMap.get(ID).isLock();
	}

	public boolean isFirstUnlock(int ID) {
		return itemsHashMap.get(ID).isFirstUnlock();
	}

	public void unlock(int ID) {
		itemsHashMap.get(ID).unLock();
	}

	/**
	 * On a JSONException the error is logged and items already read stay loaded.
	 */
	public void loadData() {
		try {
			JSONObject jsonObject = new JSONObject(Gdx.files
					.internal("data.txt").readString());
			JSONArray array = jsonObject.getJSONArray("items");
			for (int i = 0; i < array.length(); i++) {
				UpgradeItem item = new UpgradeItem(array.getJSONObject(i));
				itemsList.add(item);
				itemsHashMap.put(item.id, item);
			}
		} catch (JSONException e) {
			Gdx.app.log(getClass().getName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Empty demand yields null. Anything not starting with "1,2,3" must parse as one integer, or
	 * parseInt throws NumberFormatException.
	 */
	public Actor getDemandActor(String demand) {
		if (demand.equals("")) {
			return null;
		}
		if (demand.startsWith("1,2,3")) {
			return getBurger(demand);
		} else {
			return new TImage(getMatRegion(demand))
					.name(getMatNameByNum(demand)).origonCenter().sizeScale(0.8f);
		}
	}

	// 根据 int 从大图里得到 素材图
	public TextureRegion getMatRegion(String demand) {
		// Material numbers are 1-based: "1" maps to regionName[0].
		int i = Integer.parseInt(demand);
		return PopWindows.getRegion(regionName[i - 1]);
	}

	// 根据代码 生成汉堡组合
	public Group getBurger(String demand) {
		String[] s = demand.split(",");
		Group burger = new Group();
		TImage plate = new TImage(PopWindows.getRegion("plate")).add(burger);
		burger.setSize(plate.getWidth(), plate.getHeight());
		ArrayList<TImage> tImageList = new ArrayList<TImage>();
		for (int i = 0; i < s.length; i++) {
			tImageList.add(new TImage(getMatRegion(s[i]))
					.name(getMatNameByNum(s[i])));
		}
		// Sorting puts materials with a higher structure index first.
		BurgerData.sortDes(tImageList);
		String name = "";
		for (int i = 0; i < tImageList.size(); i++) {
			// Only images strictly between the first and last sorted entries are added. For four
			// materials, indices 1 and 2 are drawn while all four appear in the name.
			if(i<tImageList.size()-1&&i>0){
				burger.addActor(tImageList.get(i));
			}
			// Builds a comma-terminated name such as "a,b,c,", the same format as getString(), so
			// matching materials give matching names.
			name += tImageList.get(i).getName() + ",";
			String current_name = tImageList.get(i).getName();
			if (current_name.equals(structure[8])) {
				tImageList
						.get(i)
						.pos(burger.getWidth() / 2 - tImageList.get(i).getWidth()
								/ 2 + 8, 0);
			} else if(current_name.equals(structure[6])){
				// Removes the second sorted image from the group whenever a structure[6] material
				// is present.
				tImageList.get(1).remove();
				tImageList
						.get(i)
						.pos(burger.getWidth() / 2 - tImageList.get(i).getWidth()
								/ 2 + 8, 0);
			} else if (current_name.equals(structure[1])) {
				tImageList.get(i)
						.pos(burger.getWidth() / 2 - tImageList.get(i).getWidth()
								/ 2 - 21, 21);
			} else if (current_name.equals(structure[7])) {
				tImageList.get(i)
						.pos(burger.getWidth() / 2 - tImageList.get(i).getWidth()
								/ 2 - 26, 3);
			} 
		}
		burger.setName(name);
		MyUtils.setCenterOrigin(burger);
		burger.setScale(BURGER_SCALE);
		return burger;
	}

	// 根据 int 代表素材的序号 生成素材
	public String getMatNameByNum(String demand) {
		int i = Integer.parseInt(demand);
		// Same 1-based mapping as getMatRegion but into AllMat, so this name is what the
		// comparator looks up in structure.
		return AllMat[i - 1];
	}


	/**
	 * Never returns 0: equal indices give 1. Names missing from structure score -1 and sort after
	 * every known material.
	 */
	static Comparator<TImage> comparator = new Comparator<TImage>() {
		public int compare(TImage s1, TImage s2) {
			return getBurgerMatIndex(s1.getName()) >getBurgerMatIndex( s2.getName())?-1:1;
		}
	};

	static Comparator<MaterialsActor> comparator2 = new Comparator<MaterialsActor>() {
		public int compare(MaterialsActor s1, MaterialsActor s2) {
			return getBurgerMatIndex(s1.getName()) >getBurgerMatIndex( s2.getName())?-1:1;
		}
	};
	
	public static String getString(ArrayList<MaterialsActor> list){
		String name = "";
		for (MaterialsActor tImage :list) {
			name += tImage.getName() + ",";
		}
		return name;
	}	
	public static void sortDes(ArrayList<TImage> list)  
    {  
        Collections.sort(list, comparator);  
    }  
	public static void sortDes2(ArrayList<MaterialsActor> list)  
    {  
        Collections.sort(list, comparator2);  
    }  
	/**
	 * Linear search over structure; returns -1 when the name is absent.
	 */
	public static int getBurgerMatIndex(String s){
		for (int i = 0; i <  structure.length; i++) {
			if(s.equals(structure[i])){
				return i;
			}
		}
		return -1;
	}

}
