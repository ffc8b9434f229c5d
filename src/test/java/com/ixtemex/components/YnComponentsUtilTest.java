/*
 * Robolectric tests that start the example game with a given sdk_params JSON and read the static
 * call lists of the Baidu statistics classes and the GDT tracker to see which analytics component
 * was initialised and which events reached it. components_names picks the components; the Baidu
 * one also needs a channel tag and an app key. Each entry is a method name with its arguments in
 * brackets, so an expected list fixes both the order and the values.
 */
package com.ixtemex.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mtjstatsdk.StatSDKService;
import com.baidu.mtjstatsdk.game.BDGameSDK;
import com.ixtemex.components.bdmtj.BDMTJGameSDKUtil;
import com.ixtemex.components.gdttrack.GDTTrackSDKUtil;
import com.ixtemex.example.ExampleGameActivity;
import com.ixtemex.unionsdk.util.ThirdComponentsUtil;
import com.qq.e.track.GDTTracker;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YnComponentsUtilTest {

	/**
	 * Names both components and gives Baidu its channel tag and key; GDT initialises with these
	 * params alone.
	 */
	static final String BOTH = "{\"components_names\":[\"YN_BDMTJGAMESDK\",\"YN_GDTTRACKSDK\"],"
			+ "\"YN_BDMTJGAMESDK_CHANNELTAG\":\"ch1\",\"YN_BDMTJGAMESDK_APPKEY\":\"key1\"}";

	/** The helpers keep their init in static fields; each test starts with none. */
	@Before
	public void nothingInitialised() throws Exception {
		// isInitSuccess is static, so without this reset one test's init would carry into the
		// next; the call lists are static too and are cleared for the same reason.
		for (Class<?> util : Arrays.asList(BDMTJGameSDKUtil.class, GDTTrackSDKUtil.class)) {
			Field initialised = util.getDeclaredField("isInitSuccess");
			initialised.setAccessible(true);
			initialised.setBoolean(null, false);
		}
		StatSDKService.calls.clear();
		BDGameSDK.calls.clear();
		GDTTracker.calls.clear();
	}

	static ActivityController<ExampleGameActivity> startGame(String sdkParams) {
		Intent intent = new Intent().putExtra("sdk_params", sdkParams);
		// setup runs create, start and resume, so onCreate's init and onResume's session calls are
		// already recorded when this returns.
		return Robolectric.buildActivity(ExampleGameActivity.class, intent).setup();
	}

	@Test
	public void initAndSessionReachBothSdks() {
		ActivityController<ExampleGameActivity> game = startGame(BOTH);
		// Init makes two Baidu game calls and four statistics calls ending in onResume, so after
		// the pause the new entries sit at index 4 and, in the GDT list, index 3.
		assertEquals(Arrays.asList("setOn[1, key1]", "initGame[key1]"), BDGameSDK.calls);
		assertEquals(Arrays.asList("setAppChannel[ch1, true, key1]", "setDebugOn[false, key1]",
				"setAppVersionName[1.9.9, key1]", "onResume[key1]"), StatSDKService.calls);
		assertEquals(Arrays.asList("init[ANDROID]", "activateApp[]", "onSessionStart[]"), GDTTracker.calls);

		game.pause();
		assertEquals("onPause[key1]", StatSDKService.calls.get(4));
		assertEquals("onSessionEnd[]", GDTTracker.calls.get(3));
	}

	@Test
	public void baiduNeedsChannelTagAndAppKey() {
		// Each start lacks one of the two required params, so neither Baidu class may record
		// anything.
		startGame("{\"components_names\":[\"YN_BDMTJGAMESDK\"],\"YN_BDMTJGAMESDK_APPKEY\":\"key1\"}");
		startGame("{\"components_names\":[\"YN_BDMTJGAMESDK\"],\"YN_BDMTJGAMESDK_CHANNELTAG\":\"ch1\"}");
		assertTrue(BDGameSDK.calls.isEmpty());
		assertTrue(StatSDKService.calls.isEmpty());
	}

	@Test
	public void withoutComponentsNamesNothingIsSent() throws JSONException {
		// With no components_names none of the calls below may reach any SDK, not even the direct
		// static setAccountID.
		Activity game = startGame("{\"YN_BDMTJGAMESDK_CHANNELTAG\":\"ch1\",\"YN_BDMTJGAMESDK_APPKEY\":\"key1\"}")
				.pause().get();
		ThirdComponentsUtil components = ThirdComponentsUtil.getInstance();
		JSONObject order = new JSONObject().put("order_id", "o1").put("pay_money", 6.0);
		components.submitGameRoleInfo(game, new JSONObject().put("account_id", "a1").put("account_name", "n1"));
		components.onPayRequest(game, order);
		components.onPaySuccess(game, order);
		components.onUsersRegister(game);
		BDMTJGameSDKUtil.setAccountID(game, "a1");
		assertTrue(StatSDKService.calls.isEmpty());
		assertTrue(BDGameSDK.calls.isEmpty());
		assertTrue(GDTTracker.calls.isEmpty());
	}

	@Test
	public void roleReachesBaiduWhenIdAndNameArePresent() throws JSONException {
		Activity game = startGame(BOTH).get();
		BDGameSDK.calls.clear();
		ThirdComponentsUtil.getInstance().submitGameRoleInfo(game, new JSONObject()
				.put("account_id", "a1").put("account_name", "n1").put("role_level", 5).put("server_name", "s1"));
		assertEquals(Arrays.asList("setAccount[a1, key1]", "setAccountName[n1, key1]", "setAccountType[1, key1]",
				"setAge[0, key1]", "setGender[0, key1]", "setLevel[5, key1]", "setServer[s1, key1]"), BDGameSDK.calls);

		BDGameSDK.calls.clear();
		// Without account_name no role call is made at all, while setAccountID on its own still
		// sets the account.
		ThirdComponentsUtil.getInstance().submitGameRoleInfo(game, new JSONObject().put("account_id", "a1"));
		assertTrue(BDGameSDK.calls.isEmpty());
		BDMTJGameSDKUtil.setAccountID(game, "a2");
		assertEquals(Arrays.asList("setAccount[a2, key1]"), BDGameSDK.calls);
	}

	@Test
	public void payEventsReachBaiduAndGdt() throws JSONException {
		Activity game = startGame(BOTH).get();
		BDGameSDK.calls.clear();
		GDTTracker.calls.clear();
		JSONObject order = new JSONObject().put("order_id", "o1").put("goods_id", "g1").put("pay_money", 6.0);
		ThirdComponentsUtil.getInstance().onPayRequest(game, order);
		ThirdComponentsUtil.getInstance().onPaySuccess(game, order);
		assertEquals(Arrays.asList("onRechargeRequest[o1, g1, 6.0, 0, 0, key1]", "onRechargeSuccess[o1, key1]"),
				BDGameSDK.calls);
		// pay_money 6.0 is logged as a cost of 600, that is 6.0 × 100.
		assertEquals(Arrays.asList("logEvent[MOBILEAPP_COST, 600]"), GDTTracker.calls);
	}
}
