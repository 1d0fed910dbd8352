/*
 * Stand-in of the SuperSDK (package cn.mibetia.supersdk.open), which can't be had here. Written
 * from the calls in cn.mibetia.supersdk.demo.MainActivity, with only the members it uses.
 */
package cn.mibetia.supersdk.open;

public class SuperLogin {

	private final String openId;
	private final String areaId;

	SuperLogin(String openId, String areaId) {
		this.openId = openId;
		this.areaId = areaId;
	}

	public String getOpenId() {
		return openId;
	}

	public String getAreaId() {
		return areaId;
	}
}
