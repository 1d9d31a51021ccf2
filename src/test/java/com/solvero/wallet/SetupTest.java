package com.solvero.wallet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import server.WalletServer;

public class SetupTest extends WalletTestBase {

	@Test
	public void firstRunSetupStoresTheServersSetupAndOpensWebpin() {
		MobiSuiteInit init = start(MobiSuiteInit.class);
		type(init, R.id.urlcode, WalletServer.URL_CODE);
		type(init, R.id.downcode, WalletServer.DOWNLOAD_CODE);
		init.initstart(init.findViewById(R.id.urlcode));
		idle();

		assertEquals(Webpin.class, nextScreen(init));
		assertEquals(WalletServer.DOWNLOAD_CODE, db.getWeb("6"));
	}
}
