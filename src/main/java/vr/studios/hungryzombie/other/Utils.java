/*
 * Static helpers for activities: a scale-up animation, a network check, and decoding an image from
 * a uri into a view.
 */
package vr.studios.hungryzombie.other;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class Utils {

    public static Animation getScaleUpAnim(Context context) {
        // Grows from 80% to full size about the top-left corner, as no pivot is given; the
        // duration stays zero until the caller sets one.
        return new ScaleAnimation(0.8f, 1f, 0.8f, 1f);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void showPhoto(ImageView imageView, Uri uri) {
        try (InputStream photo = imageView.getContext().getContentResolver().openInputStream(uri)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(photo));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
