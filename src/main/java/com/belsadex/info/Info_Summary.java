/*
 * Holds one operator's summary row as strings starting empty: in-process, refunded and successful
 * amounts, a profit and a logo, each set by its same-named method.
 */
package com.belsadex.info;

public class Info_Summary {

	public String OPERATOR = "";
	/**
	 * The amount fields are strings, so a caller must parse them before doing any arithmetic.
	 */
	public String InProcess_AMOUNT = "";
	public String Refunded_AMOUNT = "";
	public String Success_AMOUNT = "";
	public String PROFIT = "";
	public String LOGO = "";
	
	
	public void OPERATOR(String OPERATOR) {
		this.OPERATOR = OPERATOR;
	}

	public void InProcess_AMOUNT(String InProcess_AMOUNT) {
		this.InProcess_AMOUNT = InProcess_AMOUNT;
	}

	public void Refunded_AMOUNT(String Refunded_AMOUNT) {
		this.Refunded_AMOUNT = Refunded_AMOUNT;
	}

	public void Success_AMOUNT(String Success_AMOUNT) {
		this.Success_AMOUNT = Success_AMOUNT;
	}

	public void PROFIT(String PROFIT) {
		this.PROFIT = PROFIT;
	}

	public void LOGO(String LOGO) {
		this.LOGO = LOGO;
	}

}
