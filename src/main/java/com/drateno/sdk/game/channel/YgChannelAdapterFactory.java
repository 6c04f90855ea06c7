/*
 * Chooses which payment channel adapter the running app uses and hands out that channel's basic,
 * SMS-pay and community adapters. ChannelConfigInfo builds the supported channel list once from a
 * raw properties resource, creating each class named in channelClassNames by reflection.
 * ChannelManage, on every request, has ChannelConfigInfo rebuild its working list, picks a channel
 * id through a fixed chain of rules, and caches one model per id. destroyChannel destroys the
 * cached basic adapters and drops both inner singletons, so the next request rereads the
 * configuration.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.share.android.utils.RR;
import com.share.android.utils.YLog;
import com.share.utils.OperatorUtils;
import com.drateno.sdk.game.YgBuild;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.instance.manage.YgIinstanceManage;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;
import com.drateno.sdk.game.umeng.YgOnlineConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class YgChannelAdapterFactory implements IAdapterFactory,
		YgIChannelConst, YgIinstanceManage {

	private static final String TAG = "YgChannelAdapterFactory";
	private static YgChannelAdapterFactory instance;

	/**
	 * Registers the new instance with YgInstanceManage on first creation, which lets that manager
	 * clear it later through destroyInstance.
	 */
	public static YgChannelAdapterFactory getInstance() {
		if (instance == null) {
			instance = new YgChannelAdapterFactory();
			YgInstanceManage.getInstance().addManage(
					YgChannelAdapterFactory.class.getName(), instance);
		}
		return instance;
	}

	private YgChannelAdapterFactory() {
	}

	/**
	 * 获取当前渠道对象
	 * 
	 * @return
	 */
	public YgChannelAdapterBase getCurChannelAdapter(Context context) {
		// Requires getCurChannelModel to yield a model; it returns null when createChannelModel
		// does, and the same holds for the other getters built on it.
		return ChannelManage.getInstance().getCurChannelModel(context)
				.getChannelAdapter();
	}

	@Override
	public YgBasicAdapterBase getBasicAdapter(Context context) {
		return ChannelManage.getInstance().getCurChannelModel(context)
				.getBasicAdapter();
	}

	@Override
	public YgSmsPayAdapterBase getSmsPayAdapter(Context context) {
		// The SMS-pay adapter is returned only when the channel adapter reports that it matches
		// the device's operator; otherwise null.
		YgChannelAdapterModel model = ChannelManage.getInstance()
				.getCurChannelModel(context);
		YgChannelAdapterBase channelAdapter = model.getChannelAdapter();
		if (channelAdapter != null && channelAdapter.isMatchedOperator(context)) {
			return model.getSmsPayAdapter();
		} else {
			return null;
		}
	}

	@Override
	public YgCommunityAdapterBase getCommunityAdapter(Context context) {
		return ChannelManage.getInstance().getCurChannelModel(context)
				.getCommunityAdapter();
	}

	public String getPayChannelName(Context context) {
		YgChannelAdapterBase channelAdapter = ChannelManage.getInstance()
				.getCurChannelModel(context).getChannelAdapter();
		if (channelAdapter != null) {
			return channelAdapter.getChannelName();
		} else {
			return "";
		}
	}

	public boolean isSpecificPayChannelId() {
		return ChannelConfigInfo.getInstance().isSpecificPayChannelId();
	}

	public int getPayChannelId() {
		return ChannelConfigInfo.getInstance().getPayChannelId();
	}

	/**
	 * Looks only in the working supportChannels list, so a channel trimmed by umChannelSwitch, or
	 * id 0, yields null.
	 */
	public YgChannelAdapterBase getChannelAdapter(int channelId) {
		return ChannelConfigInfo.getInstance().getChannelAdapter(channelId);
	}

	/**
	 * Clears both singletons; the next call constructs a fresh ChannelConfigInfo and rereads the
	 * config resource.
	 */
	public void destroyChannel() {
		ChannelManage.getInstance().destroy();
		ChannelConfigInfo.getInstance().destroy();
	}

	/**
	 * instance manage interface
	 */
	@Override
	public void destroyInstance() {
		instance = null;
	}

	/**
	 * ChannelAdapter model
	 */
	private static class ChannelManage {
		private static ChannelManage instance;
		/**
		 * Cache keyed by the matched channel id; a null model is never stored, so creation is
		 * retried on the next request.
		 */
		private Map<Integer, YgChannelAdapterModel> mChannelList;

		public static ChannelManage getInstance() {
			if (instance == null)
				instance = new ChannelManage();
			return instance;
		}

		private ChannelManage() {
			mChannelList = new HashMap<Integer, YgChannelAdapterModel>();
		}

		/**
		 * The id is recomputed on each call, so a change in network or online config can select
		 * and cache a different model; an id of 0 from getMatchChannelId is still passed to
		 * createChannelModel.
		 */
		public YgChannelAdapterModel getCurChannelModel(Context context) {

			int matchChannelId = getMatchChannelId(context);
			YgChannelAdapterModel model;
			if (mChannelList.containsKey(matchChannelId)) {
				model = mChannelList.get(matchChannelId);
			} else {
				model = YgChannelAdapterModel.createChannelModel(context,
						matchChannelId);
				if (model == null) {
					Log.e(TAG, "has not supported pay channel");
				} else {
					mChannelList.put(matchChannelId, model);
				}
			}

			return model;
		}

		/**
		 * Only basic adapters are destroyed; dropping the singleton discards the map with it.
		 */
		public void destroy() {
			Iterator<YgChannelAdapterModel> iter = mChannelList.values()
					.iterator();
			while (iter.hasNext()) {
				YgBasicAdapterBase basicAdapter = iter.next().getBasicAdapter();
				if (basicAdapter != null) {
					basicAdapter.destroy();
				}
			}
			instance = null;
		}

		/**
		 * Rules in order: the configured specific id; baodian if supported and any network is
		 * connected; the operator's id if supported; the first supported adapter whose positive
		 * operator id equals it; the highest positive no-match priority. If all fail, the
		 * configured pay id, which is at most 0 here, is returned.
		 */
		private static int getMatchChannelId(Context context) {
			int matchChannelId = 0;

			// 根据在线参数切换移动的支付通道
			ChannelConfigInfo.getInstance().umChannelSwitch(context);

			int outChannelId = ChannelConfigInfo.getInstance().getPayChannelId();

			if (ChannelConfigInfo.getInstance().isSpecificPayChannelId()) {
				// 输出指定的支付通道
				matchChannelId = outChannelId;
			} else {
				if (ChannelConfigInfo.getInstance().isSupportChannel(
						CHANNEL_ID_baodian)
						&& isConnectingToInternet(context)) {
					// 宝典
					outChannelId = CHANNEL_ID_baodian;
					matchChannelId = outChannelId;
				} else {
					int operatorChannelId = OperatorUtils
							.getOperatorChannelId(context);
					if (ChannelConfigInfo.getInstance().isSupportChannel(
							operatorChannelId)) {

						outChannelId = operatorChannelId;
						matchChannelId = outChannelId;

					} else {
						// 先通过运营商关键字配对通道，如果没有找到，再通过优先级再配对通道
						List<YgChannelAdapterBase> supportChannels = ChannelConfigInfo
								.getInstance().getSupportChannels();
						int len = supportChannels.size();
						YgChannelAdapterBase channelAdapter;
						for (int i = 0; i < len; i++) {
							channelAdapter = supportChannels.get(i);
							// The positive check stops an operator id of 0 from matching adapters
							// that declare no operator.
							if (channelAdapter.getIdOfOperator() > 0
									&& channelAdapter.getIdOfOperator() == operatorChannelId) {
								return channelAdapter.getChannelId();
							}
						}

						int curPriority = 0;
						int priority;
						for (int i = 0; i < len; i++) {
							channelAdapter = supportChannels.get(i);
							priority = channelAdapter.getNoMatchPriority();
							// Strict comparison keeps the earlier adapter on ties, e.g. supported
							// tencent(99) and tom(98) pick tencent's id 8, and two adapters at 97
							// pick whichever comes first in the list.
							if (priority > 0 && priority > curPriority) {
								curPriority = priority;
								outChannelId = channelAdapter.getChannelId();
							}
						}

						matchChannelId = outChannelId;
					}
				}
			}

			return matchChannelId;
		}
	}

	/**
	 * Needs a public no-arg constructor; any failure, including a class absent from the build, is
	 * logged and returns null, which getAllChannelAdapters then skips.
	 */
	private static YgChannelAdapterBase getOtherProgramChannelAdapter(
			String className) {
		Class<?> c;
		YgChannelAdapterBase ca = null;
		try {
			c = Class.forName(className);
			ca = (YgChannelAdapterBase) c.newInstance();
		} catch (Exception e) {
			Log.w("aaa", "pkgname has not sdk");
		}

		return ca;
	}

	/**
	 * True as soon as any network reports CONNECTED, not just the active one.
	 */
	private static boolean isConnectingToInternet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * ChannelConfigInfo model
	 */
	private static class ChannelConfigInfo {
		private static ChannelConfigInfo instance;

		public static ChannelConfigInfo getInstance() {
			if (instance == null)
				instance = new ChannelConfigInfo();
			return instance;
		}

		public void destroy() {
			instance = null;
		}

		/**
		 * supportChannels is the working copy that umChannelSwitch refills and trims;
		 * allSupportChannels keeps the full configured set to refill from.
		 */
		private ArrayList<YgChannelAdapterBase> supportChannels = new ArrayList<YgChannelAdapterBase>();
		private ArrayList<YgChannelAdapterBase> allSupportChannels = new ArrayList<YgChannelAdapterBase>();
		// 指定的通道ID
		private int mPayChannelId;
		private String mPayChannelName;

		/**
		 * Set only when both cmcc and cmmm are configured; it is the only case in which
		 * umChannelSwitch alters the lists.
		 */
		private boolean isSupportAllCM;

		private ChannelConfigInfo() {
			// Reads through the application context because the constructor takes no Context.
			readSupportPayChannel(Drateno4GameApplication.getContext());
			if (isSupportChannel(CHANNEL_ID_cmcc)
					&& isSupportChannel(CHANNEL_ID_cmmm)) {
				isSupportAllCM = true;
			}
		}

		/**
		 * 获取支持的通道列表
		 * 
		 * @param context
		 */
		private void readSupportPayChannel(Context context) {

			Properties p = new Properties();
			try (InputStream in = context.getResources().openRawResource(
					RR.raw(context, "drateno_4_game_common_config"))) {
				p.load(in);

				ArrayList<YgChannelAdapterBase> allChannelAdapters = getAllChannelAdapters();
				YgChannelAdapterBase channelAdapter;
				int len = allChannelAdapters.size();
				// A nonempty payChannelName that matches an adapter overrides usePayChannels
				// entirely; an unmatched name falls back to usePayChannels.
				mPayChannelName = p.getProperty("payChannelName", "");
				mPayChannelId = getPayChannelIdFromName(allChannelAdapters,
						mPayChannelName);
				if (mPayChannelId > 0) {
					// 有指定通道的情况
					for (int i = 0; i < len; i++) {
						channelAdapter = allChannelAdapters.get(i);
						if (channelAdapter.getChannelId() == mPayChannelId) {
							// 保存到支持的通道列表
							supportChannels.add(channelAdapter);
							allSupportChannels.add(channelAdapter);
						}
					}

				} else {
					String usePayChannels = p.getProperty("usePayChannels", "");
					for (int i = 0; i < len; i++) {
						channelAdapter = allChannelAdapters.get(i);
						// A substring test, so any listed text containing an adapter's name
						// selects it, with no separator format required.
						if (usePayChannels != null
								&& usePayChannels.indexOf(channelAdapter
										.getChannelName()) != -1) {
							// 保存到支持的通道列表
							supportChannels.add(channelAdapter);
							allSupportChannels.add(channelAdapter);
						}
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		private ArrayList<YgChannelAdapterBase> getAllChannelAdapters() {
			int len = channelClassNames.length;
			ArrayList<YgChannelAdapterBase> out = new ArrayList<YgChannelAdapterBase>();
			YgChannelAdapterBase adapter;
			for (int i = 0; i < len; i++) {
				adapter = getOtherProgramChannelAdapter(channelClassNames[i]);
				if (adapter != null) {
					out.add(adapter);
				}
			}

			return out;
		}

		/**
		 * Returns the id of the first adapter whose name equals the given one, 0 for an empty or
		 * null name, and logs when no adapter matches.
		 */
		private int getPayChannelIdFromName(
				ArrayList<YgChannelAdapterBase> allChannelAdapters,
				String payChannelName) {
			if (payChannelName == null || payChannelName.length() == 0)
				return 0;

			int outId = 0;

			int len = allChannelAdapters.size();
			YgChannelAdapterBase channelAdapter;
			for (int i = 0; i < len; i++) {
				channelAdapter = allChannelAdapters.get(i);
				if (channelAdapter != null
						&& channelAdapter.getChannelName().equals(payChannelName)) {
					outId = channelAdapter.getChannelId();
					break;
				}
			}
			if (outId <= 0) {
				YLog.e(TAG, "specific pay channel name error");
			}

			return outId;
		}

		public boolean isSpecificPayChannelId() {
			return mPayChannelId > 0;
		}

		public int getPayChannelId() {
			return mPayChannelId;
		}

		/**
		 * 返回支持的通道ID
		 * 
		 * @return
		 */
		public List<YgChannelAdapterBase> getSupportChannels() {
			return supportChannels;
		}

		private String getVersionName(Context context) throws Exception {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			return packInfo.versionName;
		}

		/**
		 * Restores supportChannels from allSupportChannels, then drops one of cmcc or cmmm per the
		 * online value for "payname_cm_<publish channel>_<version>": "cmcc" drops cmmm, "cmmm"
		 * drops cmcc, empty or missing drops cmmm, any other value drops neither.
		 */
		public void umChannelSwitch(Context context) {
			if (isSupportAllCM) {
				supportChannels.clear();
				int alllen = allSupportChannels.size();
				for (int i = 0; i < alllen; i++) {
					supportChannels.add(allSupportChannels.get(i));
				}

				int deleteChannelId = 0;
				String publishChannelName = YgBuild
						.getPublishChannelName(context);
				String versionName = null;
				try {
					// On failure versionName stays null and the key is built with the text "null"
					// in its place.
					versionName = getVersionName(context);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// 通过读取移动包的在线参数，如果是cmcc，则使用cmcc的支付通道，如果是cmmm，则使用cmmm的支付通道，未配置时默认使用cmcc
				String value = YgOnlineConfig.getInstance().getOnlineConfigInfo(
						context, "payname_cm_" + publishChannelName + "_" + versionName);

				if (value != null && value.length() > 0) {
					if (value.equals(GAME_CHANNEL_NAME_CMCC)) {
						deleteChannelId = CHANNEL_ID_cmmm;
					} else if (value.equals(GAME_CHANNEL_NAME_CMMM)) {
						deleteChannelId = CHANNEL_ID_cmcc;
					}
				} else {
					deleteChannelId = CHANNEL_ID_cmmm;
				}

				if (deleteChannelId > 0) {
					int len = supportChannels.size();
					YgChannelAdapterBase channelAdapter;
					// Scans backwards and stops at the first hit, so at most one entry is removed.
					for (int i = len - 1; i >= 0; i--) {
						channelAdapter = supportChannels.get(i);
						if (channelAdapter.getChannelId() == deleteChannelId) {
							supportChannels.remove(i);
							break;
						}
					}
				}
			}
		}

		/**
		 * Id 0 is never supported, which keeps the "no match" value from matching anything.
		 */
		public boolean isSupportChannel(int channelId) {
			if (channelId != 0) {
				int len = supportChannels.size();
				YgChannelAdapterBase channelAdapter;
				for (int i = 0; i < len; i++) {
					channelAdapter = supportChannels.get(i);
					if (channelAdapter.getChannelId() == channelId) {
						return true;
					}
				}
			}

			return false;
		}

		public YgChannelAdapterBase getChannelAdapter(int channelId) {
			if (channelId != 0) {
				int len = supportChannels.size();
				YgChannelAdapterBase channelAdapter;
				for (int i = 0; i < len; i++) {
					channelAdapter = supportChannels.get(i);
					if (channelAdapter.getChannelId() == channelId) {
						return channelAdapter;
					}
				}
			}

			return null;
		}
	}

}
