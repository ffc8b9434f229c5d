package com.ixtemex.unionsdk.entity;

import java.util.Map;

/**
 * A channel account: its id and the channel's details (tokens, pf, ...).
 */
public class ApiLoginAccount {

	public final String accountID;
	public final Map<String, String> accountDetail;

	public ApiLoginAccount(String accountID, Map<String, String> accountDetail) {
		this.accountID = accountID;
		this.accountDetail = accountDetail;
	}
}
