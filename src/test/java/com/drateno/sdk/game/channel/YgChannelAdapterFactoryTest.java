/*
 * Checks how the channel factory picks the pay channel from the SIM operator, the config's
 * payChannelName and usePayChannels, and the channels' priorities. It also checks that
 * destroyChannel makes the factory read the config again. Each test builds its config from CONFIG
 * plus extra keys before the first lookup.
 */
package com.drateno.sdk.game.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drateno.sdk.game.SdkTestBase;
import com.drateno.sdk.game.community.YgCommunityAdapterCMCC;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterCMCC;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterTencent;

import org.junit.Test;

public class YgChannelAdapterFactoryTest extends SdkTestBase {

	private static final String CONFIG = "publishChannelName=wandoujia\nsupportSmsPay=true\nsupportCommunity=true\n";

	@Test
	public void withoutSimTheHighestPriorityChannelIsChosen() {
		YgChannelAdapterFactory factory = YgChannelAdapterFactory.getInstance();

		// No SIM is set, so the choice falls to channel priority, which gives tencent. No channel
		// is named in the config, so getPayChannelId reports 0.
		assertEquals("tencent", factory.getPayChannelName(context()));
		assertFalse(factory.isSpecificPayChannelId());
		assertEquals(0, factory.getPayChannelId());
		assertTrue(factory.getSmsPayAdapter(context()) instanceof YgSmsPayAdapterTencent);
		// tencent creates no community adapter, so the factory returns null.
		assertNull(factory.getCommunityAdapter(context()));
		assertTrue(factory.getChannelAdapter(YgIChannelConst.CHANNEL_ID_tom) instanceof YgChannelAdapterTom);
		// No adapter exists for unicom, so its lookup is null.
		assertNull(factory.getChannelAdapter(YgIChannelConst.CHANNEL_ID_unicom));
	}

	@Test
	public void theCarriersOwnChannelWins() {
		setSim("46000");
		YgChannelAdapterFactory factory = YgChannelAdapterFactory.getInstance();

		assertEquals("cmcc", factory.getPayChannelName(context()));
		// Comparing the exact class rather than using instanceof checks that the plain CMCC
		// adapter was chosen, since no baidu publish channel is configured.
		assertEquals(YgSmsPayAdapterCMCC.class, factory.getSmsPayAdapter(context()).getClass());
		assertTrue(factory.getCommunityAdapter(context()) instanceof YgCommunityAdapterCMCC);
	}

	@Test
	public void aCarrierChannelLeftOutOfUsePayChannelsFallsToPriority() throws Exception {
		useCommonConfig(CONFIG + "usePayChannels=telecom,tom\n");
		setSim("46000");

		// cmcc is left out of usePayChannels, so even though the SIM matches it, the choice falls
		// to priority between telecom and tom, which gives tom.
		assertEquals("tom", YgChannelAdapterFactory.getInstance().getPayChannelName(context()));
	}

	@Test
	public void aNamedChannelWinsButPaysOnlyWithItsCarriersSim() throws Exception {
		useCommonConfig(CONFIG + "payChannelName=cmcc\nusePayChannels=cmcc,telecom,tencent,tom\n");
		setSim("46003");
		YgChannelAdapterFactory factory = YgChannelAdapterFactory.getInstance();

		assertEquals("cmcc", factory.getPayChannelName(context()));
		assertTrue(factory.isSpecificPayChannelId());
		assertEquals(YgIChannelConst.CHANNEL_ID_cmcc, factory.getPayChannelId());
		// Once a channel is named, other ids give no channel adapter even when they are listed in
		// usePayChannels.
		assertNull(factory.getChannelAdapter(YgIChannelConst.CHANNEL_ID_telecom));
		// With another operator's SIM the named cmcc channel stays chosen but offers no SMS pay
		// adapter. After the SIM changes, the same factory returns one.
		assertNull(factory.getSmsPayAdapter(context()));

		setSim("46000");
		assertTrue(factory.getSmsPayAdapter(context()) instanceof YgSmsPayAdapterCMCC);
	}

	@Test
	public void aNamedChannelWithoutAdapterIsIgnored() throws Exception {
		useCommonConfig(CONFIG + "payChannelName=unicom\nusePayChannels=cmcc,telecom\n");
		setSim("46003");
		YgChannelAdapterFactory factory = YgChannelAdapterFactory.getInstance();

		// unicom is named but has no adapter, so it is ignored and the SIM selects telecom from
		// usePayChannels.
		assertFalse(factory.isSpecificPayChannelId());
		assertEquals("telecom", factory.getPayChannelName(context()));
	}

	@Test
	public void destroyChannelMakesTheNextLookupReadTheConfigAgain() throws Exception {
		useCommonConfig(CONFIG + "payChannelName=tom\n");
		YgChannelAdapterFactory factory = YgChannelAdapterFactory.getInstance();
		assertEquals("tom", factory.getPayChannelName(context()));

		useCommonConfig(CONFIG + "payChannelName=telecom\n");
		// The factory cached its channel on the first lookup, so the changed config has no effect
		// yet.
		assertEquals("tom", factory.getPayChannelName(context()));

		factory.destroyChannel();
		assertEquals("telecom", factory.getPayChannelName(context()));
	}
}
