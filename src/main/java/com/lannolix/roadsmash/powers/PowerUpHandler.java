/*
 * Owns one instance of each power up and routes the user's single item slot through EMPTY, HOLDING
 * and ACTIVE. An item arrives either from an item box via gotItem() or from the random generator
 * started by genItem(). activate() then starts the held power up, and update() drives it until it
 * reports done; then the slot empties and the shared warning is detached. Every power up built
 * here shares the static PowerDownWarn. HUD and game queries read holdingId, activeId and the
 * generator's current pick.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.traffic.CarHandler;
import com.lannolix.roadsmash.user.User;

public class PowerUpHandler extends PowerUp{
	
	//states
	static final int EMPTY = -1, HOLDING = 1, ACTIVE = 0;
	
	//solid color warn 
	public static PowerDownWarn powerDownWarn = new PowerDownWarn();
	
	PowerUp activePowerUp;
	/**
	 * This field hides the inherited state; here ACTIVE is 0 and HOLDING is 1, unlike PowerUp's
	 * values, and the handler's methods read only this field.
	 */
	int state;
	int holdingId, activeId;
	
	FirePowerUp fire;
	LightningPowerUp lightning;
	ShellPowerUp shell;
	GrowPowerUp grow;
	GunPowerUp gun;
	BoulderPowerUp boulder;
	GhostPowerUp ghost;
	InvinciblePowerUp invinc;
	
	public RandomItemGenerator rdmItemGen;
	
	public PowerUpHandler(User user, CarHandler tH, SpikeBallHandler sH, CameraHandler camHandle, BulletHandler bH){
		super(powerDownWarn);
		
		rdmItemGen = new RandomItemGenerator();
		
		fire = new FirePowerUp(powerDownWarn, user.getVehicle(), camHandle);
		lightning = new LightningPowerUp(user, powerDownWarn, tH, camHandle);
		shell = new ShellPowerUp(powerDownWarn, sH, user);
		grow = new GrowPowerUp(powerDownWarn, user, camHandle);
		gun = new GunPowerUp(powerDownWarn, user, bH);
		boulder = new BoulderPowerUp(powerDownWarn, user, camHandle);
		ghost = new GhostPowerUp(powerDownWarn, user);
		invinc = new InvinciblePowerUp(powerDownWarn, user);
		state = EMPTY;
		holdingId = -1;
		activeId = -1;
	}
	
	@Override
	public void update(float delta, float distTraveled) {
		
		// The warning runs every frame, whatever state the slot is in.
		powerDownWarn.update(delta);
		
		switch (state)
		{
			case EMPTY:
				updateEmpty(delta, distTraveled);
				break;
			case ACTIVE:
				updateActive(delta, distTraveled);
				break;
			// While HOLDING nothing updates; the item waits for activate().
			default:
		}
	}
	
	private void updateActive(float delta, float distTraveled)
	{
		activePowerUp.update(delta, distTraveled);
		// isDone() is checked right after the update, so the slot can empty in the same frame the
		// power up finishes.
		if(activePowerUp.isDone())
		{
			// The warning bar stops following the finished power up.
			powerDownWarn.reset(null);
			activePowerUp = null;
			state = EMPTY;
			holdingId = -1;
			activeId = -1;
		}
	}
	
	private void updateEmpty(float delta, float distTraveled)
	{
		// The generator ticks only while the slot is empty; once it has picked, gotItem() moves to
		// HOLDING and kill() ends the selection.
		rdmItemGen.update(delta); 
		if(rdmItemGen.hasSelected()){
			
			//respond to randomly set item
			gotItem(rdmItemGen.getCurrent());
			
			rdmItemGen.kill();
		}
	}
	
	public void gotItem(int powerUpId){
		switch (powerUpId) {
		case Const.FIRE:
			activePowerUp = fire;
			break;
		case Const.BOULDER:
			activePowerUp = boulder;
			break;
		case Const.LIGHTNING:
			activePowerUp = lightning;
			break;
		case Const.GHOST:
			activePowerUp = ghost;
			break;
		case Const.SHELLS:
			activePowerUp = shell;
			break;
		case Const.BULLET:
			activePowerUp = gun;
			break;
		case Const.INVINCIBLE:
			activePowerUp = invinc;
			break;
		case Const.GROW:
			activePowerUp = grow;
			break;
		}
		// Held until activate() uses it.
		activePowerUp.reset();
		holdingId = powerUpId;
		state = HOLDING;
	}
		
	@Override
	public void activate()
	{
		if(state == HOLDING)
		{
			activePowerUp.activate();
			activeId = holdingId;
			state = ACTIVE;
		}else if(state == ACTIVE){
			// A second press passes through; the instances shown here ignore it unless already
			// FINISHED.
			activePowerUp.activate();
		}
	}
	
	@Override
	public void forceDeactivate() {
		if(state == ACTIVE){
			activePowerUp.forceDeactivate();
			// Nothing is active any more, so the handler reports done, the warning bar goes and the
			// next item can start.
			powerDownWarn.reset(null);
			activePowerUp = null;
			state = EMPTY;
			holdingId = -1;
			activeId = -1;
		}else if(state == HOLDING){
			state = EMPTY;
			// A held item has not started, so there is nothing to deactivate.
			holdingId = -1;
		}
	}
	
	public boolean isEmpty()
	{
		return state == EMPTY;
	}

	@Override
	public void render(GL10 gl) {
		if(state == ACTIVE)activePowerUp.render(gl);
	}

	@Override
	public void renderAlpha(GL10 gl, SpriteBatch sB) {
		if(state == ACTIVE)activePowerUp.renderAlpha(gl, sB);
	}

	@Override
	public boolean isDone() {
		// With nothing chosen the handler counts as done.
		return activePowerUp == null || activePowerUp.isDone();
	}

	@Override
	public void reset() {
	}

	//starts random item selection if nothing is held
	public boolean genItem() {
		//if no item set, begin
		if(state == EMPTY){
			// Selection starts only from EMPTY; the return value tells the caller whether it did.
			rdmItemGen.startSelection();
			return true;
		}
		return false;
	}
	
	public void applyDimmer(GL10 gl){
		if(state == ACTIVE){
			// Only fire and lightning carry a dimmer, so other power ups leave the GL colour
			// unchanged.
			if(activePowerUp instanceof FirePowerUp){
				((FirePowerUp)activePowerUp).dimmer.applyColor(gl);
			}else if(activePowerUp instanceof LightningPowerUp){
				((LightningPowerUp)activePowerUp).dimmer.applyColor(gl);
			}
		}
	}
	
	public int getHolding(){
		return rdmItemGen.isSelecting() ? rdmItemGen.curSelect : holdingId;
	}
	
	//fire
	public boolean onFire(){
		return activeId == Const.FIRE;
	}

	//lightning
	public boolean tinyTraffic() {
		return activeId == Const.LIGHTNING;
	}

	public int getCurrentPowerId() {
		return state == ACTIVE ? activeId : -1;
	}

	public int getHudId() {
		// Priority runs: the generator's rolling pick while selecting, then the held id, then the
		// active id, otherwise -1.
		return rdmItemGen.isSelecting() ? rdmItemGen.curSelect : (state == HOLDING ? holdingId : state == ACTIVE ? activeId : -1);
	}

	//boulder
	public boolean overRender() {
		return state == ACTIVE && activeId == Const.BOULDER;
	}

	@Override
	public void stopSound() {
		gun.stopSound();
		fire.stopSound();
		boulder.stopSound();
		lightning.stopSound();
	}

	public void renderHudElements(SpriteBatch batch) {
	}

	/**
	 * Draws the icon of the selected, held or active item on the HUD's weapon button.
	 */
	public void renderHudIcon(SpriteBatch batch) {
		TextureRegion icon = null;
		// An id with no case here, GROW included, leaves icon null, and nothing is drawn.
		switch (getHudId()) {
		case Const.FIRE:
			icon = Assets.fireIcon;
			break;
		case Const.BOULDER:
			icon = Assets.boulderIcon;
			break;
		case Const.LIGHTNING:
			icon = Assets.lightningIcon;
			break;
		case Const.GHOST:
			icon = Assets.ghost;
			break;
		case Const.SHELLS:
			icon = Assets.shell;
			break;
		case Const.BULLET:
			icon = Assets.bullet;
			break;
		case Const.INVINCIBLE:
			icon = Assets.invin;
			break;
		}
		if (icon == null)
			return;
		batch.begin();
		// The 128 by 128 icon starts at (176, 64), centring it on (240, 128), and turns about its
		// middle.
		batch.draw(icon, 240 - 64, 128 - 64, 64, 64, 128, 128, 1, 1, 0);
		batch.end();
	}

	@Override
	public float getRemaining() {
		// Reads 0 whenever no power up is running, so the warning bar has nothing to show.
		return state == ACTIVE ? activePowerUp.getRemaining() : 0f;
	}
	
}
