/*
 * Holds an upline's profile with the same fields as the account record, each starting as "Not
 * Available" and overwritten by its same-named method.
 */
package com.belsadex.info;

public class Info_Upline {

	/**
	 * The defaults keep fields that are never set from reading as null, but a setter given null
	 * still stores null.
	 */
	public String LOGINID = "Not Available";
	public String UPLINE = "Not Available";
	public String RANK_NAME = "Not Available";
	public String PLAN_NAME = "Not Available";
	public String SLAB_NAME = "Not Available";
	public String NAME = "Not Available";
	public String MOBILE = "Not Available";
	public String EMAIL = "Not Available";

	public void LOGINID(String LOGINID) {
		this.LOGINID = LOGINID;
	}

	public void UPLINE(String UPLINE) {
		this.UPLINE = UPLINE;
	}

	public void RANK_NAME(String RANK_NAME) {
		this.RANK_NAME = RANK_NAME;
	}

	public void PLAN_NAME(String PLAN_NAME) {
		this.PLAN_NAME = PLAN_NAME;
	}

	public void SLAB_NAME(String SLAB_NAME) {
		this.SLAB_NAME = SLAB_NAME;
	}

	public void NAME(String NAME) {
		this.NAME = NAME;
	}

	public void MOBILE(String MOBILE) {
		this.MOBILE = MOBILE;
	}

	public void EMAIL(String EMAIL) {
		this.EMAIL = EMAIL;
	}

}
