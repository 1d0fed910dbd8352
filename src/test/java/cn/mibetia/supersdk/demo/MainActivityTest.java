/*
 * Robolectric tests that drive the demo's MainActivity through its launch intent, buttons, dialogs
 * and lifecycle. Each test checks what the activity shows (toasts, which of three layouts is
 * visible, dialog text) and what is logged under the demo's tag and the SDK's tag. The helpers
 * build the launch intent through MainActivity.start and create the activity with setup().
 * loggedIn also clicks login and advances the main looper until the role load is done. logs
 * filters ShadowLog by tag and message prefix.
 */
package cn.mibetia.supersdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.mibetia.supersdk.demo.land.R;
import cn.mibetia.supersdk.open.SuperPlatform;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The tests read these two tags back from ShadowLog. They must match the tags MainActivity and
	 * SuperPlatform log under, or logs() returns an empty list.
	 */
	private static final String DEMO_TAG = "Ewan_Demo_MainActivity";
	private static final String SDK_TAG = "SuperPlatform";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * getInstance hands every test the same object. Without this reset, a test that turns
	 * abilities off or payment on would leave them that way for later tests.
	 */
	@Before
	public void resetSdk() {
		SuperPlatform.getInstance().setAbilities(true, true, true);
		SuperPlatform.getInstance().setPaid(false);
	}

	/** 从非Activity的context启动, 得到带参数的intent */
	private Intent startIntent(String appId, String packetId, int debugMode) {
		// start is called with the Application, not an Activity, so the intent must carry
		// FLAG_ACTIVITY_NEW_TASK. getNextStartedActivity removes the recorded intent from the
		// shadow's queue, so calling it again gives the next intent or null.
		MainActivity.start(app, appId, "key", packetId, debugMode);
		return shadowOf(app).getNextStartedActivity();
	}

	private MainActivity launch(Intent intent) {
		// setup() runs create, start and resume, so the toasts raised while the activity creates
		// itself already exist when the caller asserts.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private MainActivity loggedIn() {
		MainActivity activity = launch(startIntent("100", "7", 1));
		activity.findViewById(R.id.loginButton).performClick();
		// The role load finishes at exactly 3000 ms (loginLoadsRoleForThreeSeconds still sees
		// loading at 2999). After this call the main content is showing.
		idle(3000);
		return activity;
	}

	private static void idle(long millis) {
		// Advances the paused main looper's clock and runs every message due by then. idle(0) runs
		// only messages already due, such as a dialog button's posted click handler.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Keeps messages in the order they were logged. The list is empty when nothing matches, so
	 * callers that use get(0) fail with IndexOutOfBoundsException rather than an assertion
	 * message.
	 */
	private static List<String> logs(String tag, String prefix) {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				msgs.add(item.msg);
			}
		}
		return msgs;
	}

	/** MainActivity记下的openid, prefix是"登入成功"或"切换成功" */
	private static String openId(String prefix) {
		// Only the first matching line counts. For "登入成功,openid = abc", indexOf("= ") + 2 points
		// just past the space, giving "abc".
		String line = logs(DEMO_TAG, prefix + ",openid = ").get(0);
		return line.substring(line.indexOf("= ") + 2);
	}

	private static void assertShown(Activity activity, int... visibleIds) {
		// Every listed id must be VISIBLE and every other one GONE; INVISIBLE fails either way.
		// For example, assertShown(a, R.id.loginButton) also requires progressBarLayout and
		// mainContentLayout to be GONE.
		int[] all = {R.id.loginButton, R.id.progressBarLayout, R.id.mainContentLayout};
		for (int id : all) {
			boolean visible = false;
			for (int v : visibleIds) {
				visible |= v == id;
			}
			assertEquals(visible ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
		}
	}

	private static void assertToast(String text) {
		// This checks only the latest toast. An earlier toast must be checked with
		// ShadowToast.showedToast, as the environment toast is in the next test.
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startFromApplicationContextInitsWithItsExtras() {
		Intent intent = startIntent("100", "7", 1);
		assertEquals("100", intent.getStringExtra(MainActivity.KEY_APP_ID));
		assertEquals("key", intent.getStringExtra(MainActivity.KEY_SIGN_KEY));
		assertEquals("7", intent.getStringExtra(MainActivity.KEY_PACKET_ID));
		assertEquals(1, intent.getIntExtra(MainActivity.KEY_DEBUG_MODE, 0));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		MainActivity activity = launch(intent);
		// The environment toast comes before the init result toast, so it is no longer the latest.
		// debugMode 1 gives the "正式环境" label.
		assertTrue(ShadowToast.showedToast("Demo:正式环境,appId=100,packetId=7"));
		assertToast("Demo:初始化成功！");
		assertShown(activity, R.id.loginButton);
	}

	@Test
	public void launcherWithoutExtrasFailsInitButShowsLogin() {
		// The launcher intent has no extras, so appId and packetId are null. The label is then
		// "测试环境" and init fails, yet the login button is still shown.
		MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertTrue(ShadowToast.showedToast("Demo:测试环境,appId=null,packetId=null"));
		assertToast("Demo:初始化失败！");
		assertShown(activity, R.id.loginButton);

		// from an Activity, start needs no new task
		MainActivity.start(activity, "100", "key", "7", 0);
		// Started from an Activity, the intent keeps no NEW_TASK flag, so the masked value is 0.
		assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void loginLoadsRoleForThreeSeconds() {
		MainActivity activity = launch(startIntent("100", "7", 1));
		activity.findViewById(R.id.loginButton).performClick();
		assertToast("Demo:登入成功\n加载数据角色！");
		assertEquals(1, logs(DEMO_TAG, "登入成功,openid = ").size());
		assertEquals("AreaId = 7", logs(DEMO_TAG, "AreaId").get(0));
		assertEquals("tpuid = " + SuperPlatform.getInstance().getTpUid(), logs(DEMO_TAG, "tpuid").get(0));
		assertShown(activity, R.id.progressBarLayout);
		assertEquals("模拟加载数据角色中，请稍候...", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());

		// 2999 ms is still one tick short. The next 1 ms reaches the 3000 ms mark, and the content
		// layout replaces the progress layout.
		idle(2999);
		assertShown(activity, R.id.progressBarLayout);
		idle(1);
		assertShown(activity, R.id.mainContentLayout);
	}

	@Test
	public void userCenterSignOutGoesBackToLogin() {
		MainActivity activity = loggedIn();
		activity.findViewById(R.id.entryplatformBtn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The user center dialog must show the same openid the demo logged at login.
		assertEquals("openid = " + openId("登入成功"), shadowOf(dialog).getMessage().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog button's listener runs through a posted message, so the looper must run
		// before the sign-out and the return to the login page can be seen.
		idle(0);
		assertToast("Demo:游戏弹出登入页面");
		assertNull(SuperPlatform.getInstance().getTpUid());
		assertShown(activity, R.id.loginButton);
	}

	@Test
	public void switchAccountReloadsAnotherAccount() {
		MainActivity activity = loggedIn();
		activity.findViewById(R.id.switchaccountBtn).performClick();
		assertToast("切换帐号成功\n先释放旧角色，再重新加载游戏角色！");
		// openId takes the first line for each prefix, so this compares the login account with the
		// switched-in one.
		assertNotEquals(openId("登入成功"), openId("切换成功"));
		assertEquals("模拟重新加载数据角色中，请稍候...", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		assertShown(activity, R.id.progressBarLayout);
		idle(3000);
		assertShown(activity, R.id.mainContentLayout);
	}

	@Test
	public void sdkWithoutPlatformSwitchOrRewardsGraysThemOut() {
		// Turned off before launch, so the activity sees them from its first query.
		SuperPlatform.getInstance().setAbilities(false, false, false);
		MainActivity activity = loggedIn();
		for (int id : new int[] {R.id.entryplatformBtn, R.id.switchaccountBtn}) {
			Button button = (Button) activity.findViewById(id);
			assertTrue(button.getText().toString().endsWith("(不可用状态)"));
			assertEquals(Color.GRAY, button.getCurrentTextColor());
			assertFalse(button.isClickable());
			// performClick calls any listener even on a non-clickable view. The empty checks after
			// the loop therefore show that the activity drops these clicks itself.
			button.performClick();
		}
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertEquals(0, logs(DEMO_TAG, "切换成功").size());
		assertFalse(activity.findViewById(R.id.bind_reward_btn).isEnabled());
		assertFalse(activity.findViewById(R.id.verify_reward_btn).isEnabled());
	}

	@Test
	public void badPayAmountsNeverReachTheSdk() {
		MainActivity activity = loggedIn();
		EditText price = (EditText) activity.findViewById(R.id.priceEt);
		// Each value is rejected before pay: empty, not a number, zero, negative, 214748365 (times
		// 10 is 2147483650, over Integer.MAX_VALUE of 2147483647), and a value too big to parse as
		// an int.
		for (String bad : new String[] {"", "abc", "0", "-5", "214748365", "99999999999"}) {
			price.setText(bad);
			activity.findViewById(R.id.payBtn).performClick();
			assertToast("支付金额有误！");
		}
		// SuperPlatform logs a "pay" line on every call, so zero lines means no rejected price
		// reached it.
		assertEquals(0, logs(SDK_TAG, "pay").size());

		// the largest price whose item count fits an int still goes through, unpaid
		price.setText("214748364");
		activity.findViewById(R.id.payBtn).performClick();
		// 214748364 * 10 = 2147483640 still fits in an int. With payment left unpaid, the fail
		// toast follows.
		assertTrue(logs(SDK_TAG, "pay").get(0).contains("productNumber=2147483640,"));
		assertToast("Demo:支付失败！");
	}

	@Test
	public void paidPriceSendsItsPayInfo() {
		MainActivity activity = loggedIn();
		SuperPlatform.getInstance().setPaid(true);
		((EditText) activity.findViewById(R.id.priceEt)).setText("6");
		activity.findViewById(R.id.payBtn).performClick();
		// Every field except price and the count (price times 10) is fixed by the activity.
		assertEquals("pay: price=6, productName=元宝, productNumber=60, serverId=1, order=20130412191122-001-001",
				logs(SDK_TAG, "pay").get(0));
		assertToast("Demo:支付成功！");
	}

	@Test
	public void collectButtonsSendTheirRoleData() {
		MainActivity activity = loggedIn();
		activity.findViewById(R.id.collectGameCreateRoleDataBtn).performClick();
		activity.findViewById(R.id.collectGameRoleEntryDataBtn).performClick();
		activity.findViewById(R.id.collectGameRoleLvUpDataBtn).performClick();
		activity.findViewById(R.id.collectGameRoleExitDataBtn).performClick();
		List<String> sent = logs(SDK_TAG, "collectData");
		assertEquals("collectData: type=2, serverId=1, roleId=12000, roleLevel=0, extra={}", sent.get(0));
		assertEquals("collectData: type=1, serverId=1, roleId=12000, roleLevel=119, extra={}", sent.get(1));
		// The level-up entry carries a time value that changes between runs, so it is matched with
		// a pattern rather than compared exactly.
		assertTrue(sent.get(2), sent.get(2).matches("collectData: type=3, serverId=1, roleId=12000, roleLevel=120, extra=\\{lvuptime=\\d+\\}"));
		assertEquals("collectData: type=4, serverId=1, roleId=12000, roleLevel=120, extra={}", sent.get(3));
	}

	@Test
	public void bindRoleOnceThenCheckBind() {
		MainActivity activity = loggedIn();
		// Checking before any bind reports invalid. The second bind of the same role reports it as
		// already bound instead of binding again.
		activity.findViewById(R.id.checkBindBtn).performClick();
		assertToast("角色绑定状态无效！");
		activity.findViewById(R.id.bindBtn).performClick();
		assertToast("绑定成功");
		activity.findViewById(R.id.bindBtn).performClick();
		assertToast("角色已绑定");
		activity.findViewById(R.id.checkBindBtn).performClick();
		assertToast("角色绑定状态有效！");
	}

	@Test
	public void rewardsNeedASignedInAccount() {
		MainActivity activity = launch(startIntent("100", "7", 1));
		activity.findViewById(R.id.bind_reward_btn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("绑定失败: "));
		activity.findViewById(R.id.verify_reward_btn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("认证失败: "));

		// No idle is needed here: sign-in completes inside the click, and only the role load waits
		// 3000 ms. That is enough for the rewards to succeed.
		activity.findViewById(R.id.loginButton).performClick();
		activity.findViewById(R.id.bind_reward_btn).performClick();
		assertToast("绑定完成: 具体结果请以服务端通知为准");
		activity.findViewById(R.id.verify_reward_btn).performClick();
		assertToast("认证完成: 具体结果请以服务端通知为准");
	}

	@Test
	public void exitButtonAndBackShowTheGameExitDialog() {
		MainActivity activity = loggedIn();
		activity.findViewById(R.id.exitBtn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("游戏自带退出框", shadowOf(dialog).getTitle().toString());
		// Cancelling closes the dialog without finishing the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// Back builds a fresh exit dialog instead of reshowing the cancelled one.
		activity.onBackPressed();
		AlertDialog back = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotEquals(dialog, back);
		assertTrue(back.isShowing());
		assertEquals("游戏自带退出框", shadowOf(back).getTitle().toString());
	}

	@Test
	public void lifecycleReachesTheSdk() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, startIntent("100", "7", 1)).setup();
		controller.pause().stop().restart().start().resume();
		controller.newIntent(new Intent("again"));
		// These two callbacks are called directly on the activity, which must pass them on to the
		// SDK. Activity.RESULT_OK is -1, hence the "onActivityResult 1 -1" prefix below.
		controller.get().onActivityResult(1, Activity.RESULT_OK, null);
		controller.get().onRequestPermissionsResult(2, new String[0], new int[0]);
		controller.windowFocusChanged(true);
		controller.pause().stop().destroy();
		// Each entry is a prefix that must appear at least once. "onNewIntent Intent { act=again"
		// is how Intent.toString begins for the intent sent above.
		for (String event : new String[] {"onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop",
				"onNewIntent Intent { act=again", "onActivityResult 1 -1", "onRequestPermissionsResult 2",
				"onWindowFocusChanged true", "onDestroy"}) {
			assertFalse(event, logs(SDK_TAG, event).isEmpty());
		}
	}
}
