package com.solvero.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.w3c.dom.Element;

/** The rules that the jobs rest on: reading the setup XML, the stored values, XMLParser and InternetText. */
public class RulesTest extends WalletTestBase {
	private static final String[] WEB_KEYS = { "LOGOURL", "TCURL", "FAQ", "SUPPORT", "FURL", "LONGCODE", "BALANCE",
			"FUND_TRANSFER", "FUND_REQUEST", "REGISTER", "COMPLAINT", "LAST5", "RECHARGE", "SAPERATOR", "MSGVAR",
			"MOBVAR", "PASS" };

	@Test
	public void setInitStoresVmnsPlansBanksAndEachWebSettingUnderItsNumber() {
		StringBuilder web = new StringBuilder();
		for (String key : WEB_KEYS) {
			web.append('<').append(key).append('>').append(key.equals("LOGOURL") ? server.base() + "/logo.png" : "v-" + key)
					.append("</").append(key).append('>');
		}
		String xml = "<DATA><VMNNO>111</VMNNO><VMNNO>222</VMNNO><PLANCODE><NAME>Basic</NAME><CODE>B1</CODE></PLANCODE>"
				+ "<BANKDETAILS><BANKNAME>Alpha</BANKNAME><BANKCODE>AL</BANKCODE><ACNO>1</ACNO><IFSC>I1</IFSC></BANKDETAILS>"
				+ "<WEB>" + web + "</WEB></DATA>";
		db.setInit(xml);
		db.setInit(xml);

		assertArrayEquals(new String[] { "111", "222" }, db.getVmns());
		assertEquals("111", db.getVmn());
		assertArrayEquals(new String[] { "BASIC" }, db.getPlanName());
		assertEquals("B1", db.getPlanCodeByName("Basic"));
		assertArrayEquals(new String[] { "Alpha" }, db.getFundRequest());
		assertEquals("AL", db.getBankCodeByName("Alpha"));
		for (int i = 1; i < WEB_KEYS.length; i++) {
			assertEquals("v-" + WEB_KEYS[i], db.getWeb(String.valueOf(i + 1)));
		}
		assertEquals(server.base() + "/logo.png", db.getWeb("1"));
		assertEquals("iVBORw0KGgo", db.getLogo().substring(0, 11));
	}

	@Test
	public void setInit2And3StoreOperatorsByTypeAndTheOperatorTypes() {
		String types = "<D><TYPE><OP_ID>7</OP_ID><OP_VAL>DTH</OP_VAL></TYPE><TYPE><OP_ID>8</OP_ID><OP_VAL>GAS</OP_VAL></TYPE></D>";
		db.setInit3(types);
		db.setInit2("<D><OPERATOR><OPNAME>Sky</OPNAME><OPCODE>SK</OPCODE><RTYPE>7</RTYPE><IMG>http://logo/sk.png</IMG></OPERATOR>"
				+ "<OPERATOR><OPNAME>Gasco</OPNAME><OPCODE>GC</OPCODE><RTYPE>8</RTYPE><IMG></IMG></OPERATOR></D>");
		// refreshing the types replaces them and leaves the operators alone
		db.setInit3(types);

		assertEquals(2, db.getOptypearr().size());
		assertEquals(8, db.getOptypearr().get(1).op_id);
		assertEquals("GAS", db.getOptypearr().get(1).op_val);
		assertArrayEquals(new String[] { "Sky" }, db.getOperator("7"));
		assertArrayEquals(new String[] { "Gasco" }, db.getOperator("8"));
		assertEquals("GC", db.getCode("Gasco"));
		assertEquals("http://logo/sk.png", db.getOpLogo("Sky"));
		assertEquals("N/A", db.getOpLogo("Gasco"));
	}

	@Test
	public void storedPinModeVmnAndLoginKeepTheirDefaultsUntilChanged() {
		setUpApp(false);
		assertEquals("1234", db.getApp_pin());
		assertEquals("2", db.getMode());
		assertArrayEquals(new String[] { "", "" }, db.getWeb_pin());
		assertEquals(1, db.getVmnId());

		db.changeApp_pin("8642");
		db.setMode("1");
		db.setVmn("2");
		db.changeWebPin("SV1001", "pass123");
		db.changeWebPin("SV1002", "pass456");
		assertEquals("8642", db.getApp_pin());
		assertEquals("1", db.getMode());
		assertEquals("9000000002", db.getVmn());
		assertEquals(2, db.getVmnId());
		assertArrayEquals(new String[] { "SV1002", "pass456" }, db.getWeb_pin());

		db.logout();
		assertArrayEquals(new String[] { "", "" }, db.getWeb_pin());
		assertEquals("8642", db.getApp_pin());
		assertEquals("1", db.getMode());
	}

	@Test
	public void resetClearsTheSetupAndLoginButKeepsThePin() {
		setUpApp(true);
		db.changeApp_pin("8642");
		db.updateDlt();
		assertEquals("", db.getUrlCode());
		assertEquals("", db.getWeb("5"));
		assertEquals(0, db.getOptypearr().size());
		assertEquals("", db.getWeb_pin()[0]);
		assertEquals("8642", db.getApp_pin());
	}

	@Test
	public void xmlParserGivesTheFirstElementsTextOrEmpty() {
		XMLParser parser = new XMLParser();
		Element row = (Element) parser.getDomElement("<R><ROW><A>one</A><A>two</A><B></B></ROW></R>")
				.getElementsByTagName("ROW").item(0);
		assertEquals("one", parser.getValue(row, "A"));
		assertEquals("", parser.getValue(row, "B"));
		assertEquals("", parser.getValue(row, "C"));
	}

	@Test
	public void internetTextGivesTheBodyOrTheFailureLiteralItself() {
		assertEquals("Invalid UserId or passwords.", InternetText.getText(server.base() + "/service.php?msg=BAL"));
		assertSame("Check Internet Connection...", InternetText.getText(server.base() + "/no-such-page"));
	}
}
