/*
 * Robolectric tests that drive MainActivity through its views and check the pads, kit tabs,
 * metronome, volume bar, recorder and exit paths. Each test either calls launch() or builds the
 * activity itself, and that sets the shared activity field every helper below reads, so the
 * helpers work only after it. Views are found by their id name so loops can build names such as b1
 * to b64, and drawables are told apart by the resource id Robolectric records for them. Private
 * fields are read by reflection, and sound and recording state comes from Robolectric's
 * MediaPlayer and MediaRecorder shadows rather than from real audio.
 */
package com.co.in.producrbeatmaker;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced by every launch, so a test that launches twice checks the second activity only.
     */
    private MainActivity activity;

    /**
     * setup() runs the whole start-up lifecycle through resume, so views, players and listeners
     * exist before any click.
     */
    private MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /**
     * Resolves the numeric id from its name at run time, which lets the tests loop over pads and
     * tabs by building strings.
     */
    private View view(String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /**
     * Gives the resolved colour int, so it can be compared directly with getCurrentTextColor().
     */
    private int colour(int id) {
        return activity.getResources().getColor(id);
    }

    /**
     * Robolectric remembers which resource a drawable was inflated from, so play, gif, rec and
     * nrec are compared by id instead of by pixels.
     */
    private static int shownRes(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Reads private members such as mRecorder or beatSoundN; a renamed field throws
     * NoSuchFieldException and fails the test.
     */
    private Object field(String name) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    /**
     * The shadow's state machine shows END after release() and PAUSED after pause(), which the
     * public MediaPlayer API cannot tell apart.
     */
    private static ShadowMediaPlayer.State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    /**
     * Grants on the shadow application, so the activity's own permission check passes from then
     * on; it needs activity to be set already.
     */
    private void grantRecording() {
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void launchShowsKitOneWithIdlePadsAndTheVolumeBarAtTheMusicVolume() throws Exception {
        // Built without running the lifecycle, so the stream volume can be set before the activity
        // reads it while starting.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // Seven differs from the default, so a progress of 7 shows the bar really took the current
        // volume; flags 0 shows no UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        activity = controller.setup().get();

        assertNull(activity.getSupportActionBar());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.metronomeSound);
        // Every one of the 64 pads must already own a player at launch and show the idle play
        // drawable.
        for (int n = 1; n <= 64; n++) {
            assertNotNull("player " + n, field("beatSound" + n));
            assertEquals("pad " + n, R.drawable.play, shownRes(view("b" + n).getBackground()));
        }
        assertEquals(colour(R.color.colorWhite), ((TextView) view("k1")).getCurrentTextColor());
        for (String tab : new String[]{"k2", "k3", "k4", "metronome"}) {
            assertEquals(tab, colour(R.color.colorPrimary), ((TextView) view(tab)).getCurrentTextColor());
        }
        assertEquals(View.VISIBLE, view("kit1").getVisibility());
        for (String kit : new String[]{"kit2", "kit3", "kit4"}) {
            assertEquals(kit, View.GONE, view(kit).getVisibility());
        }
        assertEquals(R.drawable.nrec, shownRes(((ImageView) view("btnRecord")).getDrawable()));
        SeekBar volume = (SeekBar) view("seekbar");
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        assertEquals(7, volume.getProgress());
    }

    @Test
    public void eachKitTabSelectsItselfAndShowsOnlyItsKit() {
        launch();
        // Counts down so each click moves the selection away from the tab selected before it; kit
        // 1, which is selected at launch, comes last.
        for (int selected = 4; selected >= 1; selected--) {
            view("k" + selected).performClick();
            for (int n = 1; n <= 4; n++) {
                int expectedColour = colour(n == selected ? R.color.colorWhite : R.color.colorPrimary);
                assertEquals("tab " + n, expectedColour, ((TextView) view("k" + n)).getCurrentTextColor());
                assertEquals("kit " + n, n == selected ? View.VISIBLE : View.GONE, view("kit" + n).getVisibility());
            }
        }
    }

    @Test
    public void loopingPadStartsItsOwnSoundThenReleasesItOnTheNextTap() {
        launch();
        View pad = view("b37");
        pad.performClick();
        MediaPlayer player = activity.beatSound37;
        // gif is the playing look and play the idle one; the other pad tests use the same pair.
        assertEquals(R.drawable.gif, shownRes(pad.getBackground()));
        assertEquals(R.raw.audio37, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        pad.performClick();
        assertEquals(R.drawable.play, shownRes(pad.getBackground()));
        // END means release() ran, and the field is nulled, so the next start must build a fresh
        // player.
        assertEquals(ShadowMediaPlayer.State.END, state(player));
        assertNull(activity.beatSound37);
    }

    @Test
    public void padOnePlaysOnceAndIsReleasedOnTheNextTap() {
        launch();
        View pad = view("b1");
        pad.performClick();
        MediaPlayer player = activity.beatSound1;
        assertEquals(R.drawable.gif, shownRes(pad.getBackground()));
        assertTrue(player.isPlaying());
        // Unlike pad 37, pad 1 is expected to play once without looping.
        assertFalse(player.isLooping());

        pad.performClick();
        assertEquals(R.drawable.play, shownRes(pad.getBackground()));
        assertEquals(ShadowMediaPlayer.State.END, state(player));
    }

    @Test
    public void padFortyNinePausesAndResumesItsLaunchPlayer() {
        launch();
        // Taken before any click: pad 49 is expected to reuse this launch-time player instead of
        // creating one.
        MediaPlayer launchPlayer = activity.beatSound49;
        View pad = view("b49");
        pad.performClick();
        assertTrue(launchPlayer.isPlaying());
        // Advances the shadow clock by 100 ms so the player's position moves past 0; without it
        // the pausedAt > 0 check would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        pad.performClick();
        assertEquals(R.drawable.play, shownRes(pad.getBackground()));
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(launchPlayer));
        int pausedAt = launchPlayer.getCurrentPosition();
        assertTrue(pausedAt > 0);

        pad.performClick();
        // The same object shows the pause kept the player, and the equal position shows it resumed
        // where it stopped, with no clock advance in between.
        assertSame(launchPlayer, activity.beatSound49);
        assertEquals(R.drawable.gif, shownRes(pad.getBackground()));
        assertTrue(launchPlayer.isPlaying());
        assertEquals(pausedAt, launchPlayer.getCurrentPosition());
    }

    @Test
    public void metronomeLoopsItsClickAndReleasesItOnTheNextTap() {
        launch();
        TextView label = (TextView) view("metronome");
        label.performClick();
        // Read after the click, since the tap may replace the player made at launch.
        MediaPlayer click = activity.metronomeSound;
        assertEquals(R.raw.audiom, shadowOf(click).getSourceResId());
        assertTrue(click.isPlaying());
        assertTrue(click.isLooping());
        assertEquals(colour(R.color.colorWhite), label.getCurrentTextColor());

        label.performClick();
        assertEquals(ShadowMediaPlayer.State.END, state(click));
        assertEquals(colour(R.color.colorPrimary), label.getCurrentTextColor());
    }

    @Test
    public void movingTheVolumeBarSetsTheMusicVolume() {
        launch();
        ((SeekBar) view("seekbar")).setProgress(3);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void recordWithoutPermissionOnlyAsksAndTheGrantIsAcknowledged() throws Exception {
        launch();
        // With no grant the click only asks for permission: no recorder is built and the button
        // keeps its idle drawable.
        view("btnRecord").performClick();
        assertNull(field("mRecorder"));
        assertEquals(R.drawable.nrec, shownRes(((ImageView) view("btnRecord")).getDrawable()));
        assertEquals(MainActivity.REQUEST_AUDIO_PERMISSION_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{RECORD_AUDIO, WRITE_EXTERNAL_STORAGE}, asked);

        // Granted first so the activity's own check agrees with the result array passed next;
        // Robolectric never calls the callback itself, so the test does.
        grantRecording();
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionIsToldAndRecordingDoesNotStart() throws Exception {
        launch();
        view("btnRecord").performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // One denial among two results is enough for the denied message.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());

        view("btnRecord").performClick();
        assertNull(field("mRecorder"));
        // -1 is only the default here, so it shows the counter key was never written when
        // recording could not start.
        assertEquals(-1, activity.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE).getInt(MainActivity.AUDIO_INCREMENT, -1));
    }

    @Test
    public void recordingGoesToTheNextNumberedFileThenStopsAndShowsTheDialog() throws Exception {
        launch();
        grantRecording();
        ImageView record = (ImageView) view("btnRecord");
        record.performClick();
        MediaRecorder recorder = (MediaRecorder) field("mRecorder");
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(R.drawable.rec, shownRes(record.getDrawable()));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, shadow.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, shadow.getAudioEncoder());
        // Fresh preferences give file number 0 under a Producr folder on external storage,
        // recorded as AMR-NB in 3GP from the microphone.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Producr/Producr Beat 0.3gp", shadow.getOutputPath());
        assertTrue(Environment.getExternalStorageDirectory().toPath().resolve("Producr").toFile().isDirectory());
        // The counter is saved when recording starts, not when it stops.
        assertEquals(0, activity.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE).getInt(MainActivity.AUDIO_INCREMENT, -1));

        record.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertNull(field("mRecorder"));
        assertEquals(R.drawable.nrec, shownRes(record.getDrawable()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back is expected to leave the dialog open; only its cancel control closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * The framework's own recorder with no microphone behind it: prepare() opens the output file,
     * and stop() throws as it does when no audio was captured.
     */
    @Implements(MediaRecorder.class)
    public static class ShadowRecorderWithoutAudio {
        /**
         * Only stop() is replaced, so starting a recording works as usual and ending it always
         * fails.
         */
        @Implementation
        protected void stop() {
            throw new RuntimeException("stop failed");
        }
    }

    @Test
    @Config(shadows = ShadowRecorderWithoutAudio.class)
    public void aRecordingThatCannotOpenItsFileOrCapturesNothingLeavesTheRecorderIdle() throws Exception {
        launch();
        grantRecording();
        ImageView record = (ImageView) view("btnRecord");
        File folder = new File(Environment.getExternalStorageDirectory(), "Producr");
        // Turns the Producr folder, which exists after launch, into a plain file, so the recording
        // folder cannot be made and the output file cannot be opened.
        assertTrue(folder.delete() && folder.createNewFile());
        record.performClick();
        assertNull(field("mRecorder"));
        assertEquals(R.drawable.nrec, shownRes(record.getDrawable()));

        // With the blocking file gone the next attempt succeeds; it gets number 1 because the
        // failed attempt above already used 0.
        assertTrue(folder.delete());
        record.performClick();
        assertEquals(R.drawable.rec, shownRes(record.getDrawable()));
        assertTrue(new File(folder, "Producr Beat 1.3gp").exists());
        // stop() throws here, yet the recorder must still be cleared and the empty output file
        // deleted.
        record.performClick();
        assertNull(field("mRecorder"));
        assertEquals(R.drawable.nrec, shownRes(record.getDrawable()));
        assertFalse(new File(folder, "Producr Beat 1.3gp").exists());
    }

    @Test
    public void storedCounterIsReadAtLaunchAndTheNextRecordingTakesTheNumberAfterIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value 4 is stored before launch reads it; the next
        // recording then takes 5 and saves 5.
        context.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE).edit().putInt(MainActivity.AUDIO_INCREMENT, 4).commit();
        launch();
        grantRecording();
        view("btnRecord").performClick();
        assertTrue(shadowOf((MediaRecorder) field("mRecorder")).getOutputPath().endsWith("/Producr/Producr Beat 5.3gp"));
        assertEquals(5, context.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE).getInt(MainActivity.AUDIO_INCREMENT, -1));
    }

    @Test
    public void backAndTheExitControlFinishTheActivityAndEndTheProcess() {
        // Kept so it can be restored in finally; otherwise later tests in the same JVM would still
        // have exit blocked.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Makes System.exit(status) throw instead of ending the JVM; the message carries
                // the status for the check below.
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            launch();
            ArrayList<View> exitControls = new ArrayList<>();
            // The exit control is found by its visible text; exactly one match is required.
            activity.getWindow().getDecorView().findViewsWithText(exitControls, "Exit", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, exitControls.size());
            assertEndsTheProcess(() -> exitControls.get(0).performClick());

            // The first activity is already finishing, so back is tested on a fresh one.
            launch();
            assertEndsTheProcess(() -> activity.onBackPressed());
        } finally {
            System.setSecurityManager(before);
        }
    }

    /**
     * fail() throws AssertionError, which is not a RuntimeException, so a missing exit is not
     * swallowed by the catch. The SecurityException may arrive wrapped by click or lifecycle
     * dispatch, so the loop walks causes until it finds one or runs out; exit 0 must be the
     * message, and finish() must have run before the exit.
     */
    private void assertEndsTheProcess(Runnable action) {
        try {
            action.run();
            fail("the process was not ended");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null && !(cause instanceof SecurityException)) {
                cause = cause.getCause();
            }
            assertEquals("exit 0", cause.getMessage());
        }
        assertTrue(activity.isFinishing());
    }
}
