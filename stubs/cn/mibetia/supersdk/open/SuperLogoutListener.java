/*
 * Stand-in of the SuperSDK (package cn.mibetia.supersdk.open), which can't be had here. Written
 * from the calls in cn.mibetia.supersdk.demo.MainActivity, with only the members it uses.
 */
package cn.mibetia.supersdk.open;

public interface SuperLogoutListener {
	/** 游戏弹出自己的退出框 */
	void onGamePopExitDialog();
	/** 游戏直接退出 */
	void onGameExit();
}
