/*
 * Stand-in of the SuperSDK (package cn.mibetia.supersdk.open), which can't be had here. Written
 * from the calls in cn.mibetia.supersdk.demo.MainActivity, with only the members it uses.
 */
package cn.mibetia.supersdk.open;

public class PayInfo {

	int price;
	String serverId;
	String productName;
	int productNumber;
	String order;

	public void setPrice(int price) {
		this.price = price;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductNumber(int productNumber) {
		this.productNumber = productNumber;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
