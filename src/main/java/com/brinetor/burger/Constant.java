/*
 * Shared game constants, implemented as an interface so that classes such as Customer can read
 * them without qualifying the names. Customer uses the parallel AllMat and IDs arrays to turn a
 * material name into an id for pricing. It uses the Position tables to place customers and reward
 * gold at one of four counter slots. The remaining tables are plain data: mode and category codes,
 * asset name lists, and numeric level tables.
 */
package com.brinetor.burger;

public interface Constant {
	/**
	 * Category and mode codes are plain ints. NONE is set far outside the 0..3 category range, so
	 * it cannot collide with a real category.
	 */
	int NONE = 1000;
	int Hamburger = 0;
	int Drinks = 1;
	int Dessert = 2;
	int Snacks = 3;
	
	int NormalMode = 0;
	int EndlessMode = 1;
	int ChallengeMode = 2;
	
	String show_jobTitle = "jobTitle";
	String show_customer = "customer";
	String show_total = "total";
	
	/**
	 * Tutorial dialogue text, indexed by position. Each entry is one message; the first one
	 * contains an explicit line break.
	 */
	String[] GUIDE_STRING = new String[] {
			 "欢迎加入我们!你当前的职位是一个洗碗工，但\n是我们相信你很快就会成长起来，得到晋升的。",
			 "首先，我来带你熟悉一下周围的环境。", "当前的收入",
			 "服务的顾客数量", "工作时间", "食材", "垃圾桶",
			 "现在顾客来了! 开始给顾客做一个汉堡吧。",
			 "不，这不是我们顾客想要的！ ",
			 "记住顾客想要什么，现在你再试一下！" };

	/**
	 * Each row has four ints. In the first two columns, consecutive rows form contiguous,
	 * non-overlapping ranges: 1-5, 6-6, 7-10, and so on up to 76-76 and 80-80. Entries 78 and 79
	 * fall inside the 77-79 row.
	 */
	int[][] NpcWaitTime = new int[][] { {1, 5, 30, 45}
                                       ,{6, 6,20,25}, { 7,10,30,35 }, { 11,11,15,20 }, { 12,16,30,30 }, { 17,21,25,30 }, { 22,22,15,20 }, { 23,25,28,30 }, { 26,28,25,25 } ,{ 29,32,35,40 }, { 33,34,35,35 }, { 35,40,35,45 }, { 41,43,38,38 }, { 44,48,32,45 },{ 49,50,36,36 }, { 51,55,42,42 }, { 56,57,41,41 }, { 58,63,40,40 }, { 64,64,38,38 }, { 65,70,39,39 }, { 71,71,35,35 }, { 72,75,38,38 }, { 76,76,34,34 }, { 77,79,37,37 }, { 80,80,30,30 }, };
	String[] mTheOnlyPart = new String[] { "hamburgTop", "hamburgBottom" };

	String[] mood = new String[] { "appearance", "normal", "happy", "unhappy",
			"angry", "normal", "appearance" };	
	/**
	 * Three ints per row. As in NpcWaitTime, the first two columns form contiguous ranges that
	 * together cover 1 to 80.
	 */
	int[][] npcNum = new int[][] { {1, 1, 3},{2, 2, 6},{ 3 , 5, 7 },  {6, 7, 8 },{8, 9, 9}, {10 , 11, 10},  {12,13, 12},
			{14, 16, 14 },{17, 20, 15},{21, 24,17}, {25,28,18}, {29, 33, 19},{34 , 36, 20}, {37,40 , 23} , {41, 45, 26},
			{46, 50, 30},{51 , 55, 33 }, { 56 , 60, 35}, { 61 , 65, 37}, { 66 , 70, 40}, { 71 ,75 ,42 }, { 76 ,80 ,46 }, };
	String[] peopleName = new String[] { "boy1", "girl", "boy2", "man",
			"women", "les" };
	/**
	 * Three contiguous ranges, 1-5, 6-12 and 13-80, each paired with a third value of 1, 2 or 3.
	 */
	int[][] showNpcNum = new int[][] { {1 , 5, 1},{6, 12, 2},{13, 80, 3},  };
	
	String[] soundPath = new String[] { "btn", "closingTime", "delet", "doH", "doStar", "getGold", "go", "passXuqiu", "ready",
			"unLockgate", "wrong", "angerBoy", "angerGirl", "angerMan", "angerWoman", "appearance", "good", "nice",
			"snd_bacon","snd_ready", "snd_soda", "snd_coke_ready" };

	String[] bgmPath = new String[] { "bgm_menu", "bgm_game" };
	
