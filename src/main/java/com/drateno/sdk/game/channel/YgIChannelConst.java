/*
 * Shared constants for the channel factory: the adapter classes it tries to load, channel names,
 * channel ids and no-match priorities.
 */
package com.drateno.sdk.game.channel;

public interface YgIChannelConst {
	/**
	 * Order matters: it sets the order of the supported list, which decides ties in the factory's
	 * operator and priority matching.
	 */
	String[] channelClassNames = { 
			"com.drateno.sdk.game.channel.YgChannelAdapterCmcc",     
			"com.drateno.sdk.game.channel.YgChannelAdapterTelecom",  
			"com.drateno.sdk.game.channel.YgChannelAdapterUnicom",   
			"com.drateno.sdk.game.channel.YgChannelAdapterTencent",   
			"com.drateno.sdk.game.channel.YgChannelAdapterTom",  
			"com.drateno.sdk.game.channel.YgChannelAdapterCmmm",  
			"com.drateno.sdk.game.channel.YgChannelAdapterUucun",  
			"com.drateno.sdk.game.channel.YgChannelAdapterDuohe",  
			"com.drateno.sdk.game.channel.YgChannelAdapterTelsub",  
			"com.drateno.sdk.game.channel.YgChannelAdapterBaodian",  
			"com.drateno.sdk.game.channel.YgChannelAdapterXiaomi",  
			"com.drateno.sdk.game.channel.YgChannelAdapterLink",  
			"com.drateno.sdk.game.channel.YgChannelAdapterSkymobi",  
			"com.drateno.sdk.game.channel.YgChannelAdapterBaiduMDO",  
			"com.drateno.sdk.game.channel.YgChannelAdapterCmcmm"  
			};

	/**
	 * The factory compares the online config value against the cmcc and cmmm names here to decide
	 * which of those two channels to drop.
	 */
	String GAME_CHANNEL_NAME_CMCC = "cmcc";
	String GAME_CHANNEL_NAME_TELECOM = "telecom";
	String GAME_CHANNEL_NAME_UNICOM = "unicom";
	String GAME_CHANNEL_NAME_TENCENT = "tencent";
	String GAME_CHANNEL_NAME_TOM = "tom";
	String GAME_CHANNEL_NAME_CMMM = "cmmm";
	String GAME_CHANNEL_NAME_UUCUN = "uucun";
	String GAME_CHANNEL_NAME_DUOHE = "duohe";
	String GAME_CHANNEL_NAME_TELSUB = "telsub";
	String GAME_CHANNEL_NAME_BAODIAN = "baodian";
	String GAME_CHANNEL_NAME_XIAOMI = "xiaomi";
	String GAME_CHANNEL_NAME_LINK = "link";
	String GAME_CHANNEL_NAME_SKYMOBI = "skymobi";
	String GAME_CHANNEL_NAME_BAIDUMDO = "baidumdo";
	String GAME_CHANNEL_NAME_CMCMM = "cmcmm";

	String GAME_CHANNEL_NAME_BAIDU = "baidu";

	// 通道ID为2的幂次方
	// 关于优先级（Priority）,数字越大越优先，
	// 默认优先级为0，参与优先级匹配的通道都需要比0大

	int CHANNEL_ID_cmcc = 1;
	int CHANNEL_ID_telecom = 2;
	int CHANNEL_ID_unicom = 4;
	int CHANNEL_ID_tencent = 8;
	int CHANNEL_ID_tom = 16;
	int CHANNEL_ID_cmmm = 32;
	int CHANNEL_ID_uucun = 64;
	int CHANNEL_ID_duohe = 128;
	int CHANNEL_ID_xiaomi = 512;
	int CHANNEL_ID_link = 1024;
	int CHANNEL_ID_skymobi = 2048;
	int CHANNEL_ID_baidumdo = 4096;
	int CHANNEL_ID_cmcmm = 8192;

	/**
	 * 256 is the power of two between duohe (128) and xiaomi (512); the factory prefers this
	 * channel whenever it is supported and a network is connected.
	 */
	int CHANNEL_ID_baodian = 256;

	int CHANNEL_Priority_other = 0;
	/**
	 * cmcc and baidumdo share 96, and cmcmm and duohe share 97; if adapters report these values,
	 * the one listed earlier in channelClassNames wins the tie.
	 */
	int CHANNEL_Priority_cmcc = 96;
	int CHANNEL_Priority_cmcmm = 97;
	int CHANNEL_Priority_tencent = 99;
	int CHANNEL_Priority_skymobi = 95;
	int CHANNEL_Priority_baidumdo = 96;
	int CHANNEL_Priority_duohe = 97;
	int CHANNEL_Priority_tom = 98;

}
