/*
 * Shows the start screen, asks for storage read and write permissions, and sends two web requests
 * whose results both come back through onResponse. The exit-status reply is stored in TinyDB for
 * onBackPressed to read, and the version reply shows a blocking update dialog when the server does
 * not answer "true". The start button opens the system image picker, whose result is stored in the
 * static uri field before MainActivity starts; the other button opens ShareActivity. A background
 * task initializes DataManager off the main thread. Replies are told apart by a tag equal to the
 * request URL, so the URL built when sending and the string compared in onResponse must stay the
 * same.
 */
package vr.studios.hungryzombie.aasplash.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;

import java.io.File;

import ly.appt.SoundEffects;

import vr.studios.hungryzombie.R;
import vr.studios.hungryzombie.constants.AppConstants;
import vr.studios.hungryzombie.constants.WebConstants;
import vr.studios.hungryzombie.datamanager.DataManager;
import vr.studios.hungryzombie.datamanager.StorageHelper;
import vr.studios.hungryzombie.model.ExitStatusResponse;
import vr.studios.hungryzombie.model.VersionResponse;
import vr.studios.hungryzombie.other.ALAppController;
import vr.studios.hungryzombie.other.MainActivity;
import vr.studios.hungryzombie.other.ShareActivity;
import vr.studios.hungryzombie.other.TinyDB;
import vr.studios.hungryzombie.other.Utils;
import vr.studios.hungryzombie.ws.VolleyService;
import vr.studios.hungryzombie.ws.controllers.NetworkController;
import vr.studios.hungryzombie.ws.interfaces.VolleyResponseListener;


public class SplashActivity extends AppCompatActivity implements View.OnClickListener, VolleyResponseListener {
    LinearLayout llMycreation;
    static final int duration = 3000;
    /**
     * Static so it outlives this activity instance; onActivityResult sets it from the picked image
     * before MainActivity is started.
     */
    public static Uri uri;
    /**
     * Static path filled only by the request-code 1020 branch of onActivityResult, from the
     * MediaStore DATA column.
     */
    public static String picturePath;
    // Animation
    private Animation mScaleUp;
    /**
     * Created during construction on the main thread, so it is bound to the main looper, and
     * runnables the background task posts through it run where views may be touched.
     */
    private final Handler mHandler = new Handler();
    /**
     * Created lazily on the first start tap; onPause stops its launch sound only once it exists.
     */
    public SoundEffects mSoundEffects = null;
    private Handler handler;
    private boolean stopSliding;
    private Runnable animateViewPager;
    private ProgressBar progressBar;
    // permission request code ....
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    TinyDB tinyDB;


