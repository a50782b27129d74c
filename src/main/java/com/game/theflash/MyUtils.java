/*
 * Offers static helpers for distance, centring an actor's origin, sound and music, and a
 * once-per-day check. Each sound is created on first use and cached by name for the rest of the
 * run. Both sound and music check the switches in Settings only when playback starts.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.brinetor.burger.Settings;

import java.util.Calendar;
import java.util.HashMap;

public class MyUtils {
    private static final HashMap<String, Sound> sounds = new HashMap<String, Sound>();

    public static float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    public static void setCenterOrigin(Actor actor) {
        actor.setOrigin(Align.center);
    }

    // sound/<name>.wav, loaded once
    public static void playSound(String name) {
        // With sound off nothing is loaded either, so a sound is first created only when it is
        // first played with sound on.
        if (!Settings.isSoundOn()) return;
        Sound sound = sounds.get(name);
        if (sound == null) {
            sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + name + ".wav"));
            sounds.put(name, sound);
        }
        sound.play();
    }

    public static void playBgMusic(Music music) {
        if (!Settings.isMusicOn()) return;
        music.setLooping(true);
        music.play();
    }

    public static void stopMusic(Music music) {
        music.stop();
    }

    /** True once per new local day: stores today's local midnight (seconds) under last_login_time. */
    public static boolean shouldUpdateLoginDays() {
        Calendar c = Calendar.getInstance();
        // Local midnight is found by subtracting the elapsed hours, minutes and seconds. At
        // 13:05:20 that is 13*3600 + 5*60 + 20 = 47120 seconds back.
        long today = c.getTimeInMillis() / 1000 - c.get(Calendar.HOUR_OF_DAY) * 3600
                - c.get(Calendar.MINUTE) * 60 - c.get(Calendar.SECOND);
        // Counts whole days since the stored midnight. The default of 0 makes the first ever call
        // return true.
        if ((today - Settings.prefs.getLong("last_login_time", 0)) / (3600 * 24) >= 1) {
            Settings.prefs.putLong("last_login_time", today).flush();
            return true;
        }
        return false;
    }
}
