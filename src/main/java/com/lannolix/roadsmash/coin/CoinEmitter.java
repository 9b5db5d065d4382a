/*
 * Base for coin spawners that add coins through the shared CoinHandler on each update.
 */
package com.lannolix.roadsmash.coin;

public abstract class CoinEmitter {
	CoinHandler coinHandler;
	
	public CoinEmitter(CoinHandler ch) {
		coinHandler = ch;
	}
	
	public abstract void update(float delta, float dist);
	
}
