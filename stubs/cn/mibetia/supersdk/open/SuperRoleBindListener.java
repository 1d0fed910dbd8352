/*
 * Stand-in of the SuperSDK (package cn.mibetia.supersdk.open), which can't be had here. Written
 * from the calls in cn.mibetia.supersdk.demo.MainActivity, with only the members it uses.
 */
package cn.mibetia.supersdk.open;

public interface SuperRoleBindListener {
	void roleHasBinded();
	void bindSuccess();
	void bindCancel();
}
