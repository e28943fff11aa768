package com.solsatra.android.HEP.GloftA7HP.GLUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The network operators an item of the billing catalogue is sold through: their names and their
 * network codes (MNC), each comma separated in the catalogue.
 */
public final class OperatorInfo {
	private final List<String> operatorNames;
	private final List<String> networkCodes;

	public OperatorInfo(String names, String codes) {
		operatorNames = Arrays.asList(names.split(","));
		networkCodes = Arrays.asList(codes.split(","));
	}

	public final List<String> getOperatorNames() {
		return operatorNames;
	}

	public final List<String> getNetworkCodes() {
		return networkCodes;
	}
}
