/*
 * Runs a full-screen beat pad screen with 64 tap pads, four kit tabs, a metronome toggle, a volume
 * bar and a microphone recorder. onCreate builds everything in one pass: it creates the players,
 * wires the views and listeners, and then loads the stored recording number through loadData and
 * updateAudioIncrement. Each pad keeps three pieces of state that are tied together by its number:
 * a player field, a view and a Boolean flag. A tap reads the flag to decide whether to start or
 * stop that pad, so most pads toggle a sample on and off. The record button goes through
 * CheckPermissions or RequestPermissions and then writes a numbered 3gp file under the Producr
 * folder. saveData stores the counter before each recording so that numbering continues across
 * launches.
 */
package com.co.in.producrbeatmaker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Keeps all per-pad state in separately named fields instead of collections. Pad N always pairs
 * beatSoundN, beatPadN and beatPadNPlaying. Adding or renumbering a pad means changing the field
 * lists, the lookups, the background setup and the listener together.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Player for the metronome sample. After a toggle it is non-null while the metronome is on and
     * null once it is turned off. Touch it only behind the metronomePlaying check, because the off
     * branch releases it and nulls it.
     */
    MediaPlayer metronomeSound;

    /**
     * The record button. Its image shows the recording state: nrec while idle and rec while
     * recording.
     */
    ImageView startbtn;
    /**
     * Chooses whether a tap on startbtn starts or stops a recording. It becomes true only after
     * the permission check passes on a start tap. The prepare failure path resets it to false, so
     * the next tap tries a fresh start instead of stopping a recorder that never ran.
     */
    Boolean recPress = false;
    Boolean rPlay = false;

    /**
     * Both are filled in initControls. If anything there throws, the catch leaves them as they
     * were and the seek bar never changes the volume.
     */
    private SeekBar volumeSeekbar = null;
    private AudioManager audioManager = null;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. A
     * result with any other code falls through the switch and does nothing.
     */
    public static final int REQUEST_AUDIO_PERMISSION_CODE = 1;
    /**
     * A new recorder is created on every recording start. It is released and set to null either on
     * stop or when prepare fails, so a non-null value means a recording session is open.
     */
    private MediaRecorder mRecorder;
    private static final String LOG_TAG = "AudioRecording";
    /**
     * Full path of the current or most recent recording. The stop branch uses it to delete the
     * file when stop throws. The field is static, so every instance of this activity shares it.
     */
    private static String mFileName = null;
    private MediaPlayer mPlayer;
    /**
     * Preference file name and key shared by saveData and loadData. Both must use the same pair,
     * or the counter falls back to its default and file numbers start over.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String AUDIO_INCREMENT = "float";
    /**
     * audioIncrement is the number of the most recent recording. storedIncrement only carries the
     * stored value from loadData to updateAudioIncrement.
     */
    private int storedIncrement;int audioIncrement;
    /**
     * The text colour of these labels doubles as state. The selected kit tab, or the metronome
     * while it runs, is white; everything else uses colorPrimary.
     */
    TextView kitTab1,kitTab2,kitTab3,kitTab4,metronome;
    /**
     * kit1 to kit4 are the pad groups that the four tabs switch between. Each tap leaves exactly
     * one of them visible.
     */
    LinearLayout kit1,kit2,kit3,kit4; private Button playbtn,stopplay;private Button stopbtn;

    /**
     * One player per pad; pad N plays raw resource audioN. All 64 are created in onCreate. Every
     * pad except 49 replaces its player with a new instance on each start and releases it on stop.
     * Pad 49 keeps using the instance created in onCreate.
     */
    MediaPlayer beatSound1,beatSound2,beatSound3,beatSound4,beatSound5,beatSound6,beatSound7,beatSound8,beatSound9,beatSound10,
                beatSound11,beatSound12,beatSound13,beatSound14,beatSound15,beatSound16,beatSound17,beatSound18,beatSound19,beatSound20,
                beatSound21,beatSound22,beatSound23,beatSound24,beatSound25,beatSound26,beatSound27,beatSound28,beatSound29,beatSound30,
                beatSound31,beatSound32,beatSound33,beatSound34,beatSound35,beatSound36,beatSound37,beatSound38,beatSound39,beatSound40,
                beatSound41,beatSound42,beatSound43,beatSound44,beatSound45,beatSound46,beatSound47,beatSound48,beatSound49,beatSound50,
                beatSound51,beatSound52,beatSound53,beatSound54,beatSound55,beatSound56,beatSound57,beatSound58,beatSound59,beatSound60,
                beatSound61,beatSound62,beatSound63,beatSound64
                ;
    /**
     * Pad views looked up from ids b1 to b64. The background drawable shows the pad's state: play
     * while idle and gif while its sample is active.
     */
    GifImageView beatPad1,beatPad2,beatPad3,beatPad4,beatPad5,beatPad6,beatPad7,beatPad8 ,beatPad9,beatPad10,
            beatPad11,beatPad12,beatPad13,beatPad14,beatPad15,beatPad16,beatPad17,beatPad18,beatPad19,beatPad20,
            beatPad21,beatPad22,beatPad23,beatPad24,beatPad25,beatPad26,beatPad27,beatPad28,beatPad29,beatPad30,
            beatPad31,beatPad32,beatPad33,beatPad34,beatPad35,beatPad36,beatPad37,beatPad38,beatPad39,beatPad40,
            beatPad41,beatPad42,beatPad43,beatPad44,beatPad45,beatPad46,beatPad47,beatPad48,beatPad49,beatPad50,
            beatPad51,beatPad52,beatPad53,beatPad54,beatPad55,beatPad56,beatPad57,beatPad58,beatPad59,beatPad60,
            beatPad61,beatPad62,beatPad63,beatPad64;


    /**
     * Per-pad on/off flags, plus metronomePlaying for the metronome. Each flag is the only record
     * of whether its player is live. The off branch calls release on the player, so a flag must
     * never be true while its player field is null; the flag and the field are always changed
     * together in one branch.
     */
    Boolean beatPad1Playing = false,beatPad2Playing = false,beatPad3Playing = false,beatPad4Playing = false,beatPad5Playing = false,beatPad6Playing = false,beatPad7Playing = false,beatPad8Playing = false,beatPad9Playing = false,beatPad10Playing = false,
            beatPad11Playing = false,beatPad12Playing = false,beatPad13Playing = false,beatPad14Playing = false,beatPad15Playing = false,beatPad16Playing = false,beatPad17Playing = false,beatPad18Playing = false,beatPad19Playing = false,beatPad20Playing = false,
            beatPad21Playing = false,beatPad22Playing = false,beatPad23Playing = false,beatPad24Playing = false,beatPad25Playing = false,beatPad26Playing = false,beatPad27Playing = false,beatPad28Playing = false,beatPad29Playing = false,beatPad30Playing = false,
            beatPad31Playing = false,beatPad32Playing = false,beatPad33Playing = false,beatPad34Playing = false,beatPad35Playing = false,beatPad36Playing = false,beatPad37Playing = false,beatPad38Playing = false,beatPad39Playing = false,beatPad40Playing = false,
            beatPad41Playing = false,beatPad42Playing = false,beatPad43Playing = false,beatPad44Playing = false,beatPad45Playing = false,beatPad46Playing = false,beatPad47Playing = false,beatPad48Playing = false,beatPad49Playing = false,beatPad50Playing = false,
            beatPad51Playing = false,beatPad52Playing = false,beatPad53Playing = false,beatPad54Playing = false,beatPad55Playing = false,beatPad56Playing = false,beatPad57Playing = false,beatPad58Playing = false,beatPad59Playing = false,beatPad60Playing = false,
            beatPad61Playing = false,beatPad62Playing = false,beatPad63Playing = false,beatPad64Playing = false,
    metronomePlaying = false
    ;

    /**
     * Sets up the whole screen once: players, window flags, layout, volume bar, record button and
     * dialog, kit tabs, metronome and the 64 pads, then the stored recording number. No listener
     * can fire until this method returns, so the order in which the listeners are registered does
     * not matter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Routes the hardware volume keys to the music stream. That is the same stream the seek
        // bar changes in initControls, so the keys and the bar control the same level that the pad
        // samples play at.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // MediaPlayer.create returns a player that is already prepared, so start can be called on
        // it directly. Each call loads one raw resource, which means 65 players exist together
        // from this point on.
        metronomeSound = MediaPlayer.create(MainActivity.this, R.raw.audiom);
        beatSound1 = MediaPlayer.create(MainActivity.this, R.raw.audio1);
        beatSound2 = MediaPlayer.create(MainActivity.this, R.raw.audio2);
        beatSound3 = MediaPlayer.create(MainActivity.this, R.raw.audio3);
        beatSound4 = MediaPlayer.create(MainActivity.this, R.raw.audio4);
        beatSound5 = MediaPlayer.create(MainActivity.this, R.raw.audio5);
        beatSound6 = MediaPlayer.create(MainActivity.this, R.raw.audio6);
        beatSound7 = MediaPlayer.create(MainActivity.this, R.raw.audio7);
        beatSound8 = MediaPlayer.create(MainActivity.this, R.raw.audio8);
        beatSound9 = MediaPlayer.create(MainActivity.this, R.raw.audio9);
        beatSound10 = MediaPlayer.create(MainActivity.this, R.raw.audio10);
        beatSound11 = MediaPlayer.create(MainActivity.this, R.raw.audio11);
        beatSound12 = MediaPlayer.create(MainActivity.this, R.raw.audio12);
        beatSound13 = MediaPlayer.create(MainActivity.this, R.raw.audio13);
        beatSound14 = MediaPlayer.create(MainActivity.this, R.raw.audio14);
        beatSound15 = MediaPlayer.create(MainActivity.this, R.raw.audio15);
        beatSound16 = MediaPlayer.create(MainActivity.this, R.raw.audio16);
        beatSound17 = MediaPlayer.create(MainActivity.this, R.raw.audio17);
        beatSound18 = MediaPlayer.create(MainActivity.this, R.raw.audio18);
        beatSound19 = MediaPlayer.create(MainActivity.this, R.raw.audio19);
        beatSound20 = MediaPlayer.create(MainActivity.this, R.raw.audio20);
        beatSound21 = MediaPlayer.create(MainActivity.this, R.raw.audio21);
        beatSound22 = MediaPlayer.create(MainActivity.this, R.raw.audio22);
        beatSound23 = MediaPlayer.create(MainActivity.this, R.raw.audio23);
        beatSound24 = MediaPlayer.create(MainActivity.this, R.raw.audio24);
        beatSound25 = MediaPlayer.create(MainActivity.this, R.raw.audio25);
        beatSound26 = MediaPlayer.create(MainActivity.this, R.raw.audio26);
        beatSound27 = MediaPlayer.create(MainActivity.this, R.raw.audio27);
        beatSound28 = MediaPlayer.create(MainActivity.this, R.raw.audio28);
        beatSound29 = MediaPlayer.create(MainActivity.this, R.raw.audio29);
        beatSound30 = MediaPlayer.create(MainActivity.this, R.raw.audio30);
        beatSound31 = MediaPlayer.create(MainActivity.this, R.raw.audio31);
        beatSound32 = MediaPlayer.create(MainActivity.this, R.raw.audio32);
        beatSound33 = MediaPlayer.create(MainActivity.this, R.raw.audio33);
        beatSound34 = MediaPlayer.create(MainActivity.this, R.raw.audio34);
        beatSound35 = MediaPlayer.create(MainActivity.this, R.raw.audio35);
        beatSound36 = MediaPlayer.create(MainActivity.this, R.raw.audio36);
        beatSound37 = MediaPlayer.create(MainActivity.this, R.raw.audio37);
        beatSound38 = MediaPlayer.create(MainActivity.this, R.raw.audio38);
        beatSound39 = MediaPlayer.create(MainActivity.this, R.raw.audio39);
        beatSound40 = MediaPlayer.create(MainActivity.this, R.raw.audio40);
        beatSound41 = MediaPlayer.create(MainActivity.this, R.raw.audio41);
        beatSound42 = MediaPlayer.create(MainActivity.this, R.raw.audio42);
        beatSound43 = MediaPlayer.create(MainActivity.this, R.raw.audio43);
        beatSound44 = MediaPlayer.create(MainActivity.this, R.raw.audio44);
        beatSound45 = MediaPlayer.create(MainActivity.this, R.raw.audio45);
        beatSound46 = MediaPlayer.create(MainActivity.this, R.raw.audio46);
        beatSound47 = MediaPlayer.create(MainActivity.this, R.raw.audio47);
        beatSound48 = MediaPlayer.create(MainActivity.this, R.raw.audio48);
        beatSound49 = MediaPlayer.create(MainActivity.this, R.raw.audio49);
        beatSound50 = MediaPlayer.create(MainActivity.this, R.raw.audio50);
        beatSound51 = MediaPlayer.create(MainActivity.this, R.raw.audio51);
        beatSound52 = MediaPlayer.create(MainActivity.this, R.raw.audio52);
        beatSound53 = MediaPlayer.create(MainActivity.this, R.raw.audio53);
        beatSound54 = MediaPlayer.create(MainActivity.this, R.raw.audio54);
        beatSound55 = MediaPlayer.create(MainActivity.this, R.raw.audio55);
        beatSound56 = MediaPlayer.create(MainActivity.this, R.raw.audio56);
        beatSound57 = MediaPlayer.create(MainActivity.this, R.raw.audio57);
        beatSound58 = MediaPlayer.create(MainActivity.this, R.raw.audio58);
        beatSound59 = MediaPlayer.create(MainActivity.this, R.raw.audio59);
        beatSound60 = MediaPlayer.create(MainActivity.this, R.raw.audio60);
        beatSound61 = MediaPlayer.create(MainActivity.this, R.raw.audio61);
        beatSound62 = MediaPlayer.create(MainActivity.this, R.raw.audio62);
        beatSound63 = MediaPlayer.create(MainActivity.this, R.raw.audio63);
        beatSound64 = MediaPlayer.create(MainActivity.this, R.raw.audio64);

        // Window features must be requested before any content is set. This call has to stay above
        // setContentView, because requesting a feature after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the pad grid and controls fill the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        // Must come after setContentView because it looks up the seek bar by id. Called earlier,
        // findViewById would return null, and the catch inside initControls would hide the
        // resulting exception.
        initControls();


        // The dialog is built once and reused. The record handler shows it after every stop, and
        // only its cancel button closes it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_box, null);

        final Button cancel = view.findViewById(R.id.cancel);

        dialogBuilder.setView(view);
        final AlertDialog alertDialog = dialogBuilder.create();
        // Not cancelable, so the back key and touches outside the dialog leave it open. The cancel
        // listener below is the only path that dismisses it.
        alertDialog.setCancelable(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

            }
        });


        startbtn = findViewById(R.id.btnRecord);

        // Starts with the idle icon. The record handler switches to rec when recording begins and
        // back to nrec when it stops or when prepare fails.
        startbtn.setImageDrawable(getResources().getDrawable(R.drawable.nrec));

        // Creates the Producr directory; each recording start creates it again if storage
        // permission came later or the directory was removed.
        File recordingsDir = new File(Environment.getExternalStorageDirectory(), "Producr");
        // mkdirs reports failure by returning false, not by throwing, and the result is not
        // checked. If the folder still cannot be created, the prepare call in the record handler
        // fails and its catch restores the idle state.
        if (!recordingsDir.exists()) {recordingsDir.mkdirs();}

        // One handler both starts and stops recording, and recPress picks the branch. A start tap
        // passes through the permission check; a stop tap does not.
        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!recPress)
                {
                    // Needs both the microphone and the storage permission. If either is missing,
                    // this tap only asks for them, and the user has to tap again after granting to
                    // actually record.
                    if(CheckPermissions())
                    {
                        // The flag and icon flip before prepare so the button shows recording at
                        // once. The prepare catch below undoes both if preparing fails.
                        recPress = true;
                        startbtn.setImageDrawable(getResources().getDrawable(R.drawable.rec));
                        mRecorder = new MediaRecorder();
                        // MediaRecorder needs its calls in a fixed order: audio source, then
                        // output format, then encoder, then output file, then prepare, then start.
                        // Calling any of them out of that order throws IllegalStateException.
                        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                        // Each recording gets the next number, persisted across launches
                        audioIncrement ++;
                        // The new number is stored before prepare runs. If prepare fails, that
                        // number stays used, and the next successful recording takes the one after
                        // it.
                        saveData();

                        // Example: with audioIncrement at 3 the path becomes the external storage
                        // root followed by "/Producr/Producr Beat 3.3gp", the container the output
                        // format writes.
                        mFileName = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Producr/";
                        // Several recordings with the same number never happen within one install,
                        // because the counter only goes up. Clearing app data, however, resets it
                        // to the default and reuses old file names.
                        mFileName += "Producr Beat ";
                        mFileName += audioIncrement;
                        mFileName += ".3gp";

                        recordingsDir.mkdirs();
                        // The recorder writes to this exact path. The stop branch later reuses
                        // mFileName, so the field must keep this value until that recording is
                        // stopped.
                        mRecorder.setOutputFile(mFileName);
                        try {
                            // prepare opens the output file and sets up the encoder. An
                            // IOException here means the file at mFileName could not be opened for
                            // writing.
                            mRecorder.prepare();
                        } catch (IOException e) {
                            Log.e(LOG_TAG, "prepare() failed");
                            // Releasing the recorder, nulling it and resetting recPress return the
                            // button to the idle state, so the next tap starts a fresh attempt.
                            // The return skips start, which would throw on a recorder that was
                            // never prepared.
                            mRecorder.release();
                            mRecorder = null;
                            recPress = false;
                            startbtn.setImageDrawable(getResources().getDrawable(R.drawable.nrec));
                            return;
                        }

                        // Recording continues until the next tap on startbtn takes the stop
                        // branch.
                        mRecorder.start();
                    }
                    else
                    {
                        // The answer comes back later in onRequestPermissionsResult. Nothing is
                        // recorded on this tap.
                        RequestPermissions();
                    }
                }
                else
                {
                    // The icon and flag go back to idle before stop is called, so the button ends
                    // up idle even when stop throws.
                    startbtn.setImageDrawable(getResources().getDrawable(R.drawable.nrec));
                    recPress = false;

                    try {
                        // stop throws RuntimeException when it is called so soon after start that
                        // no audio data has been received yet.
                        mRecorder.stop();
                    } catch (RuntimeException e) {
                        // No audio was captured, so the file left behind is not a valid recording.
                        Log.e(LOG_TAG, "stop() failed");
                        new File(mFileName).delete();
                    }
                    // Runs whether stop succeeded or threw, so the recorder is always freed.
                    // Nulling the field marks the session as closed before the dialog appears.
                    mRecorder.release();
                    mRecorder = null;

                    // Shown after every stop, including one whose file was just deleted because
                    // stop failed.
                    alertDialog.show();
                }
            }
        });

        // Reads the counter after the record listener is registered. That is enough, because the
        // listener only uses audioIncrement when tapped, and no tap can arrive before onCreate
        // finishes.
        loadData();
        updateAudioIncrement();


        // Kit tab labels and the metronome label. Their colours are set here for launch and then
        // changed only by the tab and metronome listeners.
        kitTab1 = findViewById(R.id.k1);
        kitTab2 = findViewById(R.id.k2);
        kitTab3 = findViewById(R.id.k3);
        kitTab4 = findViewById(R.id.k4);
        metronome = findViewById(R.id.metronome);

        // At launch, kit tab 1 is highlighted and the metronome shows its off colour. This code
        // sets no kit visibility, so the layout's own visibility values apply until a tab is
        // tapped.
        kitTab1.setTextColor(getResources().getColor(R.color.colorWhite));
        kitTab2.setTextColor(getResources().getColor(R.color.colorPrimary));
        kitTab3.setTextColor(getResources().getColor(R.color.colorPrimary));
        kitTab4.setTextColor(getResources().getColor(R.color.colorPrimary));
        metronome.setTextColor(getResources().getColor(R.color.colorPrimary));

        kit1 = findViewById(R.id.kit1);
        kit2 = findViewById(R.id.kit2);
        kit3 = findViewById(R.id.kit3);
        kit4 = findViewById(R.id.kit4);

        // Every tab listener follows the same rule: its own tab turns white and the other three
        // colorPrimary, and its own kit becomes VISIBLE while the other three become GONE. GONE
        // also frees the layout space of the hidden kits, so the visible kit fills the area.
        kitTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kitTab1.setTextColor(getResources().getColor(R.color.colorWhite));
                kitTab2.setTextColor(getResources().getColor(R.color.colorPrimary));
                kitTab3.setTextColor(getResources().getColor(R.color.colorPrimary));
                kitTab4.setTextColor(getResources().getColor(R.color.colorPrimary));

                kit1.setVisibility(View.VISIBLE);
                kit2.setVisibility(View.GONE);
                kit3.setVisibility(View.GONE);
                kit4.setVisibility(View.GONE);
            }
        });
        // Switching kits only changes views. The players and flags of pads in a hidden kit are
        // left alone, so their loops keep playing and can be stopped once that kit is shown again.
        kitTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kitTab1.setTextColor(getResources().getColor(R.color.colorPrimary));
                kitTab2.setTextColor(getResources().getColor(R.color.colorWhite));
                kitTab3.setTextColor(getResources().getColor(R.color.colorPrimary));
                kitTab4.setTextColor(getResources().getColor(R.color.colorPrimary));

                kit1.setVisibility(View.GONE);
                kit2.setVisibility(View.VISIBLE);
                kit3.setVisibility(View.GONE);
                kit4.setVisibility(View.GONE);
            }
        });
        // The metronome label is not touched by any tab, so switching kits does not change its on
        // or off colour.
        kitTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kitTab1.setTextColor(getResources().getColor(R.color.colorPrimary));
                kitTab2.setTextColor(getResources().getColor(R.color.colorPrimary));
                kitTab3.setTextColor(getResources().getColor(R.color.colorWhite));
                kitTab4.setTextColor(getResources().getColor(R.color.colorPrimary));

                kit1.setVisibility(View.GONE);
                kit2.setVisibility(View.GONE);
                kit3.setVisibility(View.VISIBLE);
                kit4.setVisibility(View.GONE);
            }
        });
        // Same switch as the other tabs, with kit4 left as the only visible group.
        kitTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kitTab1.setTextColor(getResources().getColor(R.color.colorPrimary));
                kitTab2.setTextColor(getResources().getColor(R.color.colorPrimary));
                kitTab3.setTextColor(getResources().getColor(R.color.colorPrimary));
                kitTab4.setTextColor(getResources().getColor(R.color.colorWhite));

                kit1.setVisibility(View.GONE);
                kit2.setVisibility(View.GONE);
                kit3.setVisibility(View.GONE);
                kit4.setVisibility(View.VISIBLE);
            }
        });

        // Ids b1 to b64 map one to one onto beatPad1 to beatPad64. A pad's number also picks its
        // player field, its flag and its raw resource in the listeners below.
        beatPad1 = findViewById(R.id.b1);
        beatPad2 = findViewById(R.id.b2);
        beatPad3 = findViewById(R.id.b3);
        beatPad4 = findViewById(R.id.b4);
        beatPad5 = findViewById(R.id.b5);
        beatPad6 = findViewById(R.id.b6);
        beatPad7 = findViewById(R.id.b7);
        beatPad8 = findViewById(R.id.b8);
        beatPad9 = findViewById(R.id.b9);
        beatPad10 = findViewById(R.id.b10);
        beatPad11 = findViewById(R.id.b11);
        beatPad12 = findViewById(R.id.b12);
        beatPad13 = findViewById(R.id.b13);
        beatPad14 = findViewById(R.id.b14);
        beatPad15 = findViewById(R.id.b15);
        beatPad16 = findViewById(R.id.b16);
        beatPad17 = findViewById(R.id.b17);
        beatPad18 = findViewById(R.id.b18);
        beatPad19 = findViewById(R.id.b19);
        beatPad20 = findViewById(R.id.b20);
        beatPad21 = findViewById(R.id.b21);
        beatPad22 = findViewById(R.id.b22);
        beatPad23 = findViewById(R.id.b23);
        beatPad24 = findViewById(R.id.b24);
        beatPad25 = findViewById(R.id.b25);
        beatPad26 = findViewById(R.id.b26);
        beatPad27 = findViewById(R.id.b27);
        beatPad28 = findViewById(R.id.b28);
        beatPad29 = findViewById(R.id.b29);
        beatPad30 = findViewById(R.id.b30);
        beatPad31 = findViewById(R.id.b31);
        beatPad32 = findViewById(R.id.b32);
        beatPad33 = findViewById(R.id.b33);
        beatPad34 = findViewById(R.id.b34);
        beatPad35 = findViewById(R.id.b35);
        beatPad36 = findViewById(R.id.b36);
        beatPad37 = findViewById(R.id.b37);
        beatPad38 = findViewById(R.id.b38);
        beatPad39 = findViewById(R.id.b39);
        beatPad40 = findViewById(R.id.b40);
        beatPad41 = findViewById(R.id.b41);
        beatPad42 = findViewById(R.id.b42);
        beatPad43 = findViewById(R.id.b43);
        beatPad44 = findViewById(R.id.b44);
        beatPad45 = findViewById(R.id.b45);
        beatPad46 = findViewById(R.id.b46);
        beatPad47 = findViewById(R.id.b47);
        beatPad48 = findViewById(R.id.b48);
        beatPad49 = findViewById(R.id.b49);
        beatPad50 = findViewById(R.id.b50);
        beatPad51 = findViewById(R.id.b51);
        beatPad52 = findViewById(R.id.b52);
        beatPad53 = findViewById(R.id.b53);
        beatPad54 = findViewById(R.id.b54);
        beatPad55 = findViewById(R.id.b55);
        beatPad56 = findViewById(R.id.b56);
        beatPad57 = findViewById(R.id.b57);
        beatPad58 = findViewById(R.id.b58);
        beatPad59 = findViewById(R.id.b59);
        beatPad60 = findViewById(R.id.b60);
        beatPad61 = findViewById(R.id.b61);
        beatPad62 = findViewById(R.id.b62);
        beatPad63 = findViewById(R.id.b63);
        beatPad64 = findViewById(R.id.b64);




        // Every pad starts with the play background, which matches its flag starting as false. The
        // listeners switch between play and gif so that the background always mirrors the flag.
        beatPad1.setBackgroundResource(R.drawable.play);
        beatPad2.setBackgroundResource(R.drawable.play);
        beatPad3.setBackgroundResource(R.drawable.play);
        beatPad4.setBackgroundResource(R.drawable.play);
        beatPad5.setBackgroundResource(R.drawable.play);
        beatPad6.setBackgroundResource(R.drawable.play);
        beatPad7.setBackgroundResource(R.drawable.play);
        beatPad8.setBackgroundResource(R.drawable.play);
        beatPad9.setBackgroundResource(R.drawable.play);
        beatPad10.setBackgroundResource(R.drawable.play);
        beatPad11.setBackgroundResource(R.drawable.play);
        beatPad12.setBackgroundResource(R.drawable.play);
        beatPad13.setBackgroundResource(R.drawable.play);
        beatPad14.setBackgroundResource(R.drawable.play);
        beatPad15.setBackgroundResource(R.drawable.play);
        beatPad16.setBackgroundResource(R.drawable.play);
        beatPad17.setBackgroundResource(R.drawable.play);
        beatPad18.setBackgroundResource(R.drawable.play);
        beatPad19.setBackgroundResource(R.drawable.play);
        beatPad20.setBackgroundResource(R.drawable.play);
        beatPad21.setBackgroundResource(R.drawable.play);
        beatPad22.setBackgroundResource(R.drawable.play);
        beatPad23.setBackgroundResource(R.drawable.play);
        beatPad24.setBackgroundResource(R.drawable.play);
        beatPad25.setBackgroundResource(R.drawable.play);
        beatPad26.setBackgroundResource(R.drawable.play);
        beatPad27.setBackgroundResource(R.drawable.play);
        beatPad28.setBackgroundResource(R.drawable.play);
        beatPad29.setBackgroundResource(R.drawable.play);
        beatPad30.setBackgroundResource(R.drawable.play);
        beatPad31.setBackgroundResource(R.drawable.play);
        beatPad32.setBackgroundResource(R.drawable.play);
        beatPad33.setBackgroundResource(R.drawable.play);
        beatPad34.setBackgroundResource(R.drawable.play);
        beatPad35.setBackgroundResource(R.drawable.play);
        beatPad36.setBackgroundResource(R.drawable.play);
        beatPad37.setBackgroundResource(R.drawable.play);
        beatPad38.setBackgroundResource(R.drawable.play);
        beatPad39.setBackgroundResource(R.drawable.play);
        beatPad40.setBackgroundResource(R.drawable.play);
        beatPad41.setBackgroundResource(R.drawable.play);
        beatPad42.setBackgroundResource(R.drawable.play);
        beatPad43.setBackgroundResource(R.drawable.play);
        beatPad44.setBackgroundResource(R.drawable.play);
        beatPad45.setBackgroundResource(R.drawable.play);
        beatPad46.setBackgroundResource(R.drawable.play);
        beatPad47.setBackgroundResource(R.drawable.play);
        beatPad48.setBackgroundResource(R.drawable.play);
        beatPad49.setBackgroundResource(R.drawable.play);
        beatPad50.setBackgroundResource(R.drawable.play);
        beatPad51.setBackgroundResource(R.drawable.play);
        beatPad52.setBackgroundResource(R.drawable.play);
        beatPad53.setBackgroundResource(R.drawable.play);
        beatPad54.setBackgroundResource(R.drawable.play);
        beatPad55.setBackgroundResource(R.drawable.play);
        beatPad56.setBackgroundResource(R.drawable.play);
        beatPad57.setBackgroundResource(R.drawable.play);
        beatPad58.setBackgroundResource(R.drawable.play);
        beatPad59.setBackgroundResource(R.drawable.play);
        beatPad60.setBackgroundResource(R.drawable.play);
        beatPad61.setBackgroundResource(R.drawable.play);
        beatPad62.setBackgroundResource(R.drawable.play);
        beatPad63.setBackgroundResource(R.drawable.play);
        beatPad64.setBackgroundResource(R.drawable.play);


        // Toggles a looping click. Turning it on creates, loops and starts a new player; turning
        // it off releases the player and sets the field to null.
        metronome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (!metronomePlaying){
                metronome.setTextColor(getResources().getColor(R.color.colorWhite));
                metronomePlaying = true;
                // A new player is needed every time, because the previous one was released on the
                // last off tap and a released player cannot be started again.
                metronomeSound = MediaPlayer.create(MainActivity.this, R.raw.audiom);
                // Looping is set so the click repeats without stopping until the next tap turns
                // the metronome off.
                metronomeSound.setLooping(true);
                metronomeSound.start();
            } else{
                metronome.setTextColor(getResources().getColor(R.color.colorPrimary));
                metronomePlaying = false;
                // release stops the sound at once and frees the player. The null that follows
                // makes the next on tap go through create again.
                metronomeSound.release();
                metronomeSound = null;
            }
            }
        });

        // Pad 1 creates a new player on each start like most pads, but it never sets looping, so
        // its sample plays through once. The flag stays true and the gif stays up until the pad is
        // tapped again, which releases the player.
        beatPad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!beatPad1Playing){

                    beatPad1.setBackgroundResource(R.drawable.gif);
                    beatPad1Playing = true;
                    beatSound1 = MediaPlayer.create(MainActivity.this, R.raw.audio1);
                    // Both branches end by calling start on the player created just above.
                    if (beatSound1.getDuration() == 7000){
                        beatSound1.seekTo(0);
                        beatSound1.start();
                    }else{
                        beatSound1.start();
                    }
                }else{
                    beatPad1.setBackgroundResource(R.drawable.play);
                    beatPad1Playing = false;
                    // This branch only runs while the flag is true, which happens only after the
                    // start branch assigned a new player, so beatSound1 holds that player here.
                    beatSound1.release();
                    beatSound1 = null;
                }
            }
        });



        // Pads 2 to 20 start the new player first and turn on looping afterwards. Looping can be
        // switched on while a player is already playing, so the sample still repeats until the
        // next tap releases it.
        beatPad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag alone picks the branch. False means this pad holds no live player, and
                // true means the player from the last start is still held and playing.
                if (!beatPad2Playing){
                    beatPad2.setBackgroundResource(R.drawable.gif);
                    beatPad2Playing = true;
                    beatSound2 = MediaPlayer.create(MainActivity.this, R.raw.audio2);
                    beatSound2.start();
                    beatSound2.setLooping(true);
                }else{
                    beatPad2.setBackgroundResource(R.drawable.play);
                    beatPad2Playing = false;
                    // release stops the sound immediately and frees the player's native resources.
                    // Nulling the field drops the reference, so the next start creates a brand-new
                    // player that begins at the start of the sample.
                    beatSound2.release();
                    beatSound2 = null;
                }
            }
        });
        // Pads are independent: each uses only its own flag, view and player, so any number of
        // loops can play over one another at the same time.
        beatPad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad3Playing){
                    beatPad3.setBackgroundResource(R.drawable.gif);
                    beatPad3Playing = true;
                    beatSound3 = MediaPlayer.create(MainActivity.this, R.raw.audio3);
                    beatSound3.start();
                    beatSound3.setLooping(true);
                }else{
                    beatPad3.setBackgroundResource(R.drawable.play);
                    beatPad3Playing = false;
                    beatSound3.release();
                    beatSound3 = null;
                }
            }
        });
        // Two quick taps run the start and stop branches one after the other. The player created
        // by the first tap is released by the second, so no player is left behind.
        beatPad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad4Playing){
                    beatPad4.setBackgroundResource(R.drawable.gif);
                    beatPad4Playing = true;
                    beatSound4 = MediaPlayer.create(MainActivity.this, R.raw.audio4);
                    beatSound4.start();
                    beatSound4.setLooping(true);
                }else{
                    beatPad4.setBackgroundResource(R.drawable.play);
                    beatPad4Playing = false;
                    beatSound4.release();
                    beatSound4 = null;
                }
            }
        });
        beatPad5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad5Playing){
                    beatPad5.setBackgroundResource(R.drawable.gif);
                    beatPad5Playing = true;
                    beatSound5 = MediaPlayer.create(MainActivity.this, R.raw.audio5);
                    beatSound5.start();
                    beatSound5.setLooping(true);
                }else{
                    beatPad5.setBackgroundResource(R.drawable.play);
                    beatPad5Playing = false;
                    beatSound5.release();
                    beatSound5 = null;
                }
            }
        });
        // Restarting a pad always begins at the start of the sample, because the stop branch
        // discards the old player and the start branch creates a fresh one.
        beatPad6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad6Playing){
                    beatPad6.setBackgroundResource(R.drawable.gif);
                    beatPad6Playing = true;
                    beatSound6 = MediaPlayer.create(MainActivity.this, R.raw.audio6);
                    beatSound6.start();
                    beatSound6.setLooping(true);
                }else{
                    beatPad6.setBackgroundResource(R.drawable.play);
                    beatPad6Playing = false;
                    beatSound6.release();
                    beatSound6 = null;
                }
            }
        });
        beatPad7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad7Playing){
                    beatPad7.setBackgroundResource(R.drawable.gif);
                    beatPad7Playing = true;
                    beatSound7 = MediaPlayer.create(MainActivity.this, R.raw.audio7);
                    beatSound7.start();
                    beatSound7.setLooping(true);
                }else{
                    beatPad7.setBackgroundResource(R.drawable.play);
                    beatPad7Playing = false;
                    beatSound7.release();
                    beatSound7 = null;
                }
            }
        });
        beatPad8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad8Playing){
                    beatPad8.setBackgroundResource(R.drawable.gif);
                    beatPad8Playing = true;
                    beatSound8 = MediaPlayer.create(MainActivity.this, R.raw.audio8);
                    beatSound8.start();
                    beatSound8.setLooping(true);
                }else{
                    beatPad8.setBackgroundResource(R.drawable.play);
                    beatPad8Playing = false;
                    beatSound8.release();
                    beatSound8 = null;
                }
            }
        });
        beatPad9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad9Playing){
                    beatPad9.setBackgroundResource(R.drawable.gif);
                    beatPad9Playing = true;
                    beatSound9 = MediaPlayer.create(MainActivity.this, R.raw.audio9);
                    beatSound9.start();
                    beatSound9.setLooping(true);
                }else{
                    beatPad9.setBackgroundResource(R.drawable.play);
                    beatPad9Playing = false;
                    beatSound9.release();
                    beatSound9 = null;
                }
            }
        });
        // The background swap is the pad's only visible state, so the gif drawable stays on screen
        // for as long as the flag is true.
        beatPad10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad10Playing){
                    beatPad10.setBackgroundResource(R.drawable.gif);
                    beatPad10Playing = true;
                    beatSound10 = MediaPlayer.create(MainActivity.this, R.raw.audio10);
                    beatSound10.start();
                    beatSound10.setLooping(true);
                }else{
                    beatPad10.setBackgroundResource(R.drawable.play);
                    beatPad10Playing = false;
                    beatSound10.release();
                    beatSound10 = null;
                }
            }
        });
        beatPad11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad11Playing){
                    beatPad11.setBackgroundResource(R.drawable.gif);
                    beatPad11Playing = true;
                    beatSound11 = MediaPlayer.create(MainActivity.this, R.raw.audio11);
                    beatSound11.start();
                    beatSound11.setLooping(true);
                }else{
                    beatPad11.setBackgroundResource(R.drawable.play);
                    beatPad11Playing = false;
                    beatSound11.release();
                    beatSound11 = null;
                }
            }
        });
        beatPad12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad12Playing){
                    beatPad12.setBackgroundResource(R.drawable.gif);
                    beatPad12Playing = true;
                    beatSound12 = MediaPlayer.create(MainActivity.this, R.raw.audio12);
                    beatSound12.start();
                    beatSound12.setLooping(true);
                }else{
                    beatPad12.setBackgroundResource(R.drawable.play);
                    beatPad12Playing = false;
                    beatSound12.release();
                    beatSound12 = null;
                }
            }
        });
        beatPad13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad13Playing){
                    beatPad13.setBackgroundResource(R.drawable.gif);
                    beatPad13Playing = true;
                    beatSound13 = MediaPlayer.create(MainActivity.this, R.raw.audio13);
                    beatSound13.start();
                    beatSound13.setLooping(true);
                }else{
                    beatPad13.setBackgroundResource(R.drawable.play);
                    beatPad13Playing = false;
                    beatSound13.release();
                    beatSound13 = null;
                }
            }
        });
        beatPad14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad14Playing){
                    beatPad14.setBackgroundResource(R.drawable.gif);
                    beatPad14Playing = true;
                    beatSound14 = MediaPlayer.create(MainActivity.this, R.raw.audio14);
                    beatSound14.start();
                    beatSound14.setLooping(true);
                }else{
                    beatPad14.setBackgroundResource(R.drawable.play);
                    beatPad14Playing = false;
                    beatSound14.release();
                    beatSound14 = null;
                }
            }
        });
        beatPad15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad15Playing){
                    beatPad15.setBackgroundResource(R.drawable.gif);
                    beatPad15Playing = true;
                    beatSound15 = MediaPlayer.create(MainActivity.this, R.raw.audio15);
                    beatSound15.start();
                    beatSound15.setLooping(true);
                }else{
                    beatPad15.setBackgroundResource(R.drawable.play);
                    beatPad15Playing = false;
                    beatSound15.release();
                    beatSound15 = null;
                }
            }
        });
        // Same toggle as pad 2, using its own player beatSound16 and raw resource audio16.
        beatPad16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad16Playing){
                    beatPad16.setBackgroundResource(R.drawable.gif);
                    beatPad16Playing = true;
                    beatSound16 = MediaPlayer.create(MainActivity.this, R.raw.audio16);
                    beatSound16.start();
                    beatSound16.setLooping(true);
                }else{
                    beatPad16.setBackgroundResource(R.drawable.play);
                    beatPad16Playing = false;
                    beatSound16.release();
                    beatSound16 = null;
                }
            }
        });
        beatPad17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad17Playing){
                    beatPad17.setBackgroundResource(R.drawable.gif);
                    beatPad17Playing = true;
                    beatSound17 = MediaPlayer.create(MainActivity.this, R.raw.audio17);
                    beatSound17.start();
                    beatSound17.setLooping(true);
                }else{
                    beatPad17.setBackgroundResource(R.drawable.play);
                    beatPad17Playing = false;
                    beatSound17.release();
                    beatSound17 = null;
                }
            }
        });
        beatPad18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad18Playing){
                    beatPad18.setBackgroundResource(R.drawable.gif);
                    beatPad18Playing = true;
                    beatSound18 = MediaPlayer.create(MainActivity.this, R.raw.audio18);
                    beatSound18.start();
                    beatSound18.setLooping(true);
                }else{
                    beatPad18.setBackgroundResource(R.drawable.play);
                    beatPad18Playing = false;
                    beatSound18.release();
                    beatSound18 = null;
                }
            }
        });
        beatPad19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad19Playing){
                    beatPad19.setBackgroundResource(R.drawable.gif);
                    beatPad19Playing = true;
                    beatSound19 = MediaPlayer.create(MainActivity.this, R.raw.audio19);
                    beatSound19.start();
                    beatSound19.setLooping(true);
                }else{
                    beatPad19.setBackgroundResource(R.drawable.play);
                    beatPad19Playing = false;
                    beatSound19.release();
                    beatSound19 = null;
                }
            }
        });
        beatPad20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad20Playing){
                    beatPad20.setBackgroundResource(R.drawable.gif);
                    beatPad20Playing = true;
                    beatSound20 = MediaPlayer.create(MainActivity.this, R.raw.audio20);
                    beatSound20.start();
                    beatSound20.setLooping(true);
                }else{
                    beatPad20.setBackgroundResource(R.drawable.play);
                    beatPad20Playing = false;
                    beatSound20.release();
                    beatSound20 = null;
                }
            }
        });
        // From pad 21 on, looping is set before start. Either order makes the sample repeat;
        // setting it first means looping is on from the very first pass.
        beatPad21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same start and stop rule as the earlier pads. Only the order of setLooping and
                // start differs from pads 2 to 20.
                if (!beatPad21Playing){
                    beatPad21.setBackgroundResource(R.drawable.gif);
                    beatPad21Playing = true;
                    beatSound21 = MediaPlayer.create(MainActivity.this, R.raw.audio21);
                    beatSound21.setLooping(true);
                    beatSound21.start();
                }else{
                    beatPad21.setBackgroundResource(R.drawable.play);
                    beatPad21Playing = false;
                    beatSound21.release();
                    beatSound21 = null;
                }
            }
        });
        beatPad22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad22Playing){
                    beatPad22.setBackgroundResource(R.drawable.gif);
                    beatPad22Playing = true;
                    beatSound22 = MediaPlayer.create(MainActivity.this, R.raw.audio22);
                    beatSound22.setLooping(true);
                    beatSound22.start();
                }else{
                    beatPad22.setBackgroundResource(R.drawable.play);
                    beatPad22Playing = false;
                    beatSound22.release();
                    beatSound22 = null;
                }
            }
        });
        beatPad23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad23Playing){
                    beatPad23.setBackgroundResource(R.drawable.gif);
                    beatPad23Playing = true;
                    beatSound23 = MediaPlayer.create(MainActivity.this, R.raw.audio23);
                    beatSound23.setLooping(true);
                    beatSound23.start();
                }else{
                    beatPad23.setBackgroundResource(R.drawable.play);
                    beatPad23Playing = false;
                    beatSound23.release();
                    beatSound23 = null;
                }
            }
        });
        beatPad24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad24Playing){
                    beatPad24.setBackgroundResource(R.drawable.gif);
                    beatPad24Playing = true;
                    beatSound24 = MediaPlayer.create(MainActivity.this, R.raw.audio24);
                    beatSound24.setLooping(true);
                    beatSound24.start();
                }else{
                    beatPad24.setBackgroundResource(R.drawable.play);
                    beatPad24Playing = false;
                    beatSound24.release();
                    beatSound24 = null;
                }
            }
        });
        beatPad25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad25Playing){
                    beatPad25.setBackgroundResource(R.drawable.gif);
                    beatPad25Playing = true;
                    beatSound25 = MediaPlayer.create(MainActivity.this, R.raw.audio25);
                    beatSound25.setLooping(true);
                    beatSound25.start();
                }else{
                    beatPad25.setBackgroundResource(R.drawable.play);
                    beatPad25Playing = false;
                    beatSound25.release();
                    beatSound25 = null;
                }
            }
        });
        beatPad26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad26Playing){
                    beatPad26.setBackgroundResource(R.drawable.gif);
                    beatPad26Playing = true;
                    beatSound26 = MediaPlayer.create(MainActivity.this, R.raw.audio26);
                    beatSound26.setLooping(true);
                    beatSound26.start();
                }else{
                    beatPad26.setBackgroundResource(R.drawable.play);
                    beatPad26Playing = false;
                    beatSound26.release();
                    beatSound26 = null;
                }
            }
        });
        // Creating a player in the start branch and releasing it in the stop branch means at most
        // one player per pad is live at any time.
        beatPad27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad27Playing){
                    beatPad27.setBackgroundResource(R.drawable.gif);
                    beatPad27Playing = true;
                    beatSound27 = MediaPlayer.create(MainActivity.this, R.raw.audio27);
                    beatSound27.setLooping(true);
                    beatSound27.start();
                }else{
                    beatPad27.setBackgroundResource(R.drawable.play);
                    beatPad27Playing = false;
                    beatSound27.release();
                    beatSound27 = null;
                }
            }
        });
        beatPad28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad28Playing){
                    beatPad28.setBackgroundResource(R.drawable.gif);
                    beatPad28Playing = true;
                    beatSound28 = MediaPlayer.create(MainActivity.this, R.raw.audio28);
                    beatSound28.setLooping(true);
                    beatSound28.start();
                }else{
                    beatPad28.setBackgroundResource(R.drawable.play);
                    beatPad28Playing = false;
                    beatSound28.release();
                    beatSound28 = null;
                }
            }
        });
        beatPad29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad29Playing){
                    beatPad29.setBackgroundResource(R.drawable.gif);
                    beatPad29Playing = true;
                    beatSound29 = MediaPlayer.create(MainActivity.this, R.raw.audio29);
                    beatSound29.setLooping(true);
                    beatSound29.start();
                }else{
                    beatPad29.setBackgroundResource(R.drawable.play);
                    beatPad29Playing = false;
                    beatSound29.release();
                    beatSound29 = null;
                }
            }
        });
        beatPad30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad30Playing){
                    beatPad30.setBackgroundResource(R.drawable.gif);
                    beatPad30Playing = true;
                    beatSound30 = MediaPlayer.create(MainActivity.this, R.raw.audio30);
                    beatSound30.setLooping(true);
                    beatSound30.start();
                }else{
                    beatPad30.setBackgroundResource(R.drawable.play);
                    beatPad30Playing = false;
                    beatSound30.release();
                    beatSound30 = null;
                }
            }
        });
        beatPad31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad31Playing){
                    beatPad31.setBackgroundResource(R.drawable.gif);
                    beatPad31Playing = true;
                    beatSound31 = MediaPlayer.create(MainActivity.this, R.raw.audio31);
                    beatSound31.setLooping(true);
                    beatSound31.start();
                }else{
                    beatPad31.setBackgroundResource(R.drawable.play);
                    beatPad31Playing = false;
                    beatSound31.release();
                    beatSound31 = null;
                }
            }
        });
        beatPad32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad32Playing){
                    beatPad32.setBackgroundResource(R.drawable.gif);
                    beatPad32Playing = true;
                    beatSound32 = MediaPlayer.create(MainActivity.this, R.raw.audio32);
                    beatSound32.setLooping(true);
                    beatSound32.start();
                }else{
                    beatPad32.setBackgroundResource(R.drawable.play);
                    beatPad32Playing = false;
                    beatSound32.release();
                    beatSound32 = null;
                }
            }
        });
        beatPad33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad33Playing){
                    beatPad33.setBackgroundResource(R.drawable.gif);
                    beatPad33Playing = true;
                    beatSound33 = MediaPlayer.create(MainActivity.this, R.raw.audio33);
                    beatSound33.setLooping(true);
                    beatSound33.start();
                }else{
                    beatPad33.setBackgroundResource(R.drawable.play);
                    beatPad33Playing = false;
                    beatSound33.release();
                    beatSound33 = null;
                }
            }
        });
        beatPad34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad34Playing){
                    beatPad34.setBackgroundResource(R.drawable.gif);
                    beatPad34Playing = true;
                    beatSound34 = MediaPlayer.create(MainActivity.this, R.raw.audio34);
                    beatSound34.setLooping(true);
                    beatSound34.start();
                }else{
                    beatPad34.setBackgroundResource(R.drawable.play);
                    beatPad34Playing = false;
                    beatSound34.release();
                    beatSound34 = null;
                }
            }
        });
        beatPad35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad35Playing){
                    beatPad35.setBackgroundResource(R.drawable.gif);
                    beatPad35Playing = true;
                    beatSound35 = MediaPlayer.create(MainActivity.this, R.raw.audio35);
                    beatSound35.setLooping(true);
                    beatSound35.start();
                }else{
                    beatPad35.setBackgroundResource(R.drawable.play);
                    beatPad35Playing = false;
                    beatSound35.release();
                    beatSound35 = null;
                }
            }
        });
        beatPad36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad36Playing){
                    beatPad36.setBackgroundResource(R.drawable.gif);
                    beatPad36Playing = true;
                    beatSound36 = MediaPlayer.create(MainActivity.this, R.raw.audio36);
                    beatSound36.setLooping(true);
                    beatSound36.start();
                }else{
                    beatPad36.setBackgroundResource(R.drawable.play);
                    beatPad36Playing = false;
                    beatSound36.release();
                    beatSound36 = null;
                }
            }
        });
        // Same toggle pattern, using beatSound37 and audio37.
        beatPad37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad37Playing){
                    beatPad37.setBackgroundResource(R.drawable.gif);
                    beatPad37Playing = true;
                    beatSound37 = MediaPlayer.create(MainActivity.this, R.raw.audio37);
                    beatSound37.setLooping(true);
                    beatSound37.start();
                }else{
                    beatPad37.setBackgroundResource(R.drawable.play);
                    beatPad37Playing = false;
                    beatSound37.release();
                    beatSound37 = null;
                }
            }
        });
        beatPad38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad38Playing){
                    beatPad38.setBackgroundResource(R.drawable.gif);
                    beatPad38Playing = true;
                    beatSound38 = MediaPlayer.create(MainActivity.this, R.raw.audio38);
                    beatSound38.setLooping(true);
                    beatSound38.start();
                }else{
                    beatPad38.setBackgroundResource(R.drawable.play);
                    beatPad38Playing = false;
                    beatSound38.release();
                    beatSound38 = null;
                }
            }
        });
        beatPad39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad39Playing){
                    beatPad39.setBackgroundResource(R.drawable.gif);
                    beatPad39Playing = true;
                    beatSound39 = MediaPlayer.create(MainActivity.this, R.raw.audio39);
                    beatSound39.setLooping(true);
                    beatSound39.start();
                }else{
                    beatPad39.setBackgroundResource(R.drawable.play);
                    beatPad39Playing = false;
                    beatSound39.release();
                    beatSound39 = null;
                }
            }
        });
        beatPad40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad40Playing){
                    beatPad40.setBackgroundResource(R.drawable.gif);
                    beatPad40Playing = true;
                    beatSound40 = MediaPlayer.create(MainActivity.this, R.raw.audio40);
                    beatSound40.setLooping(true);
                    beatSound40.start();
                }else{
                    beatPad40.setBackgroundResource(R.drawable.play);
                    beatPad40Playing = false;
                    beatSound40.release();
                    beatSound40 = null;
                }
            }
        });
        beatPad41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad41Playing){
                    beatPad41.setBackgroundResource(R.drawable.gif);
                    beatPad41Playing = true;
                    beatSound41 = MediaPlayer.create(MainActivity.this, R.raw.audio41);
                    beatSound41.setLooping(true);
                    beatSound41.start();
                }else{
                    beatPad41.setBackgroundResource(R.drawable.play);
                    beatPad41Playing = false;
                    beatSound41.release();
                    beatSound41 = null;
                }
            }
        });
        beatPad42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad42Playing){
                    beatPad42.setBackgroundResource(R.drawable.gif);
                    beatPad42Playing = true;
                    beatSound42 = MediaPlayer.create(MainActivity.this, R.raw.audio42);
                    beatSound42.setLooping(true);
                    beatSound42.start();
                }else{
                    beatPad42.setBackgroundResource(R.drawable.play);
                    beatPad42Playing = false;
                    beatSound42.release();
                    beatSound42 = null;
                }
            }
        });
        // A pad whose kit is hidden cannot be tapped, but if it was started before the kit was
        // hidden, its loop keeps running.
        beatPad43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad43Playing){
                    beatPad43.setBackgroundResource(R.drawable.gif);
                    beatPad43Playing = true;
                    beatSound43 = MediaPlayer.create(MainActivity.this, R.raw.audio43);
                    beatSound43.setLooping(true);
                    beatSound43.start();
                }else{
                    beatPad43.setBackgroundResource(R.drawable.play);
                    beatPad43Playing = false;
                    beatSound43.release();
                    beatSound43 = null;
                }
            }
        });
        beatPad44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad44Playing){
                    beatPad44.setBackgroundResource(R.drawable.gif);
                    beatPad44Playing = true;
                    beatSound44 = MediaPlayer.create(MainActivity.this, R.raw.audio44);
                    beatSound44.setLooping(true);
                    beatSound44.start();
                }else{
                    beatPad44.setBackgroundResource(R.drawable.play);
                    beatPad44Playing = false;
                    beatSound44.release();
                    beatSound44 = null;
                }
            }
        });
        beatPad45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad45Playing){
                    beatPad45.setBackgroundResource(R.drawable.gif);
                    beatPad45Playing = true;
                    beatSound45 = MediaPlayer.create(MainActivity.this, R.raw.audio45);
                    beatSound45.setLooping(true);
                    beatSound45.start();
                }else{
                    beatPad45.setBackgroundResource(R.drawable.play);
                    beatPad45Playing = false;
                    beatSound45.release();
                    beatSound45 = null;
                }
            }
        });
        beatPad46.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad46Playing){
                    beatPad46.setBackgroundResource(R.drawable.gif);
                    beatPad46Playing = true;
                    beatSound46 = MediaPlayer.create(MainActivity.this, R.raw.audio46);
                    beatSound46.setLooping(true);
                    beatSound46.start();
                }else{
                    beatPad46.setBackgroundResource(R.drawable.play);
                    beatPad46Playing = false;
                    beatSound46.release();
                    beatSound46 = null;
                }
            }
        });
        beatPad47.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad47Playing){
                    beatPad47.setBackgroundResource(R.drawable.gif);
                    beatPad47Playing = true;
                    beatSound47 = MediaPlayer.create(MainActivity.this, R.raw.audio47);
                    beatSound47.setLooping(true);
                    beatSound47.start();
                }else{
                    beatPad47.setBackgroundResource(R.drawable.play);
                    beatPad47Playing = false;
                    beatSound47.release();
                    beatSound47 = null;
                }
            }
        });
        beatPad48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad48Playing){
                    beatPad48.setBackgroundResource(R.drawable.gif);
                    beatPad48Playing = true;
                    beatSound48 = MediaPlayer.create(MainActivity.this, R.raw.audio48);
                    beatSound48.setLooping(true);
                    beatSound48.start();
                }else{
                    beatPad48.setBackgroundResource(R.drawable.play);
                    beatPad48Playing = false;
                    beatSound48.release();
                    beatSound48 = null;
                }
            }
        });
        // Pad 49 reuses the player created in onCreate and only pauses it
        beatPad49.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag decides between start and pause. Because the player is never released,
                // the field stays non-null and both branches can use it.
                if (!beatPad49Playing){
                    beatPad49.setBackgroundResource(R.drawable.gif);
                    beatPad49Playing = true;
                    // No new player is created, so start resumes from where the last pause stopped
                    // instead of from the start of the sample. Looping is not set on this player,
                    // so the sample plays through once.
                    beatSound49.start();
                }else{
                    beatPad49.setBackgroundResource(R.drawable.play);
                    beatPad49Playing = false;
                    // pause keeps the player, its resources and its position, unlike the release
                    // that the other pads use.
                    beatSound49.pause();
                }
            }
        });
        // Pad 50 goes back to the pattern used by pads 21 to 48: create, enable looping, start,
        // and release on the next tap.
        beatPad50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad50Playing){
                    beatPad50.setBackgroundResource(R.drawable.gif);
                    beatPad50Playing = true;
                    beatSound50 = MediaPlayer.create(MainActivity.this, R.raw.audio50);
                    beatSound50.setLooping(true);
                    beatSound50.start();
                }else{
                    beatPad50.setBackgroundResource(R.drawable.play);
                    beatPad50Playing = false;
                    beatSound50.release();
                    beatSound50 = null;
                }
            }
        });
        beatPad51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad51Playing){
                    beatPad51.setBackgroundResource(R.drawable.gif);
                    beatPad51Playing = true;
                    beatSound51 = MediaPlayer.create(MainActivity.this, R.raw.audio51);
                    beatSound51.setLooping(true);
                    beatSound51.start();
                }else{
                    beatPad51.setBackgroundResource(R.drawable.play);
                    beatPad51Playing = false;
                    beatSound51.release();
                    beatSound51 = null;
                }
            }
        });
        beatPad52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad52Playing){
                    beatPad52.setBackgroundResource(R.drawable.gif);
                    beatPad52Playing = true;
                    beatSound52 = MediaPlayer.create(MainActivity.this, R.raw.audio52);
                    beatSound52.setLooping(true);
                    beatSound52.start();
                }else{
                    beatPad52.setBackgroundResource(R.drawable.play);
                    beatPad52Playing = false;
                    beatSound52.release();
                    beatSound52 = null;
                }
            }
        });
        beatPad53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad53Playing){
                    beatPad53.setBackgroundResource(R.drawable.gif);
                    beatPad53Playing = true;
                    beatSound53 = MediaPlayer.create(MainActivity.this, R.raw.audio53);
                    beatSound53.setLooping(true);
                    beatSound53.start();
                }else{
                    beatPad53.setBackgroundResource(R.drawable.play);
                    beatPad53Playing = false;
                    beatSound53.release();
                    beatSound53 = null;
                }
            }
        });
        beatPad54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad54Playing){
                    beatPad54.setBackgroundResource(R.drawable.gif);
                    beatPad54Playing = true;
                    beatSound54 = MediaPlayer.create(MainActivity.this, R.raw.audio54);
                    beatSound54.setLooping(true);
                    beatSound54.start();
                }else{
                    beatPad54.setBackgroundResource(R.drawable.play);
                    beatPad54Playing = false;
                    beatSound54.release();
                    beatSound54 = null;
                }
            }
        });
        // Same toggle pattern, using beatSound55 and audio55.
        beatPad55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad55Playing){
                    beatPad55.setBackgroundResource(R.drawable.gif);
                    beatPad55Playing = true;
                    beatSound55 = MediaPlayer.create(MainActivity.this, R.raw.audio55);
                    beatSound55.setLooping(true);
                    beatSound55.start();
                }else{
                    beatPad55.setBackgroundResource(R.drawable.play);
                    beatPad55Playing = false;
                    beatSound55.release();
                    beatSound55 = null;
                }
            }
        });
        beatPad56.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad56Playing){
                    beatPad56.setBackgroundResource(R.drawable.gif);
                    beatPad56Playing = true;
                    beatSound56 = MediaPlayer.create(MainActivity.this, R.raw.audio56);
                    beatSound56.setLooping(true);
                    beatSound56.start();
                }else{
                    beatPad56.setBackgroundResource(R.drawable.play);
                    beatPad56Playing = false;
                    beatSound56.release();
                    beatSound56 = null;
                }
            }
        });
        beatPad57.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad57Playing){
                    beatPad57.setBackgroundResource(R.drawable.gif);
                    beatPad57Playing = true;
                    beatSound57 = MediaPlayer.create(MainActivity.this, R.raw.audio57);
                    beatSound57.setLooping(true);
                    beatSound57.start();
                }else{
                    beatPad57.setBackgroundResource(R.drawable.play);
                    beatPad57Playing = false;
                    beatSound57.release();
                    beatSound57 = null;
                }
            }
        });
        beatPad58.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad58Playing){
                    beatPad58.setBackgroundResource(R.drawable.gif);
                    beatPad58Playing = true;
                    beatSound58 = MediaPlayer.create(MainActivity.this, R.raw.audio58);
                    beatSound58.setLooping(true);
                    beatSound58.start();
                }else{
                    beatPad58.setBackgroundResource(R.drawable.play);
                    beatPad58Playing = false;
                    beatSound58.release();
                    beatSound58 = null;
                }
            }
        });
        beatPad59.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad59Playing){
                    beatPad59.setBackgroundResource(R.drawable.gif);
                    beatPad59Playing = true;
                    beatSound59 = MediaPlayer.create(MainActivity.this, R.raw.audio59);
                    beatSound59.setLooping(true);
                    beatSound59.start();
                }else{
                    beatPad59.setBackgroundResource(R.drawable.play);
                    beatPad59Playing = false;
                    beatSound59.release();
                    beatSound59 = null;
                }
            }
        });
        beatPad60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad60Playing){
                    beatPad60.setBackgroundResource(R.drawable.gif);
                    beatPad60Playing = true;
                    beatSound60 = MediaPlayer.create(MainActivity.this, R.raw.audio60);
                    beatSound60.setLooping(true);
                    beatSound60.start();
                }else{
                    beatPad60.setBackgroundResource(R.drawable.play);
                    beatPad60Playing = false;
                    beatSound60.release();
                    beatSound60 = null;
                }
            }
        });
        // Same toggle pattern, using beatSound61 and audio61.
        beatPad61.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad61Playing){
                    beatPad61.setBackgroundResource(R.drawable.gif);
                    beatPad61Playing = true;
                    beatSound61 = MediaPlayer.create(MainActivity.this, R.raw.audio61);
                    beatSound61.setLooping(true);
                    beatSound61.start();
                }else{
                    beatPad61.setBackgroundResource(R.drawable.play);
                    beatPad61Playing = false;
                    beatSound61.release();
                    beatSound61 = null;
                }
            }
        });
        beatPad62.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad62Playing){
                    beatPad62.setBackgroundResource(R.drawable.gif);
                    beatPad62Playing = true;
                    beatSound62 = MediaPlayer.create(MainActivity.this, R.raw.audio62);
                    beatSound62.setLooping(true);
                    beatSound62.start();
                }else{
                    beatPad62.setBackgroundResource(R.drawable.play);
                    beatPad62Playing = false;
                    beatSound62.release();
                    beatSound62 = null;
                }
            }
        });
        beatPad63.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad63Playing){
                    beatPad63.setBackgroundResource(R.drawable.gif);
                    beatPad63Playing = true;
                    beatSound63 = MediaPlayer.create(MainActivity.this, R.raw.audio63);
                    beatSound63.setLooping(true);
                    beatSound63.start();
                }else{
                    beatPad63.setBackgroundResource(R.drawable.play);
                    beatPad63Playing = false;
                    beatSound63.release();
                    beatSound63 = null;
                }
            }
        });
        // The last pad. Like the others, it owns only its own player and flag, so toggling it
        // never affects another pad.
        beatPad64.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beatPad64Playing){
                    beatPad64.setBackgroundResource(R.drawable.gif);
                    beatPad64Playing = true;
                    beatSound64 = MediaPlayer.create(MainActivity.this, R.raw.audio64);
                    beatSound64.setLooping(true);
                    beatSound64.start();
                }else{
                    beatPad64.setBackgroundResource(R.drawable.play);
                    beatPad64Playing = false;
                    beatSound64.release();
                    beatSound64 = null;
                }
            }
        });
    }

    /**
     * Back finishes the activity, and System.exit then ends the whole process. Every player, the
     * metronome and any open recorder stop with the process; none of them is released one by one.
     */
    @Override
    public void onBackPressed(){
        finish();
        System.exit(0);
    }

    /**
     * A public void method taking a View is the signature that an android:onClick attribute in a
     * layout calls. It ends the process the same way the back key does.
     */
    public void exit(View v){
        finish();
        System.exit(0);
    }

    /**
     * Links the seek bar to the device's music stream volume. It is called once from onCreate,
     * after setContentView.
     */
    private void initControls()
    {
        try
        {
            volumeSeekbar = findViewById(R.id.seekbar);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // The bar's range matches the stream's own steps. For example, if the stream maximum
            // is 15 and the current volume is 7, the bar runs from 0 to 15 and starts at 7.
            volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            // Progress is set before the listener is attached, so setting the starting value does
            // not call setStreamVolume.
            volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            volumeSeekbar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar bar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar bar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                            // Each progress value is used directly as the volume step. Dragging to
                            // 10 in the example above sets the music stream to 10. fromUser is not
                            // checked, so any progress change, not only a drag, changes the
                            // volume. Flags of 0 means no system volume panel and no feedback
                            // sound are shown.
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC ,progress, 0);
                        }
                    });
        } catch (Exception e) {
            // Any exception during setup is printed and swallowed. The activity keeps running, and
            // the bar may be left without a listener.
            e.printStackTrace();
        }
    }

    /**
     * Receives the user's answer to RequestPermissions. It only shows a toast; recording starts on
     * the next tap of the record button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_AUDIO_PERMISSION_CODE:
                if (grantResults.length> 0) {
                    // Index 0 is the microphone and index 1 is storage, matching the order of the
                    // array built in RequestPermissions. Reordering that array would swap the
                    // meaning of these two checks.
                    boolean RecordPermission = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;
                    boolean StoragePermission = grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED;
                    // Reports granted only when both were allowed. If either is denied, the user
                    // sees the denied message and the record button keeps asking.
                    if (RecordPermission && StoragePermission) {
                        Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(),"Permission Denied",Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
    /**
     * Returns true only when both the storage and the microphone permission are held. The record
     * handler uses it to choose between recording and asking.
     */
    public boolean CheckPermissions() {
        int storageResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE);
        int recordResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                RECORD_AUDIO);
        return storageResult == PackageManager.PERMISSION_GRANTED &&
                recordResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for both permissions in a single request. The order of the array sets the index order
     * of grantResults in onRequestPermissionsResult.
     */
    private void RequestPermissions() {
        ActivityCompat.requestPermissions(MainActivity.this, new
                String[]{RECORD_AUDIO, WRITE_EXTERNAL_STORAGE}, REQUEST_AUDIO_PERMISSION_CODE);
    }

    /**
     * Writes the current audioIncrement under the shared key. It runs on every recording start,
     * right after the increment.
     */
    public void saveData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key "float" holds an int. It must be read back with getInt, because
        // reading it with another type throws ClassCastException.
        editor.putInt(AUDIO_INCREMENT, audioIncrement);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the tap handler does not wait for file I/O.
        editor.apply();
    }

    /**
     * Only reads the stored number into storedIncrement. audioIncrement is not changed until
     * updateAudioIncrement runs.
     */
    public void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        // With nothing stored yet the default is -1. The first recording after install increments
        // it to 0 and is saved as "Producr Beat 0.3gp".
        storedIncrement = sharedPreferences.getInt(AUDIO_INCREMENT, -1);
    }

    /**
     * For example, if 4 was stored, audioIncrement becomes 4 and the next recording is saved as
     * number 5. If nothing was stored, it becomes -1 and the first recording is number 0.
     */
    public void updateAudioIncrement() {
        // This has to run after loadData, since storedIncrement is only filled there. It is the
        // single place where audioIncrement takes the persisted value.
        audioIncrement = storedIncrement;
    }

}
