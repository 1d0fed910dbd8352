/*
 * Stand-in of the SuperSDK (package cn.mibetia.supersdk.open), which can't be had here. Written
 * from the calls in cn.mibetia.supersdk.demo.MainActivity, with only the members it uses.
 */
package cn.mibetia.supersdk.open;

import java.util.Map;

public class CollectInfo {

	final int type;
	final String serverId;
	final String roleId;
	final int roleLevel;
	final Map<String, String> extraMap;

	public CollectInfo(int type, String serverId, String serverName, String roleId, String roleName,
			int roleLevel, String extend, Map<String, String> extraMap) {
		this.type = type;
		this.serverId = serverId;
		this.roleId = roleId;
		this.roleLevel = roleLevel;
		this.extraMap = extraMap;
	}
}
