/*
 * Robolectric tests that drive the channel adapter through the example game and YSDKApi, whose
 * login record, next login flag and next pay result they set, then check what the game heard,
 * which dialogs and toasts showed and what was logged under the ixtemex.unionsdk tag. Logins go
 * through the chooser dialog by tapping a button found by resource id. The save helper, the
 * loading dialog and YSDKHandler are shared singletons, so setup resets them between tests.
 */
package com.ixtemex.unionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.ixtemex.example.ExampleGameActivity;
import com.ixtemex.unionsdk.adapter.ysdk.YSDKCallback;
import com.ixtemex.unionsdk.adapter.ysdk.YSDKHandler;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.util.LoadingProgressDialog;
import com.qq.e.track.GDTTracker;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class SDKyingyongbaoAdapterTest {

	@Before
	public void noLoginYet() {
		// Clears any login record left by an earlier test, and puts the save helper's two flags
		// back to their defaults.
		YSDKApi.logout();
		UsLocalSaveHelper.getInstance().setShowLoadingDialog(false);
		UsLocalSaveHelper.getInstance().setLoginPlatform("");
	}

	static ActivityController<ExampleGameActivity> gameController(String sdkParams) {
		Intent intent = new Intent().putExtra("sdk_params", sdkParams);
		return Robolectric.buildActivity(ExampleGameActivity.class, intent).setup();
	}

	static ExampleGameActivity startGame(String sdkParams) {
		return gameController(sdkParams).get();
	}

	/** Opens the login dialog and taps the named platform's button. */
	static void loginByTap(ExampleGameActivity game, String buttonName) {
		// With an empty platform name the chooser dialog must be open; the platform then comes
		// from the tapped button.
		game.adapter.login(game, "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Ids are looked up by name at run time, so an unknown name gives 0 and findViewById
		// returns no view to click.
		int id = game.getResources().getIdentifier(buttonName, "id", game.getPackageName());
		dialog.findViewById(id).performClick();
	}

	static void idle() {
		// Runs work posted to the main looper, such as a dialog's dismissal after a button click.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initTellsTheGameAndWarnsOfTheSandbox() {
		// is_sandbox "1" makes init show an alert with a positive and a neutral button; the
		// positive one only closes it.
		ExampleGameActivity game = startGame("{\"is_sandbox\":\"1\"}");
		assertEquals(Arrays.asList("init"), game.heard);
		AlertDialog sandbox = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("继续", sandbox.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("退出", sandbox.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		sandbox.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(sandbox.isShowing());
	}

	@Test
	public void loginOnQqReachesTheGameWithTheAccount() {
		// Only GDT is named, so a login's registration event shows up in GDTTracker.calls.
		ExampleGameActivity game = startGame("{\"components_names\":[\"YN_GDTTRACKSDK\"]}");
		GDTTracker.calls.clear();
		loginByTap(game, "qq_login_btn");
		Dialog loginDialog = ShadowDialog.getLatestDialog();

		UserLoginRet record = new UserLoginRet();
		// Expected values are read from YSDKApi's own record, so the test holds whatever open id
		// and tokens it holds.
		YSDKApi.getLoginRecord(record);
		assertEquals(Arrays.asList("init", "login qq"), game.heard);
		assertEquals(record.open_id, game.account.accountID);
		assertEquals(record.getPayToken(), game.account.accountDetail.get("pay_token"));
		assertEquals("qq", game.account.accountDetail.get("platform_name"));
		assertEquals(game.account.accountDetail, game.adapter.usPayExts);
		assertFalse(loginDialog.isShowing());
		assertEquals(Arrays.asList("logEvent[MOBILEAPP_REGISTER]"), GDTTracker.calls);

		// A second login on the same platform reuses the local record.
		loginByTap(game, "qq_login_btn");
		assertEquals(Arrays.asList("init", "login qq", "login qq"), game.heard);
		assertEquals(record.open_id, game.account.accountID);
	}

	@Test
	public void loginOnWeChatShowsTheLoadingDialogWhileWaiting() {
		ExampleGameActivity game = startGame("{}");
		// With the loading flag on, a ProgressDialog is the latest dialog, already closed once the
		// login result came in.
		UsLocalSaveHelper.getInstance().setShowLoadingDialog(true);
		loginByTap(game, "wx_login_btn");
		assertEquals(Arrays.asList("init", "login weixin"), game.heard);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		assertFalse(loading.isShowing());
	}

	@Test
	public void loginBeforeInitOnlyToasts() {
		// A plain activity and a new adapter: initSDK never ran, so login only toasts and no
		// chooser opens.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new SDKyingyongbaoAdapter().login(activity, "qq");
		assertEquals("请确认是否已经进行YSDK初始化", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void failingLoginLogsOutAndReachesTheGame() {
		ExampleGameActivity game = startGame("{}");
		// Each failure below is reported with this saved platform, even after the qq button is
		// tapped.
		UsLocalSaveHelper.getInstance().setLoginPlatform("weixin");
		// Flag 2000 brings a toast; flag 1001 adds none, so the count stays at 1.
		YSDKApi.setNextLoginFlag(2000);
		loginByTap(game, "wx_login_btn");
		assertEquals("loginFailed weixin 2 2000 login failed", game.heard.get(1));
		assertEquals("亲，设备未安装微信，请安装后重试！", ShadowToast.getTextOfLatestToast());

		YSDKApi.setNextLoginFlag(1001);
		loginByTap(game, "qq_login_btn");
		assertEquals("loginFailed weixin 2 1001 login failed", game.heard.get(2));
		assertEquals(1, ShadowToast.shownToastCount());
		UserLoginRet record = new UserLoginRet();
		YSDKApi.getLoginRecord(record);
		assertTrue(record.flag != 0);

		// A success callback whose record has already failed is a failure too.
		UsLocalSaveHelper.getInstance().setShowLoadingDialog(true);
		// Logging out before handing on the notify leaves the adapter an empty record with a
		// success callback; the test expects a failure with flag -1 and an empty message, and the
		// loading dialog closed.
		YSDKApi.setUserListener(new YSDKCallback(game) {
			@Override
			public void OnLoginNotify(UserLoginRet ret) {
				YSDKApi.logout();
				super.OnLoginNotify(ret);
			}
		});
		loginByTap(game, "qq_login_btn");
		assertEquals("loginFailed weixin 2 -1 ", game.heard.get(3));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void logoutClearsTheRecordAndTellsTheGame() {
		ExampleGameActivity game = startGame("{}");
		loginByTap(game, "qq_login_btn");
		game.adapter.logout(game);
		UserLoginRet record = new UserLoginRet();
		YSDKApi.getLoginRecord(record);
		// After logout the record's flag is nonzero and the game hears logout right after the
		// login.
		assertTrue(record.flag != 0);
		assertEquals("logout", game.heard.get(2));
	}

	static JSONObject payArgs(int needPay) throws JSONException {
		// need_pay 1 calls for a recharge and 0 does not; amt 12.9 comes back as "12" in the pay
		// extras.
		return new JSONObject().put("need_pay", needPay).put("amt", 12.9).put("zoneid", "7");
	}

	@Test
	public void payRechargesTheWholeAmountAndReportsTheResult() throws JSONException {
		ExampleGameActivity game = startGame("{\"is_sandbox\":\"0\"}");
		loginByTap(game, "qq_login_btn");
		// No pay result has been set yet, so this pay must fail with code 1.
		game.adapter.pay(game, new UsOrderInfo("B1"), null, payArgs(1));
		assertEquals("payFailed 1 not paid", game.heard.get(2));

		PayRet paid = new PayRet();
		// ret, flag and payState all 0 make the pay succeed; the game then hears payNotify before
		// paid.
		paid.ret = 0;
		paid.flag = 0;
		paid.payState = 0;
		YSDKApi.setNextPayRet(paid);
		game.adapter.pay(game, new UsOrderInfo("B2"), null, payArgs(1));
		assertEquals(Arrays.asList("payNotify B2", "paid"), game.heard.subList(3, 5));
		// The pay extras join the login account's tokens with the pay arguments: the bill number
		// as orderid, 12.9 cut to a whole "12", the sandbox flag from the sdk params and the
		// platform name.
		assertEquals(game.account.accountID, game.payExts.optString("openid"));
		assertEquals(game.account.accountDetail.get("openkey"), game.payExts.optString("openkey"));
		assertEquals(game.account.accountDetail.get("pf"), game.payExts.optString("pf"));
		assertEquals(game.account.accountDetail.get("pfkey"), game.payExts.optString("pfkey"));
		assertEquals(game.account.accountDetail.get("pay_token"), game.payExts.optString("pay_token"));
		assertEquals("7", game.payExts.optString("zoneid"));
		assertEquals("B2", game.payExts.optString("orderid"));
		assertEquals("12", game.payExts.optString("amt"));
		assertEquals("0", game.payExts.optString("is_sandbox"));
		assertEquals("qq", game.payExts.optString("platform_name"));
	}

	@Test
	public void payWithoutLoginFailsAndLogsOut() throws JSONException {
		ExampleGameActivity game = startGame("{}");
		game.adapter.pay(game, new UsOrderInfo("B1"), null, payArgs(1));
		// Without a login the game hears a -1 failure, and a toast begins with the expired-login
		// text.
		assertEquals("payFailed -1 login expired", game.heard.get(1));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("抱歉！您的登陆态已经过期，请重新登陆："));
	}

	@Test
	public void payWithBalanceSucceedsWithoutRecharge() throws JSONException {
		ExampleGameActivity game = startGame("{}");
		game.adapter.pay(game, new UsOrderInfo("B3"), null, payArgs(0));
		// No recharge and no login are needed; here paid comes before payNotify, the reverse of
		// the recharge path.
		assertEquals(Arrays.asList("init", "paid", "payNotify B3"), game.heard);
		assertEquals("账户中存在余额，无需进行支付", ShadowToast.getTextOfLatestToast());
		assertEquals("12", game.payExts.optString("amt"));
	}

	@Test
	public void exitAsksWithTheAppName() {
		ExampleGameActivity game = startGame("{}");
		// The exit alert's message holds the app label; its positive button only closes it, so the
		// game never hears exit.
		assertTrue(game.adapter.isShowExitDialog());
		game.adapter.exit(game);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(exit).getTitle().toString());
		assertEquals("是否要退出Union SDK Game？", shadowOf(exit).getMessage().toString());
		assertEquals("退出游戏", exit.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(exit.isShowing());
		assertEquals(Arrays.asList("init"), game.heard);
	}

	@Test
	public void lifecycleReachesYsdkOnlyAfterInit() {
		ActivityController<ExampleGameActivity> controller = gameController("{}");
		ExampleGameActivity game = controller.get();
		// Shown before any init, so the test can see that a not-initialised adapter's onResume
		// keeps it open while the initialised lifecycle below ends with it closed.
		LoadingProgressDialog.getInstance().showProgressDialog(game);
		Dialog loading = ShadowDialog.getLatestDialog();
		new SDKyingyongbaoAdapter().onResume(game);
		boolean keptOpenBeforeInit = loading.isShowing();
		// The log is reset so that only calls to an adapter that never ran initSDK are checked;
		// none may log under the tag.
		ShadowLog.reset();
		SDKyingyongbaoAdapter notInitialised = new SDKyingyongbaoAdapter();
		notInitialised.onPause(game);
		notInitialised.onStop(game);
		notInitialised.onRestart(game);
		notInitialised.onActivityResult(game, 1, 0, null);
		notInitialised.onDestroy(game);
		notInitialised.onNewIntent(wakeup(1, "someone"));
		boolean loggedBeforeInit = !ShadowLog.getLogsForTag("ixtemex.unionsdk").isEmpty();

		controller.pause().stop().restart().resume();
		game.adapter.onActivityResult(game, 1, 0, null);
		controller.pause().stop().destroy();
		assertTrue(keptOpenBeforeInit);
		assertFalse(loggedBeforeInit);
		assertEquals(Arrays.asList("init"), game.heard);
		assertFalse(loading.isShowing());
		List<String> logged = Arrays.asList(logged().split("\n"));
		assertTrue(logged.containsAll(Arrays.asList("onPause", "onStop", "onRestart", "onResume", "onActivityResult", "onDestroy")));
	}

	static Intent wakeup(int platform, String openId) {
		// Builds a launch intent carrying platform and open_id extras, the form the wakeup tests
		// use.
		return new Intent().putExtra("platform", platform).putExtra("open_id", openId);
	}

	@Test
	public void extendHandsTheIntentOnAndFinishes() {
		ExampleGameActivity game = startGame("{}");
		Activity duplicate = Robolectric.buildActivity(Activity.class, wakeup(1, "someone")).setup().get();
		// The second activity, started with a wakeup intent, must be finished, and with no login
		// the game hears a failure with flag 3301.
		game.adapter.onExtend(duplicate);
		assertTrue(duplicate.isFinishing());
		assertEquals("loginFailed  2 3301 ", game.heard.get(1));
	}

	@Test
	public void wakeupKeepsSwitchesOrAsksForLogin() throws Exception {
		ExampleGameActivity game = startGame("{}");
		game.adapter.onNewIntent(wakeup(1, "someone"));
		assertEquals("loginFailed  2 3301 ", game.heard.get(1));

		loginByTap(game, "qq_login_btn");
		String openId = game.account.accountID;
		// A wakeup for the account already logged in changes nothing: still three entries heard.
		game.adapter.onNewIntent(wakeup(1, openId));
		assertEquals(3, game.heard.size());

		// Another account: 拉起账号 takes it.
		game.adapter.onNewIntent(wakeup(1, "other"));
		AlertDialog diff = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("异账号提示", shadowOf(diff).getTitle().toString());
		assertEquals("本地账号", diff.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		diff.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		UserLoginRet record = new UserLoginRet();
		YSDKApi.getLoginRecord(record);
		// The record must now hold the new open id.
		assertEquals("other", record.open_id);

		// After a restart that kept the record, a failed switch logs out and logs in again on the
		// recorded platform, though the chooser never opened.
		Field handler = YSDKHandler.class.getDeclaredField("instance");
		handler.setAccessible(true);
		handler.set(null, null);
		game = startGame("{}");
		game.adapter.onNewIntent(wakeup(1, openId));
		diff = ShadowAlertDialog.getLatestAlertDialog();
		YSDKApi.logout();
		diff.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("login qq", game.heard.get(1));
	}

	static String logged() {
		// Joins each message under the adapter's log tag, one per line, for tests to search or
		// split.
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ixtemex.unionsdk")) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	@Test
	public void relationResultNamesTheFirstPerson() {
		// The first person's nick name must be logged, and a result with persons unset gets a
		// fixed message.
		YSDKCallback callback = new YSDKCallback(startGame("{}"));
		UserRelationRet relation = new UserRelationRet();
		relation.persons = new Vector<PersonInfo>();
		PersonInfo first = new PersonInfo();
		first.nickName = "Ann";
		relation.persons.add(first);
		callback.OnRelationNotify(relation);
		assertTrue(logged().contains("nick_name: Ann\n"));

		ShadowLog.reset();
		callback.OnRelationNotify(new UserRelationRet());
		assertTrue(logged().contains("relationRet.persons is bad"));
	}

	@Test
	public void crashExtrasAreTheDatedMessageAndNoData() {
		YSDKCallback callback = new YSDKCallback(startGame("{}"));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The crash message must begin with fixed text and today's date as yyyy-MM-dd; the extra
		// data must be null.
		assertTrue(callback.OnCrashExtMessageNotify().startsWith("new Upload extra crashing message for bugly on " + today));
		assertNull(callback.OnCrashExtDataNotify());
	}

	@Test
	public void payTokensAreEmpty() {
		// A new adapter that never ran initSDK already returns "" for pay tokens.
		assertEquals("", new SDKyingyongbaoAdapter().getPayTokens());
	}
}
