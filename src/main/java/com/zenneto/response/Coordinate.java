/*
 * A latitude and longitude pair stored as floats, with no setters.
 */
package com.zenneto.response;

public class Coordinate {
	private float Lat;
	private float Lon;

	public float getLat() {
		return Lat;
	}

	public float getLon() {
		return Lon;
	}
}