	/**
	 * Pairs a material name with a number stored as a string, so a reader must parse the second
	 * element before comparing it.
	 */
	String[][] unLockMaterials = new String[][]{
		{"hamburgBottom","1"}, 
		{"hamburgTop","1"},
		{"beef","1"},
		{"cheese","1"},
		
		{"coke","3"},
		{"chocolateice","4"},
		
		{"chicken","5"},
		{"french","7"},
		{"lettuce","10"},
		{"coffee","12"},
		{"bagel","14"},
		{"tomato","15"},
		{"fruitice","17"},
		{"bacon","18"},
		{"orange","19"},
		
		{"onionSlices","21"},
		{"egg","25"},
		{"milkice","27"},
		{"eggTart","29"},
		{"milk","30"},
	};
	/**
	 * Burger layers listed from hamburgTop down to hamburgBottom, with the two bread pieces at the
	 * ends.
	 */
	public String[] structure = new String[] {  "hamburgTop", 
			"tomato",
			"chicken",
			"onionSlices",
			"bacon",
			"egg",
			"lettuce",
			"cheese",
			"beef",
			"hamburgBottom"
			
			
	};
	public String[] drinks = new String[] { "coke",
			"orange",
			"coffee",
			"icecream"
	};
	public String[] dessert = new String[] { "chips",
			"pie",
			"cake"
	};
	/**
	 * Parallel to IDs: AllMat[i] maps to IDs[i] in Customer.DemandInfo.getMatIndex. For example,
	 * "beef" at index 2 maps to id 4. Both arrays have 13 entries and must stay aligned when
	 * either is edited. Both "hamburgTop" and "hamburgBottom" map to id 2.
	 */
	public String[] AllMat  = new String[] { "hamburgTop",
			"hamburgBottom",
			"beef",
			"lettuce",
			"tomato",
			"cheese",
			"coke",
			"orange",
			"pie",
			"cake",
			"icecream",
			"coffee",
			"chips"};
	int[] IDs = new int[]{2,2,4,7,8,9,6,10,17,14,18,15,12};
	
	/**
	 * Also holds 13 entries, the same count as AllMat and IDs.
	 */
	String[] regionName = new String[] {"taco0", "taco0","taco1","taco2" ,"guacamole_piece" ,"ketchup_peace"	,
			"cola" ,"drumstick_full" ,"sausage_peace", "oyster_peace" ,"water_ice1" ,"corn_full" ,"chips" };
	
	int[] BURGER_INDEX = new int[] { 0, 1, 2, 3 };
	
	/**
	 * Screen coordinates and scales for placing game objects. Most of the fields are mutable
	 * statics, so any code that changes one affects every later reader.
	 */
	class Position{
		static public float MoveSpeed=1500; 
		static public  int trayX=210;
		static public  int trayY=255;
		static public float DiscStartPosition[]={405,-2};
		static public float DiscEndPositionCenter[][]={{498f,129},{578f,130},{488,181},{569,181}};
		static public float BurgerScale[]={1,1,0.9f,0.9f};
		static public float BurgerTopStartPosition[]={532f,10};//第一块面包顶部初始位置
		static public float BurgerBottomStartPosition[]={532f,1};//第一块面包底部初始位置
		static public float BeefPanPosition[][]={{790,80},{761,126},{730,171},{701,213}};
		static public float BeefScale[]={1,0.96f,0.92f,0.88f};
		static public float CheeseStartPosition[]={640,209};//芝士
		static public float LettuceStartPosition[]={656,100};//莴苣
		static public float TomatoStartPosition[]={658,158};//西红柿
		
		static public float CakeStartPosition[]={450,216};//蛋糕
		static public float PieStartPosition[]={528,225};//派
		static public float JuiceStartPosition[]={158,111};//橙汁
		static public float CoffeeStartPosition[]={261,100};//咖啡桶
		static public float ChipsStartPosition[][]={{356,103},{363,151},{371,196}};//薯片
		static public float IceStartPosition[]={28,11};//冰激凌
		static public float CokeStartPosition[][]={{42,131},{77,159},{112,187}};//可乐
		
		static public int HamburgPosition[]={177+67, 220+58};
		static public float NpcPosition[][]={{-15,180}, {245,180}, {520,180}};	
		/**
		 * One {x, y} entry per counter slot, indexed by Customer.posIndex, so posIndex must be
		 * 0..3. Every slot shares y = 265.
		 */
		static public final int CustomerPosition[][]={{90,265}, {260,265}, {434,265}, {611,265}};	
		static public float panziPosition[]= {223,263};
		/**
		 * Each reward position sits 48 to the right of and 2 below the matching CustomerPosition.
		 * For example, slot 0 at (90, 265) maps to (138, 263).
		 */
		static public int RewardGoldPosition[][] = {{138,263}, {308,263}, {482,263}, {659,263}};
	}
}
