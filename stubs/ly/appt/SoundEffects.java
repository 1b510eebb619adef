// Stand-in for the ly.appt sound library: the launch sound is a ToneGenerator tone.
package ly.appt;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

public class SoundEffects {

    private final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

    public static SoundEffects create(Context context) {
        SoundEffects soundEffects = new SoundEffects();
        soundEffects.toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 1500);
        return soundEffects;
    }

    public void stopLaunchSound() {
        toneGenerator.stopTone();
    }
}
