/*
 * Runs the game's main activity: it passes key, controller, focus and lifecycle events to the
 * native engine through static native methods, and answers device, network and keyboard queries
 * from that side through static methods. Start-up follows a three-step state that onResume moves
 * forward: the installer may run first, then startGame builds the game, and later resumes only
 * call resumeGame. Much of the state is static and shared, including instance, keyboard, the focus
 * flags and orientationReady, so static helpers need onCreate to have run before they can reach
 * the activity or its system services. Exit finishes the activity and then kills the whole
 * process.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bda.controller.Controller;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.Tracking;
import com.solsatra.android.HEP.GloftA7HP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook.PlatformAndroid;
import com.solsatra.android.HEP.GloftA7HP.iab.InAppBilling;
import com.solsatra.android.HEP.GloftA7HP.installer.GameInstaller;
import com.solsatra.android.HEP.GloftA7HP.utils.GoogleAnalyticsTracker;
import com.solsatra.glf.GL2JNIActivity;
import com.solsatra.glot.PortingJNI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

public class GLGame extends GL2JNIActivity {

    /**
     * Only moves forward in this code: INITIAL becomes READY_TO_START when onResume launches the
     * installer, and becomes GAME_STARTED as soon as startGame runs.
     */
    enum TypeState {
        INITIAL, READY_TO_START, GAME_STARTED
    }

    public Handler viewHandler;
    LinearLayout loadingLayout;
    private boolean keyboardInitialized;
    /**
     * Request code that playVideo passes when it starts the video activity for a result.
     */
    final int videoRequestCode = 29;

    /**
     * Set in onCreate and again in startGame; Exit, ShowAlert, moveToBackground and
     * SetAndroidOrientation dereference it, so calling them before onCreate throws.
     */
    public static GLGame instance;
    public static native void Init();

    public static FrameLayout vEditText;
    public static gEditText editText;
    public static Keyboard keyboard;
    public static boolean introPlayed = false;
    public static int lastKeyCode = 0;
    public static int keyState = 0;
    public static int GL2View_GL10 = 0;

    public static final int MODE_NONE = 0;
    public static final int MODE_ACTIVE = 1;

    static boolean activityCreated;
    final ControllerInputListener controllerListener = new ControllerInputListener(this);
    /**
     * Created in onCreate; startGame calls setListener on it without a null check, so startGame
     * relies on onCreate having run first.
     */
    private static Controller controller = null;

    static PowerManager.WakeLock wakeLock;
    private static ProgressDialog progressDialog;
    /**
     * Cleared when the window loses focus, or in onPause while a focus-pending volume press is
     * active, and set again when focus returns.
     */
    public static boolean resumable = true;
    public static int sdkVersion = android.os.Build.VERSION.SDK_INT;
    static WifiManager wifiManager;
    /**
     * Wi-Fi address as the int from WifiInfo widened to long; filled once in startGame, while
     * getLocalIpAddress reads a fresh value each call.
     */
    public static long ipAddress;
    static ConnectivityManager connectivityManager;
    public static boolean isLargeScreen = false;

    public static boolean menuPressed = false;
    public static int loadingGravity = 0;
    public static String language;

    public static boolean hasGyroscope = false;

    public static GLGame getActivityContext() {
        return instance;
    }

    private static boolean screenLock;
    public static boolean isPaused = false;
    public static boolean exitRequested = false;
    public static boolean isLowMemory = false;
    private static boolean isWideScreen = false;
    boolean windowReady = false;

    /**
     * Static, so the stage reached survives a new activity object within the same process.
     */
    private static TypeState state = TypeState.INITIAL;
    /**
     * Becomes true near the end of onCreate; until then key events are swallowed and
     * ChangedOrientation does nothing.
     */
    private static boolean orientationReady = false;

    public Game game = null;

    /**
     * Registers this activity as the SUtils context before onCreate, so SUtils calls made early
     * already have one; the library name matches the one onResume later loads with
     * System.loadLibrary.
     */
    public GLGame() {
        SUtils.setContext(this);
        setLibraryName("Android");
    }

    /**
     * A missing or empty Android ID is reported as null, so callers only need a null check.
     */
    public static String getAndroidID() {
        String androidId = Settings.Secure.getString(SUtils.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.length() <= 0)
            androidId = null;
        return androidId;
    }

    /**
     * Tries sources in order and returns the first usable one: the telephony device id, then
     * Build.SERIAL on Gingerbread or later, then the ro.serialno system property, then the Android
     * ID, then an id kept in a file. Returns null only when SUtils has no context.
     */
    public static String getIMEI() {
        if (SUtils.getContext() == null)
            return null;
        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        imei = telephonyManager.getDeviceId();
        if (imei == null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
                imei = Build.SERIAL;
                // A serial reading "unknown" counts as missing, so the next source is tried.
                if(imei != null && !"unknown".equals(imei))
                    return imei;
            }
            try {
                String serial = null;
                // The system property class is reached by reflection; any failure is swallowed and
                // the method falls through to the Android ID.
                final Class<?> c = Class.forName("android.os.SystemProperties");
                final Method get = c.getMethod("get", String.class);
                serial = (String)get.invoke(c, "ro.serialno");
                if (serial != null && serial.length() > 0 && !"unknown".equals(serial)) {
                    return serial;
                }
            } catch (Exception e) {
            }
            imei = Settings.Secure.getString(
                    SUtils.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (imei == null || imei.length() <= 0) {
                String filePath = "/sdcard/solsatra/games/GloftA7HP/.nomedia";
                imei = SUtils.ReadFile(filePath);
                if (imei == null || imei.length() == 0) {
                    // A random UUID has 36 characters with four dashes, so removing them gives a
                    // 32-character id; it is written to the file so later calls read the same
                    // value back.
                    imei = UUID.randomUUID().toString().replaceAll("-", "");
                    SUtils.WriteFile(filePath, imei);
                    try {
                        // The file is made read-only after writing; a failure here is ignored and
                        // the generated id is still returned.
                        File file = new File(filePath);
                        // make it read only
                        if (file.exists())
                            file.setReadOnly();
                    } catch (Exception ef) {
                    }
                }
            }
        }
        return imei;
    }

    /**
     * Same value as getAndroidID, so it can be null.
     */
    public static String GetGLDID()
    {
        return getAndroidID();
    }

    public static String getGGI()
    {
        return SUtils.getIGPInfo("GGI");
    }

    public static String getVersion() {
        return SUtils.getVersionInstalled();
    }

    public static String getUserAgent() {
        return Device.getUserAgent();
    }

    public static String getSDFolder() {
        // Reads the folder from the installer's preferences and otherwise returns a fixed default
        // path.
        String preferenceString = SUtils.getPreferenceString("SDFolder", GameInstaller.mPreferencesName);
        return preferenceString == "" ? "/sdcard/gameloft/games/GloftA7HP" : preferenceString;
    }

    /**
     * Null or empty gives "", and only the first character is changed: "acme" becomes "Acme",
     * while "Acme" comes back as it is.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * When the model already starts with the manufacturer only the model is used, so manufacturer
     * "acme" with model "X1" gives "Acme X1", while model "acme X1" gives "Acme X1" without
     * doubling the name.
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Runs once per process on the way from INITIAL or READY_TO_START: it builds the loading
     * overlay, billing and the native game, and later resumes take the GAME_STARTED path instead.
     */
    @Override
    protected final void startGame() {
        // The state is set before anything else, so any later onResume or restoreState goes
        // straight to resumeGame.
        state = TypeState.GAME_STARTED;
        super.startGame();
        instance = this;
        // The raw config resource is copied out to the SD folder as oconf.bar, overwriting it on
        // every start.
        String config = SUtils.ReadFile(R.raw.oconf);
        SUtils.WriteFile(getSDFolder() + "/oconf.bar", config);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Replaces the listener set in onCreate with one bound to a Handler on the current thread.
        controller.setListener(controllerListener, new Handler());
        loadingLayout = (LinearLayout) layoutInflater.inflate(R.layout.loading, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (loadingLayout != null) {
            addContentView(loadingLayout, layoutParams);
            // The loading overlay is added hidden; showloading and hideloading toggle it later
            // through viewHandler messages.
            loadingLayout.setVisibility(View.GONE);
        }
        if (useInAppBilling) {
            InAppBilling.init(this);
        }
        // Engine-side setup runs only when the GL view exists; otherwise game stays null.
        if (GL2JNIActivity.glView != null) {
            game = new Game();
            game.init();
            Game.ShowLogoView();
            // The static flag makes the validation task start at most once per process, even if
            // startGame runs again.
            if (!Game.p2cValidationStarted) {
                Game.p2cValidationStarted = true;
                Game.ValidateP2C_AsyncTask();
            }
            PortingJNI.Init(this);
            P2CBilling.init(this);
            Misc.initVideoPlayer();
            Misc.initTemplateJNI();
        }
        WifiManager manager = (WifiManager) instance.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo connectionInfo = manager.getConnectionInfo();
            if (connectionInfo != null) {
                ipAddress = connectionInfo.getIpAddress();
            }
        }
        // Mode 0 hides the keyboard; on the first call it also schedules the keyboard setup on the
        // UI thread.
        showKeyboard(0, 0);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long camera press sets menuPressed, which makes onKeyUp swallow the next back key-up;
        // a long search press is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_CAMERA:
                menuPressed = true;
                break;

            case KeyEvent.KEYCODE_SEARCH:
                return true;

            default:

        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * The volume up and down keys change the music stream volume and show the system volume UI.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume is changed before the orientationReady check, so volume keys work even while
        // every other key is ignored.
        AudioManager audio = (AudioManager) instance
                .getSystemService(Context.AUDIO_SERVICE);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        if (!orientationReady)
            return true;

        // Any key other than camera or focus cancels a pending long camera press.
        if (keyCode != KeyEvent.KEYCODE_CAMERA && keyCode != KeyEvent.KEYCODE_FOCUS)
            menuPressed = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;

            case KeyEvent.KEYCODE_SEARCH:
                return true;

            case KeyEvent.KEYCODE_BACK:
                // Unless the game handles back itself, the task goes to the background; a
                // backKeyAction of 1 exits, 2 shows the toast message, and any nonzero value
                // consumes the key.
                if (!Game.handlesBackKey)
                    moveToBackground();
                if (Game.backKeyAction != 0) {
                    if (Game.backKeyAction == 1)
                        Exit();
                    else if (Game.backKeyAction == 2)
                        Game.showToastMessage(Game.backKeyMessage);

                    return true;
                }
                // A plain back press is consumed here; its native event is sent on key-up instead.
                if (!event.isAltPressed())
                    return true;
                // Alt + back is forwarded to the native side as key 123
                nativeHandleKey(123, false);
                return false;
            // While a text key is pending, a volume press enters focus-pending mode.
            // onWindowFocusChanged and onPause then treat the next focus loss specially. The volume
            // is already changed above, so the key is consumed.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (keyPending)
                    focusPending = true;
                return true;

            default:
                break;
        }
        // Any other key leaves focus-pending mode and is sent to native as a key-down before the
        // default handling.
        focusPending = false;
        nativeHandleKey(keyCode, false);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Read only in onKeyDown, where it makes a volume press enter focus-pending mode.
     */
    public static boolean keyPending = false;
    /**
     * Cleared by the next non-volume key, by regaining window focus, or in onPause and
     * pauseGameActivity after they clear resumable.
     */
    public static boolean focusPending = false;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!orientationReady)
            return true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_SEARCH:
                return true;

            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // The first back key-up after a long camera press is swallowed and clears the
                // flag.
                if (keyCode == KeyEvent.KEYCODE_BACK && menuPressed) {
                    menuPressed = false;
                    return true;
                }
                // Back or menu without Alt is sent to native as key-up, and back also hides the
                // native keyboard; with Alt, back goes to native as 123 and false lets the system
                // handle the key.
                if (!event.isAltPressed()) {
                    nativeHandleKey(keyCode, true);
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                        nativeHideKeyboard();
                    return true;
                } else {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                        nativeHandleKey(123, true);
                    return false;
                }

            default:
                break;
        }

        if (keyCode != KeyEvent.KEYCODE_CAMERA && keyCode != KeyEvent.KEYCODE_FOCUS)
            menuPressed = false;
        // Enter copies the edit box text into the keyboard, simulates an Enter press there and
        // reports the text to native; with no edit box or keyboard it returns false and native
        // gets no key event.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (editText == null)
                return false;
            if (editText.keyboard == null)
                return false;
            editText.keyboard.setText(editText.getText().toString());
            editText.keyboard.handleKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
            GLGame.nativeonEditorAction(editText.getText().toString());
        }
        nativeHandleKey(keyCode, true);
        return super.onKeyUp(keyCode, event);
    }

    private static FacebookAndroidGLSocialLib facebookLib;
    private static PlatformAndroid platform;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("GLGame", "ActivityonResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Results for this request code are passed to the social library object created in
        // onResume.
        if (requestCode == 64206)
            facebookLib.onActivityResult(requestCode, resultCode, data);
        // Requests 111 and 0 exit the process on RESULT_CANCELED or result 2. Request 1900 exits
        // only on result 2.
        if ( ((requestCode == 111) || (requestCode == 0)) && ((resultCode == RESULT_CANCELED) || (resultCode == 2)) || (requestCode == 1900 && resultCode == 2) )
            Exit();
    }

    @Override
    public void onLowMemory() {
        // Only the native side is notified of low memory.
        nativeOnLowMemory();
    }

    @Override
    public void onBackPressed() {
        // The back key is handled in onKeyDown / onKeyUp
    }

    private static boolean platformInitialized = false;
    boolean installerPending = false;

    private final int maxLength = 16;
    private final String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890_";

    public EditText m_EditBox = null;
    public boolean viewVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // instance is set before super.onCreate, so anything reached from the base class already
        // sees this activity.
        instance = this;
        super.onCreate(savedInstanceState);

        // A second copy started inside an existing task closes at once, before any of the setup
        // below.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        activityCreated = true;

        controller = Controller.getInstance(this);
        controller.init();
        controller.setListener(controllerListener, new Handler());

        keyboardInitialized = false;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Full screen, and the keep-screen-on flag is cleared so the display may turn off.
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hardware volume keys then control the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Handles the loading overlay messages, 0 to show and 1 to hide, sent by showloading and
        // hideloading.
        viewHandler = new MessageHandler(this);

        language = Locale.getDefault().getLanguage();

        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // From here on key events and ChangedOrientation are handled.
        orientationReady = true;

        detectLargeScreen();
        detectGyroscope();

        // Every line containing "processor" overwrites the count with its index. After the loop it
        // is incremented, so the highest index wins: "processor : 11" gives 12 processors.
        processorCount = 0;
        final File cpuInfo = new File("/proc/cpuinfo");
        if (cpuInfo.exists()) {
            try {
                // Read it
                final BufferedReader reader = new BufferedReader(new FileReader(
                        cpuInfo));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.contains("processor")) {
                        try {
                            processorCount = Integer.parseInt(line.substring(line.indexOf(':') + 1).trim());
                        } catch (Exception e) {
                        }
                    }
                }
                reader.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ++processorCount;

        if (SUtils.getContext() == null)
            SUtils.setContext(this);
        Tracking.init();

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // permitAll turns off StrictMode thread checks on KitKat and later, so disk or network
            // work on the main thread raises no violation.
            StrictMode
                    .setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                            .permitAll().build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Billing is released only for the task-root copy, the same copy that onCreate lets run.
        if (isTaskRoot()) {
            P2CBilling.release();
        }
    }

    @Override
    protected void onPause() {
        // Long.MAX_VALUE marks the game as paused; onResume stores the current time again.
        Game.lastResumeTime = Long.MAX_VALUE;
        viewVisible = false;
        // Native is told of the focus loss and paused, then the keyboard is hidden through mode 0.
        isWindowFocus(false);
        pauseGame();
        setKeyboard(0, "", 0, 0, 0, 0, 0);
        // A volume press during a pending text key clears resumable and leaves focus-pending mode.
        if (focusPending) {
            resumable = false;
            isWindowFocus(false);
            focusPending = false;
        }
        if (controller != null) {
            controller.onPause();
        }
        // The screen receiver is registered again on the next full resume.
        try {
            unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered: the resume before skipped its work.
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resume order matters: the GLLive return is reported first, non-root copies exit, a
        // one-shot skipResume stops early, and only a full resume registers the screen receiver
        // and advances the start state.
        Game.lastResumeTime = System.currentTimeMillis();
        if (Game.launchedGLLive) {
            Game.launchedGLLive = false;
            backFromGLLive();
        }

        // Exit kills the whole process, so nothing below runs for a non-root copy.
        if (!isTaskRoot()) {
            Exit();
        }
        // One-shot skip: the receiver, platform setup and state step are left out, which is why
        // onPause tolerates the unregister failing.
        if (Game.skipResume) {
            Game.skipResume = false;
            super.onResume();
            return;
        }
        // The flag is static, so the platform and social libraries are built and natively
        // initialised once per process.
        if (!platformInitialized) {
            platform = new PlatformAndroid(this);
            PlatformAndroid.nativeInit();
            facebookLib = new FacebookAndroidGLSocialLib(this, this);
            FacebookAndroidGLSocialLib.nativeInit();

            platformInitialized = true;
        }

        if (!installerPending && GameInstaller.m_sInstance == null) {
            installerPending = true;
        }
        SUtils.setContext(this);

        super.onResume();

        // Setup a screen helper to track the status
        IntentFilter screenState = new IntentFilter(
                Intent.ACTION_USER_PRESENT);
        screenState.addAction(Intent.ACTION_SCREEN_ON);
        screenState.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on each full resume and paired with the unregister in onPause.
        registerReceiver(screenReceiver, screenState);

        // Detect the screen lock state
        try {
            // screenLock is true when the auto-rotate setting is 0; on failure the previous value
            // is kept.
            screenLock = Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // Example: on a first launch that needs the installer, INITIAL loads the native library
        // and moves to READY_TO_START; a later resume with GameInstaller.sbStarted true calls
        // startGame, giving GAME_STARTED; every resume after that takes the default branch.
        switch (state) {
            case INITIAL:
                if (launchInstaller()) {
                    System.loadLibrary("Android");
                    GL2JNIActivity.nativeLibLoaded = true;
                    state = TypeState.READY_TO_START;
                } else
                    startGame();

                break;
            case READY_TO_START:
                if (GameInstaller.sbStarted) {
                    startGame();
                } else {
                    launchInstaller();
                }
                break;
            default:
                viewVisible = true;
                resumeGame();
                // Above Honeycomb the soft keyboard is kept hidden on resume.
                if (sdkVersion > Build.VERSION_CODES.HONEYCOMB)
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                break;
        }

        // Only the GAME_STARTED branch sets viewVisible here, so native focus is restored only
        // when a started game resumes.
        if (viewVisible)
            isWindowFocus(true);

        if (controller != null)
            controller.onResume();

        // Launch tracking is sent once per process, in two calls that both carry the first IGP
        // info value.
        if (!igpTracked) {
            String[] igpInfos = SUtils.getIGPInfo();
            Tracking.onLaunchGame(3, "&IGPcode=" + igpInfos[0]);
            Tracking.onLaunchGame(2, "&IGPcode=" + igpInfos[0]);
            igpTracked = true;
        }
    }

    private static boolean igpTracked = false;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalyticsTracker.activityStop(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (focusPending) {
            // Leave focus pending mode once the focus is back
            if (hasFocus)
                focusPending = false;
            return;
        }

        // Losing focus clears resumable, tells native and marks the view hidden.
        if (hasFocus == false) {
            resumable = false;
            isWindowFocus(false);
            viewVisible = false;
        } else {
            resumable = true;

            // A GLLive launch that was still pending is retried once focus returns.
            if (GLLiveActivity.pendingLaunch) {
                Game.launchGLLive("", "", 0);
            }
            isWindowFocus(true);
        }
    }

    /**
     * Plays once per process: the alternate intro is chosen for four listed device names or for
     * any screen under 500 pixels high, so a height of 480 plays a_intro1.mp4. introPlayed is set
     * even if the launch fails, because playVideo swallows exceptions.
     */
    private void playIntroVideo() {
        if (!introPlayed) {
            DisplayMetrics m_DisplayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    m_DisplayMetrics);

            if (getDeviceName().equals("Samsung GT-P7510")
                    || getDeviceName().equals("Samsung GT-P7500")
                    || getDeviceName().equals("Samsung GT-P7300")
                    || getDeviceName().equals("Samsung GT-P7310")
                    || m_DisplayMetrics.heightPixels < 500)
                playVideo(getSDFolder() + "/data/a_intro1.mp4");
            else
                playVideo(getSDFolder() + "/data/a_intro.mp4");
            introPlayed = true;
        }
    }

    private void playVideo(String fileName) {
        try {
            Intent i = new Intent();
            // An explicit intent to the video activity in this package, carrying the file path as
            // the video_name extra.
            i.setClassName("com.solsatra.android.HEP.GloftA7HP", "com.solsatra.android.HEP.GloftA7HP.MyVideoView");
            i.putExtra("video_name", fileName);
            startActivityForResult(i, videoRequestCode);
        } catch (Exception e) {
        }
    }

    private static void EnsureKeyFile() {
    }

    public static boolean isHTCDevice() {
        return android.os.Build.MANUFACTURER.contains("HTC");
    }

    /**
     * Each device check below matches Build.MANUFACTURER first, then a fragment of Build.DEVICE,
     * and returns false for any other manufacturer.
     */
    public static boolean playLowDefVideo() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.contains("HTC"))
            return mDevice.contains("supersonic");
        else if (mFacturer.contains("LGE"))
            return mDevice.contains("thunderg");
        return false;
    }

    public static boolean useGeneration0() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        // The manufacturer is lower-cased before matching, but the device fragment is matched
        // case-sensitively.
        if (mFacturer.toLowerCase().contains("motorola"))
            return mDevice.contains("cdma_shadow");
        else if (mFacturer.contains("LGE"))
            return mDevice.contains("thunderg");
        return false;
    }

    public static boolean useGeneration2() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.toLowerCase().contains("samsung"))
            return mDevice.contains("crespo");
        return false;
    }

    public static boolean useGeneration1() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.toLowerCase().contains("samsung"))
            return mDevice.contains("I9000") || mDevice.contains("T959") || mDevice.contains("galaxysmtd") || mDevice.toLowerCase().contains("m110s");
        else if (mFacturer.equals("Sony Ericsson"))
            return mDevice.startsWith("R800") || mDevice.startsWith("SO-01D") || mDevice.startsWith("MT15i");
        return false;
    }

    public static boolean ignoreGyroLowInc() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.toLowerCase().contains("samsung"))
            return mDevice.contains("SC-02C");
        return false;
    }

    public static boolean isSamsung_I9250() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        // Unlike most checks here, the manufacturer match is case-sensitive.
        if (mFacturer.contains("samsung"))
            return mDevice.contains("maguro");
        return false;
    }

    public static boolean isSamsung_P7100() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.contains("samsung"))
            return mDevice.contains("7100");
        return false;
    }

    public static boolean isGyroPendingToFix() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.toLowerCase().contains("samsung"))
            return mDevice.contains("I997");
        return false;
    }

    public static boolean isGyroSensibilityHigh() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.toLowerCase().contains("lge"))
            return (mDevice.toLowerCase().contains("su660") || (mDevice.toLowerCase().contains("p970")));
        else if (mFacturer.toLowerCase().contains("samsung"))
            return (mDevice.contains("P1000") ||
                    mDevice.contains("P1010") ||
                    mDevice.contains("p1000") ||
                    mDevice.contains("p1010") ||
                    mDevice.contains("M180S") ||
                    mDevice.contains("T849"));
        return false;
    }

    public static boolean isGyroSensibilityLow() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.toLowerCase().contains("motorola"))
            return mDevice.contains("cdma_targa");
        return false;
    }

    public static boolean isIceCreamSandwich() {
        return sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isHoneycombDevice() {
        // True only for API levels 11 to 13.
        return sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1 && sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isSwitchRollToYaw() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.toLowerCase().contains("samsung"))
            return mDevice.toLowerCase().contains("p1010");
        return false;
    }

    public static boolean isInvertedPitchYaw() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.toLowerCase().contains("samsung"))
            return mDevice.toLowerCase().contains("m190s");
        return false;
    }

    public static boolean isGyroInvertedX() {
        String mFacturer = android.os.Build.MANUFACTURER;
        String mDevice = android.os.Build.DEVICE;
        if (mFacturer.toLowerCase().contains("samsung"))
            return mDevice.contains("M180S");
        return false;
    }

    static int processorCount = 0;

    public static int getProcessorNum() {
        // Set in onCreate; it is 1 when /proc/cpuinfo is missing or unreadable, since 0 is
        // incremented.
        return processorCount;
    }

    public static int isKeyboardRequired() {
        // Keyboard flags are returned to native as 1 or 0, and as 0 while no keyboard exists.
        return (keyboard != null && keyboard.required) ? 1 : 0;
    }

    public static int isReturnkeyboard() {
        return (keyboard != null && keyboard.returned) ? 1 : 0;
    }

    public static byte[] getKeyboardText() {
        byte bytes[] = {0};
        // The text is trimmed and encoded with the platform default charset; without a keyboard a
        // one-byte array holding zero is returned.
        return (keyboard != null) ? keyboard.text.trim().getBytes() : bytes;
    }

    public static void setKeyboardText(String text) {
        if (keyboard != null) {
            keyboard.setText(text);
        }
    }

    public static native void onIGPClose(int tryTime, int buyTime, int totalValue);

    /**
     * Does nothing until the keyboard exists. A nonzero mode sets required, clears returned and
     * stores the IME action only on the first request, while later requests keep that action but
     * overwrite length, input mode, size and text. Mode 2 means multiline, and the show is posted
     * to the main looper so any thread may call this. Mode 0 hides.
     */
    public static void setKeyboard(int mode, final String text, final int imeActionId, final int maxLength, final int mode_ascii, final int width, final int height)
    {
        if (keyboard != null) {
            if (mode != 0) {
                final Keyboard k = keyboard;
                final boolean multiline = mode == 2;
                if (!k.required) {
                    k.required = true;
                    k.returned = false;
                    k.imeAction = imeActionId;
                }
                k.maxLength = maxLength;
                k.inputMode = mode_ascii;
                k.width = width;
                k.height = height;
                k.multiline = multiline;
                k.text = text;
                new Handler(Looper.getMainLooper()).post(new KeyboardShowRunnable(k));
            } else {
                keyboard.hide();
            }
        }
    }

    public static native void saveIGPMessage(String pMsg);

    void initKeyboard()
    {
        // Builds the text-entry overlay: a hidden full-screen black frame with a gEditText filling
        // it, tied to the keyboard and to key, focus and editor listeners; it adds views, so it
        // has to run on the UI thread.
        keyboard = new Keyboard();

        vEditText = (FrameLayout) getLayoutInflater().inflate(R.layout.keyboard, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (vEditText != null)
            addContentView(vEditText, layoutParams);
        vEditText.setVisibility(View.GONE);
        vEditText.setFocusable(true);
        vEditText.setForegroundGravity(Gravity.CENTER);
        vEditText.setBackgroundColor(Color.BLACK);

        editText = new gEditText(this);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        vEditText.addView(editText, editParams);
        editText.setBackgroundResource(R.drawable.text_field_bg);
        editText.setKeyboard(keyboard);
        editText.setOnKeyListener(new GameKeyListener(this));
        editText.setOnFocusChangeListener(new GameFocusListener(this));
        editText.setOnEditorActionListener(new EditorActionHandler(this));
    }

    public final void showKeyboard(final int mode, final int action) {
        // The flag is set right after posting, so a second call never schedules setup again even
        // if the first post has not run yet.
        if (!keyboardInitialized) {
            SUtils.runOnUiThread(new GameRunnable(this));
            keyboardInitialized = true;
        }

        // Uses empty text, a max length of 0 and a fixed 300 by 300 size.
        setKeyboard(mode, "", action, 0, 0, 300, 300);
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).
                showSoftInput(m_EditBox, InputMethodManager.SHOW_IMPLICIT);
    }

    public static long getLocalIpAddress() {
        // Gives 0 before onCreate sets wifiManager or when there is no connection info.
        long ip = 0;
        if (wifiManager != null)
            if (wifiManager.getConnectionInfo() != null)
                ip = wifiManager.getConnectionInfo().getIpAddress();
        return ip;
    }

    public static void deleteOldFiles(final File f) {
        // A directory holding A.A is left untouched, including its subdirectories. Otherwise each
        // subdirectory is handled recursively with its own marker check, and files are deleted
        // unless their name contains a listed fragment: a folder with x.obb and y.dat keeps x.obb
        // and loses y.dat.
        File marker = new File(f.getAbsolutePath() + "/A.A");
        if (!marker.exists() && f.exists()) {
            // loop through and delete the files
            for (File f0 : f.listFiles()) {
                if (f0.isDirectory())
                    deleteOldFiles(f0);
                else {
                    if (f0.getName().equals("A.A"))
                        break;
                    else if (!f0.getName().contains(".obb")
                            && !f0.getName().contains(
                            "d_o_w_n_l_o_a_d_e_d.txt")
                            && !f0.getName().contains(".nomedia")
                            && !f0.getName().contains("qaTestingConfigs.txt")
                            && !f0.getName().contains("a_intro.mp4")
                            && !f0.getName().contains("a_intro1.mp4")

                            && !f0.getName().contains("file00b.bin")) {
                        f0.delete();
                    }
                }
            }
        }
    }

    public static native boolean isLoading();

    /**
     * Mobile or Wi-Fi connected or connecting gives 1. Needs onCreate to have set
     * connectivityManager.
     */
    public static int IsWifiOr3GEnabled() {
        // A network type without info stays UNKNOWN and counts as not connected.
        NetworkInfo.State mobile = NetworkInfo.State.UNKNOWN, wifi = NetworkInfo.State.UNKNOWN;
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
            mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
            wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (mobile == NetworkInfo.State.CONNECTED
                || mobile == NetworkInfo.State.CONNECTING)
            return 1;
        if (wifi == NetworkInfo.State.CONNECTED
                || wifi == NetworkInfo.State.CONNECTING)
            return 1;
        else
            return 0;
    }

    public static int IsWifiEnabled() {
        // Needs wifiManager from onCreate.
        return wifiManager.isWifiEnabled() ? 1 : 0;
    }

    /**
     * 0 asks for landscape; any other value asks for reverse landscape.
     */
    public static void SetAndroidOrientation(int n) {
        if (n == 0)
            getActivityContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            getActivityContext().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    public static int IsAndroidOrientationAvailable() {
        // Parses the string SDK level and returns 1 from Gingerbread on.
        if (Integer.parseInt(android.os.Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD)
            return 1;
        else
            return 0;
    }

    public static int IsScreenLock() {
        // Reflects the auto-rotate setting read at the last full resume.
        return screenLock ? 1 : 0;
    }

    public static native void isWindowFocus(boolean hasFocus);

    public static native void resumeGame();

    public static native void pauseGame();

    public static native void nativeChangedOrientation(int orientation);

    public static native void nativeHideKeyboard();

    public static native void nativeOnLowMemory();

    public static native void nativeonEditorAction(String text);

    public static native void nativeHandleKey(int keyCode, boolean up);

    /**
     * Reverse landscape is reported as 1 and landscape as 0. Other values, and any call before
     * onCreate, are ignored.
     */
    public static void ChangedOrientation(int orientation) {
        if (orientationReady)
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                nativeChangedOrientation(1);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                nativeChangedOrientation(0);
            }
    }

    public static void GameLaunchTracking() {
        Tracking.onLaunchGame();
    }

    public static void ShowAlert(String title, String msg, String buttonLabel) {
        // The dialog is built on the calling thread and shown on the UI thread; its one button
        // uses NoOpClickListener.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                instance);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton(buttonLabel,
                new NoOpClickListener());
        instance.runOnUiThread(new ShowDialogRunnable(alertDialogBuilder));
    }

    public static void Exit() {
        // The process is killed right after finish and the billing release, so no code after this
        // call runs.
        instance.finish();
        P2CBilling.release();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean isDeviceOpened()
    {
        // The configuration is read without using it; the result is always true.
        getActivityContext().getResources().getConfiguration();
        return true;
    }

    private void detectLargeScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        int densityDpi = metrics.densityDpi;
        // Integer division gives whole inches: 1280 by 800 pixels at 160 dpi gives 8 and 5, a
        // diagonal of about 9.4, so the screen counts as large.
        int width = widthPixels/densityDpi;
        int height = heightPixels/densityDpi;
        double screenDiagonal = Math.sqrt(width*width + height*height);
        isLargeScreen = screenDiagonal > 5;
    }

    private void detectGyroscope() {
        // True when the sensor manager reports a default gyroscope.
        hasGyroscope = ((SensorManager)getSystemService(SENSOR_SERVICE)).
                getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }

    /**
     * Runs the same receiver, screen-lock and start/resume steps as onResume.
     */
    private void restoreState() {
        // Setup a screen helper to track the status
        IntentFilter screenState = new IntentFilter(
                Intent.ACTION_USER_PRESENT);
        screenState.addAction(Intent.ACTION_SCREEN_ON);
        screenState.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenState);

        // Detect the screen lock state
        try {
            screenLock = Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // Same transitions as in onResume, but without super.onResume, platform setup, controller
        // resume or tracking.
        switch (state) {
            case INITIAL:
                if (launchInstaller()) {
                    System.loadLibrary("Android");
                    GL2JNIActivity.nativeLibLoaded = true;
                    state = TypeState.READY_TO_START;
                } else
                    startGame();

                break;
            case READY_TO_START:
                if (GameInstaller.sbStarted) {
                    startGame();
                } else {
                    launchInstaller();
                }
                break;
            default:
                viewVisible = true;
                resumeGame();
                if (sdkVersion > Build.VERSION_CODES.HONEYCOMB)
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                break;
        }

        if (viewVisible)
            isWindowFocus(true);
    }

    /**
     * Always true.
     */
    public static boolean mustSwapButtons() {
        return true;
    }

    public static native void requestIGM();

    public static void showloading(int gravity) {
        // The gravity is stored in the static field before message 0 is sent, so the handler reads
        // the value chosen here; 1 means centered and any other value bottom-right. Nothing
        // happens without an instance or handler.
        if (instance != null && instance.viewHandler != null) {
            if (gravity == 1) {
                loadingGravity = Gravity.CENTER;
            } else {
                loadingGravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
            instance.viewHandler.sendEmptyMessage(0);
        }
    }

    public static void hideloading() {
        if (instance != null && instance.viewHandler != null) {
            // Message 1 asks viewHandler to hide the loading overlay.
            instance.viewHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Receiver for the Screen Lock
     */
    private final BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);

    public static boolean hasGyroscope() {
        return hasGyroscope;
    }

    private static void pauseGameActivity() {
        // The same native pause, keyboard hide and focus-pending steps as onPause, without super,
        // the receiver or the controller.
        pauseGame();
        setKeyboard(0, "", 0, 0, 0, 0, 0);
        if (focusPending) {
            resumable = false;
            isWindowFocus(false);
            focusPending = false;
        }
    }

    public static void moveToBackground() {
        // true moves the whole task back even when this activity is not its root.
        instance.moveTaskToBack(true);
    }

    @Override
    protected final void handleKey(final int keyCode, boolean up) {
        // Keys routed through the base class go straight to native, bypassing the onKeyDown and
        // onKeyUp filters.
        nativeHandleKey(keyCode, up);
    }

    public static native void nativeOnBatteryEventPowerA(int bLevel);

    public static native void nativeOnMotionEventPowerA(float x, float y, float z, float s);

    public static native void nativeOnStateEventPowerA(int state_id);

    public static native void nativeHandleMessage(Message msg);

    public static native void updateIGPReward(int igp_id, int gifts_in_game_id, String name);

    public static native void backFromGLLive();
}
