/*
 * Holds a contact's name and number as strings that start empty, each replaced by its same-named
 * method.
 */
package com.belsadex.info;

public class Info_Contact {

	public String contactname = "";
	public String contactno = "";

	public void contactname(String contactname) {
		this.contactname = contactname;
	}

	public void contactno(String contactno) {
		this.contactno = contactno;
	}
}
