/*
 * Loads sound effects from sound/ and looping music from music/ by name arrays, then plays them by
 * index. Out-of-range ids and calls before init are ignored. One music track is current at a time.
 * curMusic is remembered even while music is off, so turning music on plays it, and switching
 * tracks stops the old one.
 */
package com.ralmenix.Sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Description --音效(sound/)和音乐(music/)
 */
public class GameSound {
	private Sound[] sounds;
	private Music[] musics;
	private int curMusic = -1;// 当前音乐
	private boolean isSoundOpen = true;
	private boolean isMusicOpen = true;

	public void init(String[] soundName, String[] musicName) {
		sounds = new Sound[soundName.length];
		for (int i = 0; i < soundName.length; i++) {
			sounds[i] = Gdx.audio.newSound(Gdx.files.internal("sound/" + soundName[i]));
		}
		musics = new Music[musicName.length];
		for (int i = 0; i < musicName.length; i++) {
			musics[i] = Gdx.audio.newMusic(Gdx.files.internal("music/" + musicName[i]));
			// Looping is set once here; playMusic relies on it.
			musics[i].setLooping(true);
		}
	}

	public void playSound(int id) {
		if (isSoundOpen && sounds != null && id >= 0 && id < sounds.length) {
			// Each call starts a new instance, so repeated plays overlap.
			sounds[id].play();
		}
	}

	public void closeSound(int id) {
		if (sounds != null && id >= 0 && id < sounds.length) {
			sounds[id].stop();
		}
	}

	/**
	 * 播放背景音乐(循环), 同一时间只有一首
	 */
	public void playMusic(int id) {
		if (musics == null || id < 0 || id >= musics.length) {
			return;
		}
		// The old track is stopped, so it starts from the beginning when chosen again.
		if (curMusic != id && curMusic != -1) {
			musics[curMusic].stop();
		}
		curMusic = id;
		// The isPlaying check stops a repeated call from restarting the current track.
		if (isMusicOpen && !musics[id].isPlaying()) {
			musics[id].play();
		}
	}

	public void setSoundOpen(boolean isOpen) {
		isSoundOpen = isOpen;
		if (!isOpen && sounds != null) {
			for (int i = 0; i < sounds.length; i++) {
				sounds[i].stop();
			}
		}
	}

	public void setMusicOpen(boolean isOpen) {
		isMusicOpen = isOpen;
		if (musics == null || curMusic == -1) {
			return;
		}
		if (isOpen) {
			if (!musics[curMusic].isPlaying()) {
				musics[curMusic].play();
			}
		} else {
			// pause, not stop, so turning music back on continues from the same place.
			musics[curMusic].pause();
		}
	}
}
