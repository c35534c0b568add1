/*
 * Stand-in for android-gif-drawable's native GIF decoder (a Robolectric shadow of GifInfoHandle).
 * The real decoder lives in a bundled Android .so that no host JVM loads. This shadow skips that
 * library load and refuses every descriptor, as the real decoder does with a resource it cannot
 * decode, so GifImageView falls back to plain ImageView backgrounds.
 */
package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * Empty, so the native library that the real class loads when it is initialised is never
     * loaded.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        afd.close();
        throw new IOException("no native GIF decoder on this host");
    }
}
