/*
 * Stand-in of the SuperSDK (package cn.mibetia.supersdk.open), which can't be had here. Written
 * from the calls in cn.mibetia.supersdk.demo.MainActivity, with only the members it uses.
 */
package cn.mibetia.supersdk.open;

public interface SuperLoginListener {
	void onLoginSuccess(SuperLogin superlogin);
	void onLoginFail(String msg);
	void onLoginCancel();
	/** sdk要求游戏回到登入页面, 例如在用户中心注销后 */
	void onNoticeGameToSwitchAccount();
	void onSwitchAccountSuccess(SuperLogin superlogin);
}
