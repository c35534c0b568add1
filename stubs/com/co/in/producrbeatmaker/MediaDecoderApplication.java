/*
 * Stand-in for the device's media decoder. Robolectric's MediaPlayer reads no sound file and
 * MediaPlayer.create(context, resId) returns null unless media info is registered for the data
 * source android.resource://<package>/<resId>. This Application registers each raw sound with the
 * duration worked out from that sound's own WAV header.
 */
package com.co.in.producrbeatmaker;

import android.app.Application;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class MediaDecoderApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        for (Field field : R.raw.class.getFields()) {
            try {
                int resId = field.getInt(null);
                // Only a duration is registered, with no preparation delay: unlike a device
                // decoder, no audio is decoded, so these players report length and position but
                // make no sound.
                ShadowMediaPlayer.addMediaInfo(
                        DataSource.toDataSource("android.resource://" + getPackageName() + "/" + resId),
                        new ShadowMediaPlayer.MediaInfo(durationMillis(resId), 0));
            } catch (IllegalAccessException | IOException e) {
                throw new IllegalStateException("cannot read raw sound " + field.getName(), e);
            }
        }
    }

    /** Reads the RIFF chunks: the fmt chunk's byte rate and the data chunk's size give the length. */
    private int durationMillis(int resId) throws IOException {
        try (InputStream in = getResources().openRawResource(resId)) {
            DataInputStream wav = new DataInputStream(in);
            wav.skipBytes(12);
            long byteRate = 0;
            while (true) {
                byte[] id = new byte[4];
                wav.readFully(id);
                int size = Integer.reverseBytes(wav.readInt());
                String chunk = new String(id, "US-ASCII");
                if (chunk.equals("data")) {
                    return (int) (size * 1000L / byteRate);
                }
                if (chunk.equals("fmt ")) {
                    wav.skipBytes(8);
                    byteRate = Integer.reverseBytes(wav.readInt()) & 0xffffffffL;
                    size -= 12;
                }
                wav.skipBytes(size + (size & 1));
            }
        }
    }
}
