/*
 * Tests the app under Robolectric against an AdminService HTTP server on a local port. setUp
 * rebuilds ALAppController's request queue with a HurlStack whose url rewriter sends the service
 * host to that server, and counts finished requests; await polls until a condition holds while
 * idling the main looper so responses get delivered. tearDown stops the server and clears
 * SplashActivity.uri, which is static and would otherwise carry over into the next test.
 */
package vr.studios.hungryzombie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import admin.AdminService;
import android.app.*;
import android.content.*;
import android.media.ToneGenerator;
import android.net.*;
import android.os.Looper;
import android.widget.*;
import com.android.volley.toolbox.*;
import com.google.firebase.iid.FirebaseInstanceId;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import vr.studios.hungryzombie.aasplash.activity.*;
import vr.studios.hungryzombie.application.MyFirebaseInstanceIdService;
import vr.studios.hungryzombie.datamanager.StorageHelper;
import vr.studios.hungryzombie.other.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    AdminService service;
    /**
     * Requests the queue has finished, counted by the listener set in setUp; launch resets it to
     * zero.
     */
    int finished;
    /**
     * Permissions the splash screen must request, in this order, since assertArrayEquals compares
     * order too.
     */
    String[] storage = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Implements(ToneGenerator.class)
    public static class Tone extends ShadowToneGenerator {
        static boolean stopped;

        @Implementation
        protected void stopTone() {
            stopped = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, read back later from the server's address.
        service = new AdminService(0);
        // Volley passes each url through this rewriter, so replacing the https host with local
        // http sends every app request to the test server.
        ALAppController.requestQueue = Volley.newRequestQueue(RuntimeEnvironment.getApplication(), new HurlStack(
                url -> url.replace("https://service-host.example", "http://127.0.0.1:" + service.server.getAddress().getPort())));
        ALAppController.requestQueue.addRequestFinishedListener(request -> finished++);
    }

    @After
    public void tearDown() {
        service.server.stop(0);
        SplashActivity.uri = null;
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 seconds, idling the main looper each round so
     * Volley's deliveries and posted work run; fails if the condition is still false.
     */
    void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    SplashActivity launch() throws Exception {
        finished = 0;
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        // setupActivity runs create, start and resume; waiting for both of the splash screen's
        // requests keeps later assertions from racing their responses.
        await(() -> finished == 2);
        next(activity); // the storage permission request
        return activity;
    }

    /**
     * Pops the next started intent, so each call consumes one; null when none is left.
     */
    Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    String started(Activity activity) {
        Intent intent = next(activity);
        // The short name is relative to the package, e.g.
        // vr.studios.hungryzombie.other.MainActivity gives .other.MainActivity, and nothing
        // started gives the empty string.
        return intent == null ? "" : intent.getComponent().getShortClassName();
    }

    String back(SplashActivity activity) {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Joins the stored exit code and the started activity, e.g. 1 and
        // .aasplash.activity.ExitScreen give 1.aasplash.activity.ExitScreen.
        return new TinyDB(activity).getString("exit_status_code") + started(activity);
    }

    @Test
    public void launchAsksPermissionsAndPreparesStorage() throws Exception {
        SplashActivity activity = launch();
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(activity.findViewById(R.id.iv_Vault).isShown());
        assertFalse(activity.findViewById(R.id.progressBar).isShown());
        await(() -> StorageHelper.getFinishedCopying() && new File(activity.getFilesDir(), "images").isDirectory());
        shadowOf(activity.getApplication()).grantPermissions(storage);
        // With the permissions granted, a second launch must not request them again.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void onlyOutdatedVersionAsksForUpdate() throws Exception {
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        // No dialog at 1.0 shows the app's version is at least that; raising the latest to 1.1
        // makes the server answer status false.
        service.latestVersion = "1.1";
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update available! Please update app before proceed.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button; idling lets its click handler run before the
        // started intent is checked.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next(activity).getDataString().endsWith("?id=vr.studios.hungryzombie"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensExitScreenOnlyWhenApprovedAndConnected() throws Exception {
        // The server approves with 1, and with a connection back opens the exit screen.
        assertEquals("1.aasplash.activity.ExitScreen", back(launch()));
        SplashActivity activity = launch();
        // With no active network back only finishes, though the stored code still reads 1.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("1", back(activity));
        // With the server down the request fails, the code reads 0 and nothing starts.
        service.server.stop(0);
        assertEquals("0", back(launch()));
    }

    @Test
    public void startPicksPhotoThatMainActivityShows() throws Exception {
        SplashActivity activity = launch();
        activity.findViewById(R.id.ivstart).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Joining action and request code compares both at once: the pick action with request code
        // 1.
        assertEquals(Intent.ACTION_PICK + 1, pick.intent.getAction() + pick.requestCode);
        // A real drawable file, so MainActivity can decode it; 160 is the width its image view
        // must then report.
        Uri photo = Uri.fromFile(new File("src/main/res/drawable/vault.png"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(".other.MainActivity", started(activity));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(160, ((ImageView) main.findViewById(R.id.ivPhoto)).getDrawable().getIntrinsicWidth());
    }

    @Test
    @Config(shadows = Tone.class)
    public void pauseStopsLaunchSound() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().findViewById(R.id.ivstart).performClick();
        assertFalse(Tone.stopped);
        splash.pause();
        assertTrue(Tone.stopped);
    }

    @Test
    public void myCreationSharesPhotoWhenThereIsOne() throws Exception {
        SplashActivity activity = launch();
        activity.findViewById(R.id.llMycreation).performClick();
        assertEquals(".other.ShareActivity", started(activity));
        assertFalse(Robolectric.setupActivity(ShareActivity.class).findViewById(R.id.btnShare).isShown());
        SplashActivity.uri = Uri.parse("content://media/external/images/media/8");
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        share.findViewById(R.id.btnShare).performClick();
        // createChooser wraps the send intent as its EXTRA_INTENT extra, so the test unwraps it to
        // check action and stream.
        Intent sent = next(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(SplashActivity.uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void exitScreenYesFinishesAndNoReturnsToSplash() {
        ExitScreen exit = Robolectric.setupActivity(ExitScreen.class);
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing());
        // Yes starts nothing, so started gives the empty string.
        assertEquals("", started(exit));
        exit = Robolectric.setupActivity(ExitScreen.class);
        exit.findViewById(R.id.btnNo).performClick();
        assertEquals(".aasplash.activity.SplashActivity", started(exit));
    }

    @Test
    public void instanceIdEventStoresDeviceToken() throws Exception {
        // Starting the service with the instance-id event must send one request, the token upload
        // checked below.
        Robolectric.buildService(MyFirebaseInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        await(() -> finished == 1);
        // Volley ends each form pair with an ampersand, hence the trailing one.
        assertEquals("device_token=" + FirebaseInstanceId.getInstance().getToken() + "&app_id=15&", service.storedToken);
    }
}
