/*
 * Drives one shared background track through fade-in, fade-out and playing phases, all held in
 * static fields, so there is a single player for the whole program. loadMusic must run first so
 * currentMusic is set. After that, one of the update methods is called each frame with the elapsed
 * seconds; stateTime counts the time since the last setState, and the fade methods derive the
 * volume from it. setMusic queues a different track: the current one fades out, the queued one is
 * swapped in and then fades in.
 */
package com.lannolix.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.simulation.World;

public class MusicHandler {
	final static int FADE_IN = 0, FADE_OUT = 1, PLAYING = 2, PAUSED = 3;
	static float fadeTime = .5f;
	static boolean hasNext = false;
	static Music nextMusic;
	public static Music currentMusic, menuMusic;
	static float volume, stateTime;
	static int state;

	/**
	 * Variant without a World: it advances the two fades but does nothing while PLAYING, so the
	 * volume does not duck for power-ups.
	 */
	public static void update(float deltaTime) {
		stateTime += deltaTime;

		switch (state) {
		case FADE_IN:
			fadeIn(deltaTime);
			break;
		case FADE_OUT:
			fadeOut(deltaTime);
			break;
		}
	}

	public static void loadMusic() {
		System.out.println("LOADED MUSIC !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1");
		// The track is loaded, set to loop and made current, but it is not started; playback
		// begins through resume or checkSettings.
		menuMusic = Gdx.audio.newMusic(Gdx.files.internal("music/power_race_60_loop.mp3"));
		menuMusic.setVolume(0.1f);
		menuMusic.setLooping(true);
		currentMusic = menuMusic;

	}

	/**
	 * Variant with a World: while PLAYING it also ducks the volume according to the power-up
	 * state.
	 */
	public static void update(float deltaTime, World world) {
		stateTime += deltaTime;

		switch (state) {
		case FADE_IN:
			fadeIn(deltaTime);
			break;
		case FADE_OUT:
			fadeOut(deltaTime);
			break;
		case PLAYING:
			updatePlaying(deltaTime, world);
			break;
		default:
			break;
		}
	}

	/**
	 * Moves the volume at one unit per second, down to a floor of 0.25 while world.powerUps is not
	 * done and back up to SoundSettings.musicVolume once it is. At 60 fps that is about 0.017 per
	 * frame.
	 */
	private static void updatePlaying(float deltaTime, World world) {
		if (!world.powerUps.isDone()) {
			volume -= deltaTime;
			if (volume < .25f)
				volume = .25f;
		} else {
			volume += deltaTime;
			if (volume > SoundSettings.musicVolume)
				volume = SoundSettings.musicVolume;
		}

		currentMusic.setVolume(volume);
	}

	private static void fadeIn(float deltaTime) {
		// The volume rises linearly with time since the state began: with fadeTime 0.5 it reaches
		// 1.0 after 0.5 s, so a musicVolume of 0.5 is reached after 0.25 s.
		volume = stateTime / fadeTime;
		if (volume >= SoundSettings.musicVolume) {
			volume = SoundSettings.musicVolume;
			setState(PLAYING);
		}
		currentMusic.setVolume(volume);
	}

	private static void fadeOut(float deltaTime) {
		// Falls from musicVolume to zero over musicVolume * fadeTime seconds. At zero the track
		// changes only if setMusic queued one; otherwise the state stays FADE_OUT with the volume
		// held at 0.
		volume = SoundSettings.musicVolume - stateTime / fadeTime;
		if (volume <= 0) {
			volume = 0;
			if (hasNext) {
				// Order matters: stop the old track, clear the flag, swap, start the new one at
				// volume 0, then FADE_IN resets stateTime so the new track fades up from silence.
				stopMusic();
				hasNext = false;
				swapMusic();
				startMusic();
				setState(FADE_IN);
			}
		}
		currentMusic.setVolume(volume);
	}

	public static void pause() {
		currentMusic.pause();
	}

	/**
	 * Restarts from silence with a fade-in. The argument is used only when no track is current,
	 * and nothing happens while music is disabled.
	 */
	public static void resume(Music music) {
		if (SoundSettings.musicEnabled && currentMusic != null) {
			volume = 0;
			currentMusic.setVolume(0);
			currentMusic.play();
			setState(FADE_IN);
		} else if (SoundSettings.musicEnabled && currentMusic == null) {
			currentMusic = music;
			volume = 0;
			currentMusic.setVolume(0);
			currentMusic.play();
			setState(FADE_IN);
		}
	}

	public static void setMusic(Music m) {
		// Asking for the track that is already current is ignored, so it does not fade out and
		// back in.
		if (m == currentMusic)
			return;

		hasNext = true;
		nextMusic = m;
		setState(FADE_OUT);
	}

	private static void setState(int newState) {
		state = newState;
		// Resetting stateTime restarts each fade from its start value.
		stateTime = 0;
	}

	private static void stopMusic() {
		if (currentMusic != null)
			currentMusic.stop();
	}

	private static void startMusic() {
		if (SoundSettings.musicEnabled && currentMusic != null) {
			currentMusic.setVolume(volume);
			currentMusic.play();
		}
	}

	private static void swapMusic() {
		currentMusic = nextMusic;
	}

	public static boolean isRunning() {
		return (currentMusic != null) ? currentMusic.isPlaying() : false;
	}

	/**
	 * Disabling music starts a fade-out, but only if the track is playing, and with nothing queued
	 * it ends silent; enabling restarts the current track from volume 0 with a fade-in.
	 * currentMusic must be non-null here.
	 */
	public static void checkSettings() {
		if (!SoundSettings.musicEnabled) {
			if (currentMusic.isPlaying()) {
				setState(FADE_OUT);
			}
		} else {
			currentMusic.setVolume(0);
			currentMusic.play();
			setState(FADE_IN);
		}
	}

	public static void dispose() {
		// References are cleared, but only menuMusic is disposed.
		currentMusic = null;
		nextMusic = null;
		menuMusic.dispose();
	}
}
