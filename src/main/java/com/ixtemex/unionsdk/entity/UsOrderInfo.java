package com.ixtemex.unionsdk.entity;

/**
 * An order of the game's, known by the bill number that the game gives it.
 */
public class UsOrderInfo {

	private final String usBillNo;

	public UsOrderInfo(String usBillNo) {
		this.usBillNo = usBillNo;
	}

	public String getUsBillNo() {
		return usBillNo;
	}
}
