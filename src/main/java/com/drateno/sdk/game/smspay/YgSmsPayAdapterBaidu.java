/*
 * Reuses the CMCC billing flow with its own pay configuration file.
 */
package com.drateno.sdk.game.smspay;

public class YgSmsPayAdapterBaidu extends YgSmsPayAdapterCMCC{
	@Override
	protected String getConfigFileName() {
		return "drateno_4_game_pay_config_baidu";
	}
}
