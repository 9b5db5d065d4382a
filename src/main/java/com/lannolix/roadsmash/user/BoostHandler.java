/*
 * Holds one package-visible float, fill, with no behaviour of its own.
 */
package com.lannolix.roadsmash.user;

public class BoostHandler {

	float fill;
}
