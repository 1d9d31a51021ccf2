// Stand-in for the ad SDK's request, which can't be had here: it carries the targeting that the
// app sets and is sent nowhere.
package com.google.ads;

public class AdRequest {
	public enum Gender {
		FEMALE
	}

	Gender gender;

	public void setGender(Gender gender) {
		this.gender = gender;
	}
}
