/*
 * A Unity activity that reports feature switches to the Unity scene and offers public methods for
 * the channel name, redemption codes, KTPlay, ads and score upload. Results go back through
 * UnityPlayer.UnitySendMessage. On creation it stores itself in m_instance, which the other
 * methods pass as their Activity. It then sends the activation-code and KTPlay switches to the
 * GameState object. Switches come from two sources: the channel's raw config file, read through
 * ConfigUtil, and online values fetched with YgOnlineConfig under keys that include the channel
 * name.
 */
package com.welrivel.wdj.SkiSafari;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameUnityActivity;
import com.drateno.sdk.game.activationcode.Drateno4GameCommonMethod;
import com.drateno.sdk.game.activationcode.Drateno4GameCommonMethodListener;
import com.drateno.sdk.game.umeng.YgOnlineConfig;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class skizgfmainActivity extends Drateno4GameUnityActivity {

	public static skizgfmainActivity m_instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showActiveCode, clickKTbutton, wdjAdShow and wdjuploadScore use this static reference as
		// their Activity. It holds whichever instance was created last.
		m_instance = this;
		
		// 获取激活码开关，如果打开，显示兑换码
		boolean hasDuihuanma = isShowActivationReward();
		if (hasDuihuanma)
		{
			System.out.println("-------java hasDuihuanma true");
			UnityPlayer.UnitySendMessage("GameState", "getHasDuihuanma", "true");
		}
		else
		{
			System.out.println("-------java hasDuihuanma false");
			UnityPlayer.UnitySendMessage("GameState", "getHasDuihuanma", "false");
		}
		
		// 获取KTPlay，如果打开，显示KTplay图标
		getHasKTPlay();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		System.out.println("------onResume");
		super.onResume();
	}
	
	public static skizgfmainActivity getInstance() {
		return m_instance;
	}

	/**
	 * Despite the getter name, this returns nothing. The channel name is pushed to
	 * SkiGameManager.setPublishChannelName instead.
	 */
	public void getPublishChannelName() {
		String channelName = Drateno4GameBasic.getInstance().getPublishChannelName(this);
		UnityPlayer.UnitySendMessage("SkiGameManager", "setPublishChannelName", channelName);
	}
	
	public void clickDuihuanMaButton() {
		System.out.println("------eclipse clickDuihuanMaButton");
		showActiveCode();
	}
	
	public void showActiveCode()
	{
		// 确认激活码开关打开
		if (!isShowActivationReward()) {
			System.out.println("------- not support active code ! ----------");
		} else {
			// Common method 1 runs with no extra data. The listener receives a JSON string whose
			// integer "state" field selects the outcome.
			Drateno4GameCommonMethod.excuteCommonMethod(m_instance, 1,
					null, new Drateno4GameCommonMethodListener(){

						@Override
						public void callback(String state) {
							System.out.println("----------showActivationCodeDialog-------callback----------" + state);
							try {
								JSONObject json = new JSONObject(state);
								int key = json.getInt("state");
								// A state of 1 sends successRes to GameState and shows a success
								// toast. States 0 and 2 only show the failure and cancel toasts.
								// Any other value does nothing.
								switch (key) {
								case 1: {
									System.out.println("------success");
									UnityPlayer.UnitySendMessage("GameState", "successRes", "seccess");
									Toast toast = Toast.makeText(m_instance, "兑换成功", 2000);
									toast.show();
									break;
								}
								case 0: {
									System.out.println("------failed");
									Toast toast = Toast.makeText(m_instance, "兑换失败", 2000);
									toast.show();
									break;
								}
								case 2: {
									System.out.println("------cancel");
									Toast toast = Toast.makeText(m_instance, "兑换取消", 2000);
									toast.show();
									break;
								}
								}
							} catch (JSONException e) {
								// A reply that is not JSON, or has no integer "state", is logged
								// and otherwise ignored.
								e.printStackTrace();
							}
						}
					});
		}
	}
	
	private  void onActiveCodeResult(boolean bSuccess){
	}
	
	public void initKtReward() {
		
	}
	
	public void getHasKTPlay() {
		// Only the presence of ktplay_appkey in the channel config matters. Any value, even an
		// empty one, reports true and calls initKtReward.
		String ktplayKey = getStringValueFromSdkWithKey("ktplay_appkey");

		if (ktplayKey == null) {
			UnityPlayer.UnitySendMessage("GameState", "getHasKT", "false");
		} else {
			UnityPlayer.UnitySendMessage("GameState", "getHasKT", "true");
			initKtReward();
		}
	}
	
	public void clickKTbutton() {
		Drateno4AttachUtils.showKT(m_instance);
	}
	
	public void wdjAdShow() {
		Drateno4AttachUtils.showAd(m_instance);
	}

	public void wdjuploadScore(String score) {
		System.out.println("-------score = " + score);
		// parseInt throws NumberFormatException for text such as "12.5" or "", so the score must
		// arrive as a whole-number string. The upload happens before the rank board is shown.
		int scoreValue = Integer.parseInt(score);
		Drateno4AttachUtils.uploadScores(m_instance, scoreValue);
		Drateno4AttachUtils.showRankBoard(m_instance);
	}
	
	public void wdjAdInit() {

		Context context = Drateno4GameApplication.getContext();
		String channelName = Drateno4GameBasic.getInstance().getPublishChannelName(context);
		
		// Only the "wandoujia" channel reads the two online ad keys. Every other channel gets
		// setWdjIsOpen false and no interval.
		if (channelName.equals("wandoujia")) {
			String s = YgOnlineConfig.getInstance().getOnlineConfigInfo(
					Drateno4GameBasic.getInstance().getCurrentActivity(), "AdsTime_wandoujia_2.0.0");
			String t = YgOnlineConfig.getInstance().getOnlineConfigInfo(
					Drateno4GameBasic.getInstance().getCurrentActivity(), "AdsTime_interval_wandoujia_2.0.0");

			// Ads are enabled only for the exact value "on". The interval string t is forwarded
			// unparsed.
			if (s.equals("on")) {
				UnityPlayer.UnitySendMessage("GameState", "setWdjIsOpen", "true");
			} else {
				UnityPlayer.UnitySendMessage("GameState", "setWdjIsOpen", "false");
			}

			UnityPlayer.UnitySendMessage("GameState", "setWdjTimeInterver", t);

		} else {
			UnityPlayer.UnitySendMessage("GameState", "setWdjIsOpen", "false");
		}
	}
	
	/**
	 * 是否显示激活码输入和兑换模块
	 */
	public boolean isShowActivationReward(){
		boolean bRet = false;
		
		// 读取 basic config 参数 hasActivationCode
		String hasActivationCode = getStringValueFromSdkWithKey("hasActivationCode");
		System.out.println("------java value = " + hasActivationCode);
		// Without the hasActivationCode key in the config, the online switch is never queried and
		// the result is false.
		if(hasActivationCode != null){
			//检测当前渠道是否有开启此功能
            Context context = Drateno4GameApplication.getContext();
            String channelName = Drateno4GameBasic.getInstance().getPublishChannelName(context);
            System.out.println("------java channelName = " + channelName);
    		String switchKey = "ActivateCode_" + channelName;
    		String result = YgOnlineConfig.getInstance().getOnlineConfigInfo(Drateno4GameBasic.getInstance().getCurrentActivity(), switchKey);
    		System.out.println("------java on_off = " + result);
    		
    		// Only "on" sets bRet. A null, "off" or any other value leaves it false.
    		if (result == null) {
				bRet = false;
			}else if (result.equals("on")) {
				bRet = true;
			}else if (result.equals("off")) {
				bRet = false;
			}
    		
    		// Both conditions must hold. For example, hasActivationCode "TRUE" (parseBoolean
    		// ignores case) with the switch "on" gives true, while "yes" with "on" gives false.
    		bRet = Boolean.parseBoolean(hasActivationCode) && bRet;
		}
		
		return bRet;
	}
	
	public String getStringValueFromSdkWithKey(String key) {

		// Returns null when no config file was loaded or when the file lacks the key.
		String value = null;

		// This is the same lookup as ConfigUtil.getBasicConfigValue, and the first call loads and
		// caches the file.
		Properties properties = ConfigUtil.getInstance().getBasicConfigProperties();
		
		if (properties != null) {
			value = properties.getProperty(key);
		}
		
		return value;
	}
}
