/*
 * Holds one transaction record as strings: login id, upline, reload number, operator, original and
 * final amount, status, and insert and update times. Each field starts empty and is set by its
 * same-named method.
 */
package com.belsadex.info;

public class Info_Transaction {

	public String LOGINID = "";
	public String UPLINE = "";
	public String RELOADNO = "";
	public String OPERATOR = "";
	public String ORG_AMOUNT = "";
	public String AMOUNT = "";
	public String STATUS = "";
	/**
	 * Both times are plain strings, and the setters store whatever text they are given.
	 */
	public String UPDATEDTIME = "";
	public String INSERTEDTIME = "";

	public void LOGINID(String LOGINID) {
		this.LOGINID = LOGINID;
	}

	public void UPLINE(String UPLINE) {
		this.UPLINE = UPLINE;
	}

	public void RELOADNO(String RELOADNO) {
		this.RELOADNO = RELOADNO;
	}

	public void OPERATOR(String OPERATOR) {
		this.OPERATOR = OPERATOR;
	}

	public void ORG_AMOUNT(String ORG_AMOUNT) {
		this.ORG_AMOUNT = ORG_AMOUNT;
	}

	public void AMOUNT(String AMOUNT) {
		this.AMOUNT = AMOUNT;
	}

	public void STATUS(String STATUS) {
		this.STATUS = STATUS;
	}

	public void UPDATEDTIME(String UPDATEDTIME) {
		this.UPDATEDTIME = UPDATEDTIME;
	}

	public void INSERTEDTIME(String INSERTEDTIME) {
		this.INSERTEDTIME = INSERTEDTIME;
	}

}
