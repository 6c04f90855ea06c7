/*
 * Holds named destroy hooks. destroyAllInstance calls each hook once and then empties the map, so
 * a second destroy does nothing until new hooks are added.
 */
package com.drateno.sdk.game.instance.manage;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the singletons that must be dropped when the SDK is destroyed.
 */
public class YgInstanceManage {

	private static YgInstanceManage mInstance;

	private Map<String, YgIinstanceManage> mManages = new HashMap<String, YgIinstanceManage>();

	public static YgInstanceManage getInstance() {
		if (mInstance == null)
			mInstance = new YgInstanceManage();
		return mInstance;
	}

	private YgInstanceManage() {
	}

	public void addManage(String name, YgIinstanceManage manage) {
		// Registering a name again replaces the earlier hook, which is then never called.
		mManages.put(name, manage);
	}

	public void destroyAllInstance() {
		for (YgIinstanceManage manage : mManages.values()) {
			manage.destroyInstance();
		}
		mManages.clear();
	}
}
