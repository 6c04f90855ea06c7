/*
 * What YgInstanceManage calls on each registered object in destroyAllInstance.
 */
package com.drateno.sdk.game.instance.manage;

public interface YgIinstanceManage {
	void destroyInstance();
}
