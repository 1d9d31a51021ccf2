/*
 * Pairs an operator type's integer id with a value and a name string; the id starts at 0 and the
 * strings start empty.
 */
package com.belsadex.info;

public class Info_op_type {

	public int op_id;
	public String op_val = "";
	public String op_name = "";

	public void op_id(int op_id) {
		this.op_id = op_id;
	}

	public void op_val(String op_val) {
		this.op_val = op_val;
	}

	public void op_name(String op_name) {
		this.op_name = op_name;
	}

}
