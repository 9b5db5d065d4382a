/*
 * Empty class with a no-argument constructor and no state.
 */
package com.lannolix.roadsmash.effects;

public class ColorModifier {
	
	public ColorModifier(){
		
	}

}
