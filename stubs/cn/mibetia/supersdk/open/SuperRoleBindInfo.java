/*
 * Stand-in of the SuperSDK (package cn.mibetia.supersdk.open), which can't be had here. Written
 * from the calls in cn.mibetia.supersdk.demo.MainActivity, with only the members it uses.
 */
package cn.mibetia.supersdk.open;

public class SuperRoleBindInfo {

	final String roleId;
	final String serverId;

	public SuperRoleBindInfo(String roleName, String roleId, String serverId, String extend) {
		this.roleId = roleId;
		this.serverId = serverId;
	}
}
