/*
 * Declares the two signal-generation operations that subclasses implement and gathers static
 * helpers. Signal outcomes go both to a SignalListener and to a SignalResult the caller holds. The
 * remaining helpers open the app's store page, crop or ring bitmaps, render drawables and blend
 * colours.
 */
package core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import callback.SignalListener;

import widget.SignalResult;

/**
 * Base of the ad signal adapters, with the bitmap and colour helpers the app shares.
 */
public abstract class AdsAdapterBase {

    public abstract void generateSignal(Context context, String adFormat, boolean waterfall, SignalListener signalListener, SignalResult signalResult);

    public abstract void generateSignalWithoutPlacement(Context context, boolean waterfall, SignalListener signalListener, SignalResult signalResult);

    /**
     * Sets the error on the result before calling the listener, so the listener can already read
     * it there.
     */
    public static void reportSignalError(String error, SignalListener signalListener, SignalResult signalResult) {
        signalResult.error = error;
        signalListener.onFailure(error);
    }

    /**
     * Opens this app's store page; buying there is what removes the ads.
     */
    public static void removeAds(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed because the context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The largest centred circle of the bitmap.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first; with SRC_IN, the bitmap then survives only where the circle's
        // pixels are.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centres the bitmap: a 200x100 bitmap gives size 100 and a left offset of -50, cutting 50
        // pixels from each side.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return output;
    }

    /**
     * The bitmap inside a circular ring of the given colour.
     */
    public static Bitmap addBorder(Bitmap bitmap, int color) {
        // The ring is a twentieth of the width, at least 2 pixels; a 100x100 bitmap gives 5 and a
        // 110x110 output.
        int border = Math.max(2, bitmap.getWidth() / 20);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + border * 2, bitmap.getHeight() + border * 2, bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The circle fills the output and shows as a ring only where the bitmap drawn over it is
        // absent or transparent, as around a circular crop.
        canvas.drawCircle(output.getWidth() / 2f, output.getHeight() / 2f, output.getWidth() / 2f, paint);
        canvas.drawBitmap(bitmap, border, border, null);
        return output;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A shape without a size of its own is drawn at 144 pixels.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 144;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 144;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The ARGB colour at fraction (0..1) of the way from one colour to the other.
     */
    public static int evaluateColor(float fraction, int from, int to) {
        int color = 0;
        // Each pass blends one 8-bit channel, from blue at shift 0 to alpha at 24; masking with
        // 0xff drops the sign bits that >> carries in.
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >> shift) & 0xff, b = (to >> shift) & 0xff;
            // Example: fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives 127 in each colour channel
            // and 255 alpha, that is 0xFF7F7F7F.
            color |= ((int) (a + (b - a) * fraction) & 0xff) << shift;
        }
        return color;
    }
}