    ImageView iv_Vault, ivstart;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        mScaleUp = Utils.getScaleUpAnim(this);
        ivstart = findViewById(R.id.ivstart);
        iv_Vault = findViewById(R.id.iv_Vault);
        tinyDB = new TinyDB(this);
        // Hides the status bar so the splash layout fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //checking for permissions
        if (!hasPermissions(this, PERMISSIONS)) {
            // hasPermissions reports true below API 23, so on older versions no runtime request is
            // made.
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        llMycreation = findViewById(R.id.llMycreation);

        ivstart.setOnClickListener(this);
        llMycreation.setOnClickListener(this);

        // calling web service ....
        callWStoGetVersionInfo();
        // Both requests run at once and may answer in either order; onResponse matches each reply
        // by its URL tag.
        callWStoGetExitStatus();

        // hide progress bar ....
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new AsyncTask<Void, Void, File[]>() {

            @Override
            protected void onPreExecute() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            protected File[] doInBackground(Void... voids) {
                // Runs on the worker thread, so whatever work initialize does stays off the UI
                // thread.
                DataManager.initialize(SplashActivity.this);

                // doInBackground cannot touch views, so the progress bar change is posted to the
                // main-thread handler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (StorageHelper.getFinishedCopying()) {
                            progressBar.setVisibility(View.GONE);

                        }
                    }
                });

                return DataManager.getAllImageDirs();
            }

            @Override
            protected void onPostExecute(File[] categories) {

                // Waits 500 ms, then reads the image directories again on the main thread instead
                // of using the passed-in result.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        File[] categories = DataManager.getAllImageDirs();

                        if (categories != null && categories.length > 1) {

                        }
                    }
                }, 500);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }


    /**
     * Returns true below API 23 or when context or permissions is null; otherwise returns false at
     * the first permission not granted, e.g. READ granted but WRITE denied gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

        NetworkController.activityPaused();

        if (mSoundEffects != null) {
            mSoundEffects.stopLaunchSound();
        }

        // Both must exist before the pending slide runnable can be removed; stopSliding marks the
        // slide as halted.
        if (handler != null && animateViewPager != null) {
            stopSliding = true;
            handler.removeCallbacks(animateViewPager);
        }
    }

    private void galleryClicked() {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 routes the picker result to the first branch of onActivityResult.
        startActivityForResult(i, 1);
    }

    @Override
    public void onClick(final View view) {

        switch (view.getId()) {
            case R.id.ivstart:
                if (mSoundEffects == null) {
                    try {
                        mSoundEffects = SoundEffects.create(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Set before the picker opens so other code can tell that the flow started from
                // the gallery.
                ALAppController.shouldLaunchPhotoGallery = true;

                galleryClicked();

                break;


            case R.id.llMycreation:
                startActivity(new Intent(this, ShareActivity.class));
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; cancelling the picker leaves uri unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {


                uri = data.getData();
                // MainActivity is started after uri is set, so the picked image is ready when it
                // starts.
                startActivity(new Intent(this, MainActivity.class));

            }

            if (requestCode == 1020) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Resolves the selected content Uri to a file path by reading the DATA column
                    // of the first row.
                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                    cursor.close();

                }

            }

        }

    }


    @Override
    public void onBackPressed() {
        // Offline always just finishes; online shows ExitScreen only when the stored exit flag is
        // exactly "1".
        if (Utils.isConnected(this)) {
            String showExitScreen = tinyDB.getString(AppConstants.EXIT_STATUS_CODE);
            if (showExitScreen.equals("1")) {
                Intent intent = new Intent(this, ExitScreen.class);
                // NEW_TASK with CLEAR_TASK removes the existing task so ExitScreen becomes its
                // only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void callWStoGetExitStatus() {
        String url = WebConstants.BASE_URL + WebConstants.EXIT_STATUS_URL;
        VolleyService.GetMethod(url, ExitStatusResponse.class, null, this);
    }

    @Override
    public void onResponse(Object baseResponse, String tag, boolean isSuccess, VolleyError error) {
        // Tag is the same concatenated URL used in callWStoGetExitStatus.
        if (tag.equals(WebConstants.BASE_URL + WebConstants.EXIT_STATUS_URL)) {
            if (isSuccess && baseResponse instanceof ExitStatusResponse) {
                ExitStatusResponse exitStatusResponse = (ExitStatusResponse) baseResponse;
                tinyDB.putString(AppConstants.EXIT_STATUS_CODE, exitStatusResponse.getIs_approve());
            } else {
                // A failed or unexpected exit reply stores "0", so the next back press simply
                // finishes.
                tinyDB.putString(AppConstants.EXIT_STATUS_CODE, "0");
            }
        } else if (tag.equals(WebConstants.BASE_URL + WebConstants.VERSION_URL + getVersionInfo())) {
            if (isSuccess) {
                if (baseResponse instanceof VersionResponse) {
                    VersionResponse versionResponse = (VersionResponse) baseResponse;
                    // Any status other than the string "true" shows the update dialog; a failed
                    // request shows nothing.
                    if (!versionResponse.getStatus().equals("true")) {
                        showUpdateDialog();
                    }
                }
            }
        }
    }

    private void callWStoGetVersionInfo() {
        // For versionName "1.2" this becomes BASE_URL + "version/15/1.2"; if the lookup fails, the
        // path ends at "version/15/".
        String url = WebConstants.BASE_URL + WebConstants.VERSION_URL + getVersionInfo();
        VolleyService.GetMethod(url, VersionResponse.class, null, this);
    }

    /**
     * show update dialog
     **/
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        // Not cancelable, so back or an outside tap cannot dismiss it and one of the two buttons
        // must be chosen.
        builder.setCancelable(false);
        builder.setMessage("Update available! Please update app before proceed.");
        builder.create();

        // Update opens the store listing and finishes this activity; Exit only finishes it.
        builder.setPositiveButton("Update",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        openPlayStoreToUpdateApp();
                        finish();
                    }
                });
        builder.setNegativeButton("Exit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                });

        builder.show();
    }


    private void openPlayStoreToUpdateApp() {
        String playURL = "https://play.google.com/store/apps/details?id=";
        // The package name fills the id query parameter, so the link opens this app's own store
        // page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playURL + getPackageName())));
    }

    private String getVersionInfo() {
        // Stays empty when the package lookup throws NameNotFoundException.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
