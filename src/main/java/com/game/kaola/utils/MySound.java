package com.game.kaola.utils;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

/**
 * Wraps a Sound and tracks instance ids from play and loop in start order. The oldest is stopped
 * when too many are tracked.
 */
public class MySound {

    private Sound sound;
    private Array<Long> ids;
    private int limit;

    public MySound(Sound s){
        this.sound = s;
        this.ids = new Array<Long>();
        this.limit = 10;
    }

    /**
     * Instances that end on their own are never untracked. They count toward the limit until
     * evicted.
     */
    public long play(){
        limitSounds();

        long play = sound.play();
        ids.add(play);
        return play;
    }

    public long play(float volume) {
        limitSounds();

        long play = sound.play(volume);
        ids.add(play);
        return play;
    }

    public long play(float volume, float pitch, float pan) {
        limitSounds();

        long play = sound.play(volume, pitch, pan);
        ids.add(play);
        return play;
    }

    public long loop () {
        limitSounds();

        long play = sound.loop();
        ids.add(play);
        return play;
    }

    public long loop (float volume) {
        limitSounds();

        long play = sound.loop(volume);
        ids.add(play);
        return play;
    }

    public long loop (float volume, float pitch, float pan) {
        limitSounds();

        long play = sound.loop(volume, pitch, pan);
        ids.add(play);
        return play;
    }

    /**
     * Stops every instance and forgets all tracked ids.
     */
    public void stop () {
        ids.clear();
        sound.stop();
    }

    /**
     * Paused instances stay tracked and still count toward the limit.
     */
    public void pause () {
        sound.pause();
    }

    public void resume () {
        sound.resume();
    }

    public void dispose() {
        sound.dispose();
    }

    /**
     * Ids that are not tracked are still forwarded to the sound.
     */
    public void stop (long soundId) {
        if(ids.contains(soundId, true)) {
            ids.removeValue(soundId, true);
        }

        sound.stop(soundId);
    }

    public void pause (long soundId) {
        sound.pause(soundId);
    }

    public void resume (long soundId) {
        sound.resume(soundId);
    }

    /** Sets whether the given sound instance loops.
     * @param soundId the soundId returned by {@link #play(float)}
     * @param looping whether to enable looping */
    public void setLooping (long soundId, boolean looping) {
        sound.setLooping(soundId, looping);
    }

    /** Sets the pitch multiplier of the given sound instance.
     * @param soundId the soundId returned by {@link #play(float)}
     * @param pitch the pitch multiplier */
    public void setPitch (long soundId, float pitch) {
        sound.setPitch(soundId, pitch);
    }

    public void setVolume (long soundId, float volume) {
        sound.setVolume(soundId, volume);
    }


    /** Sets the pan and volume of the given sound instance.
     *
     * @param soundId the soundId returned by
     *           {@link #play(float)}
     * @param pan a value between -1 (panned left) and 1 (panned right)
     * @param volume the volume of the sound instance */
    public void setPan (long soundId, float pan, float volume) {
        sound.setPan(soundId, pan, volume);
    }

    // Stops the oldest tracked instance once more than the limit are playing
    private void limitSounds() {
        // Runs before the new id is added, so up to limit + 1 ids stay tracked. With 10: at 11,
        // stop the oldest, then add to get 11. Only one is evicted per call, so lowering the limit
        // takes effect gradually.
        if(ids.size > limit) {
            sound.stop(ids.get(0));
            ids.removeIndex(0);
        }
    }

    /**
     * Checked only on the next play or loop.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
