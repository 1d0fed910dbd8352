/*
 * Stand-in of the SuperSDK (package cn.mibetia.supersdk.open), which can't be had here. Written
 * from the calls in cn.mibetia.supersdk.demo.MainActivity, with only the members it uses. It is a
 * sign-in, billing and data-collection service: this one signs local accounts in, keeps the bound
 * roles of the session, logs what it is given and, as a billing stand-in, answers every payment
 * unpaid unless a test's own call says otherwise.
 */
package cn.mibetia.supersdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class SuperPlatform {

	private static final String TAG = "SuperPlatform";

	private static final SuperPlatform INSTANCE = new SuperPlatform();

	private boolean mHasPlatform = true;
	private boolean mHasSwitchAccount = true;
	private boolean mEnableReward = true;
	private boolean mPaid = false;

	private InitInfo mInitInfo;
	private SuperLoginListener mLoginListener;
	private SuperLogin mLogin;
	private String mTpUid;
	private int mSignIns;
	private final Set<String> mBoundRoles = new HashSet<String>();

	public static SuperPlatform getInstance() {
		return INSTANCE;
	}

	/** 仅供测试: 打开或关闭用户中心、切换帐号和奖励 */
	public void setAbilities(boolean hasPlatform, boolean hasSwitchAccount, boolean enableReward) {
		mHasPlatform = hasPlatform;
		mHasSwitchAccount = hasSwitchAccount;
		mEnableReward = enableReward;
	}

	/** 仅供测试: true时支付回调onComplete, 默认未支付 */
	public void setPaid(boolean paid) {
		mPaid = paid;
	}

	public void init(Activity activity, InitInfo info, SuperInitListener listener) {
		if (TextUtils.isEmpty(info.getAppId())) {
			listener.onFail("appId为空");
			return;
		}
		mInitInfo = info;
		signOut();
		mBoundRoles.clear();
		listener.onSuccess();
	}

	public void login(Activity activity, SuperLoginListener listener) {
		mLoginListener = listener;
		listener.onLoginSuccess(signIn());
	}

	public void switchAccount(Activity activity) {
		mLoginListener.onSwitchAccountSuccess(signIn());
	}

	public String getTpUid() {
		return mTpUid;
	}

	public boolean isHasPlatform() {
		return mHasPlatform;
	}

	public boolean isHasSwitchAccount() {
		return mHasSwitchAccount;
	}

	public boolean enableReward(Activity activity) {
		return mEnableReward;
	}

	/** 用户中心: 显示当前帐号, 注销后通知游戏回到登入页面 */
	public void enterPlatform(Activity activity) {
		new AlertDialog.Builder(activity)
		.setTitle("用户中心")
		.setMessage("openid = " + mLogin.getOpenId())
		.setPositiveButton("注销", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				signOut();
				mLoginListener.onNoticeGameToSwitchAccount();
			}
		})
		.show();
	}

	public void pay(Activity activity, PayInfo info, SuperPayListener listener) {
		Log.i(TAG, String.format("pay: price=%d, productName=%s, productNumber=%d, serverId=%s, order=%s",
				info.price, info.productName, info.productNumber, info.serverId, info.order));
		if (mPaid) {
			listener.onComplete();
		}
		else {
			listener.onFail("未支付");
		}
	}

	public void collectData(Activity activity, CollectInfo info) {
		Log.i(TAG, String.format("collectData: type=%d, serverId=%s, roleId=%s, roleLevel=%d, extra=%s",
				info.type, info.serverId, info.roleId, info.roleLevel, info.extraMap));
	}

	public void bindRole(Activity activity, SuperRoleBindInfo info, SuperRoleBindListener listener) {
		if (mBoundRoles.add(roleKey(info))) {
			listener.bindSuccess();
		}
		else {
			listener.roleHasBinded();
		}
	}

	public void checkBindValid(Activity activity, SuperRoleBindInfo info, SuperCheckBindValidListener listener) {
		if (mBoundRoles.contains(roleKey(info))) {
			listener.valid();
		}
		else {
			listener.invalid();
		}
	}

	public void checkBindReward(Activity activity, String roleId, String serverId, SuperRewardListener listener) {
		reward(roleId, serverId, listener);
	}

	public void checkAuthReward(Activity activity, String roleId, String serverId, SuperRewardListener listener) {
		reward(roleId, serverId, listener);
	}

	/** 游戏自己弹出退出框 */
	public void logout(Activity activity, SuperLogoutListener listener) {
		listener.onGamePopExitDialog();
	}

	public void exit(Activity activity) {
		Log.i(TAG, "exit: openid = " + (mLogin == null ? null : mLogin.getOpenId()));
		signOut();
	}

	public void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void onNewIntent(Activity activity, Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionsResult " + requestCode);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "onWindowFocusChanged " + hasFocus);
	}

	/** 奖励只发给已登入的帐号 */
	private void reward(String roleId, String serverId, SuperRewardListener listener) {
		if (mLogin != null) {
			listener.onCompleted(roleId, serverId);
		}
		else {
			listener.onFail("未登入");
		}
	}

	/** 同一服务器的同一角色只能绑定一次 */
	private static String roleKey(SuperRoleBindInfo info) {
		return info.serverId + "/" + info.roleId;
	}

	private SuperLogin signIn() {
		mTpUid = String.valueOf(++mSignIns);
		mLogin = new SuperLogin(UUID.randomUUID().toString(), mInitInfo == null ? null : mInitInfo.getPacketId());
		return mLogin;
	}

	private void signOut() {
		mLogin = null;
		mTpUid = null;
	}
}
