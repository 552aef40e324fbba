package st.metaldefense.full.google;

/**
 * Callers see only array positions, so inserting or reordering entries shifts every later index.
 */
class UMENG_EVENT {
	// 打点ID
	final static String[] EventID = {
		"touch_more_game",				// 触发了更多游戏
		"touch_feed_back",				// 触发了意见反馈
		"complete_diff_0",				// 完成了第一个难度
		"complete_diff_1",				// 完成了第二个难度
		"complete_diff_2",				// 完成了第三个难度
		"complete_diff_3",				// 完成了第四个难度
		"complete_diff_4",				// 完成了第五个难度
		"buy_kuang0",					// 解锁金矿
		"buy_kuang1",					// 解锁银矿
		"buy_kuang2",					// 解锁黑矿
	};
	
	// 标签名
	final static String[] LableID = {
		"complete_live_4",				// 剩下一血4完成
		"complete_live_8",				// 剩下一血8完成
		"complete_live_12",				// 剩下一血12完成
		"complete_live_16",				// 剩下一血16完成
		"complete_live_20",				// 剩下一血20完成
		
		"complete_gold_300",			// 金币过关
		"complete_gold_500",			// 金币过关
		"complete_gold_800",			// 金币过关
		"complete_gold_1000",			// 金币过关
		"complete_gold_1500",			// 金币过关
		"complete_gold_2000",			// 金币过关
		"complete_gold_2500",			// 金币过关
		"complete_gold_3000",			// 金币过关
		"complete_gold_4000",			// 金币过关
		"complete_gold_5000",			// 金币过关
		"complete_gold_6000",			// 金币过关
		"complete_gold_7000",			// 金币过关
		
		"complete_crystal_2000",		// 水晶过关
		"complete_crystal_4000",		// 水晶过关
		"complete_crystal_6000",		// 水晶过关
		"complete_crystal_8000",		// 水晶过关
		"complete_crystal_10000",		// 水晶过关
		"complete_crystal_12000",		// 水晶过关
		"complete_crystal_14000",		// 水晶过关
		"complete_crystal_16000",		// 水晶过关
		"complete_crystal_18000",		// 水晶过关
		"complete_crystal_20000",		// 水晶过关
		"complete_crystal_22000",		// 水晶过关
		"complete_crystal_24000",		// 水晶过关
		"complete_crystal_26000",		// 水晶过关
		"complete_crystal_28000",		// 水晶过关
		"complete_crystal_30000",		// 水晶过关
	};
	
}
