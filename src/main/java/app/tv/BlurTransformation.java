/*
 * Coil image transformation that blurs a bitmap. It first draws the input into a bitmap shrunk by
 * the sampling factor, then runs RenderScript's intrinsic blur over that copy in place. The
 * smaller blurred bitmap is what it returns. The cache key joins the class name, radius and
 * sampling, so Coil caches results separately for each setting.
 */
package app.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurTransformation implements coil.transform.Transformation {
    public final String cacheKey;
    public final Context context;
    public final float radius;
    public final float sampling;

    public BlurTransformation(Context context, float radius, int defaults) {
        // Bits of "defaults" mark the parameters that take their default value
        if ((defaults & 2) != 0) {
            // Setting bit 2 replaces the passed radius with 10.
            radius = 10.0F;
        }
        this.context = context;
        this.radius = radius;
        // Sampling is 1 only when bit 4 is set; otherwise it is 0, which fails the check below, so
        // callers must set bit 4. For example, defaults 6 gives radius 10 and sampling 1.
        this.sampling = (defaults & 4) != 0 ? 1.0F : 0.0F;
        double d = this.radius;
        boolean radiusInRange = false;
        // 25 is the largest radius ScriptIntrinsicBlur.setRadius accepts.
        if (0.0d <= d && d <= 25.0d) {
            radiusInRange = true;
        }
        if (!radiusInRange) {
            throw new IllegalArgumentException("radius must be in [0, 25].".toString());
        }
        if (!(this.sampling > 0.0f)) {
            throw new IllegalArgumentException("sampling must be > 0.".toString());
        }
        this.cacheKey = BlurTransformation.class.getName() + '-' + this.radius + '-' + this.sampling;
    }

    @Override
    public final Bitmap transform(Bitmap input, coil.size.Size size, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        Bitmap output;
        Paint paint;
        RenderScript rs = null;
        Allocation tmpIn = null;
        Allocation tmpOut = null;
        ScriptIntrinsicBlur theIntrinsic = null;
        // Flags 3 combine anti-aliasing and bitmap filtering, so the scaled draw is smoothed.
        paint = new Paint(3);
        // With sampling 2, a 400x300 input gives a 200x150 output; the canvas scale below shrinks
        // the drawing to fit that size.
        output = Bitmap.createBitmap((int) (((float) input.getWidth()) / this.sampling), (int) (((float) input.getHeight()) / this.sampling), input.getConfig());
        Canvas canvas = new Canvas(output);
        float samplings = this.sampling;
        canvas.scale(1 / samplings, 1 / samplings);
        canvas.drawBitmap(input, 0.0f, 0.0f, paint);
        try {
            rs = RenderScript.create(this.context);
            // The input allocation wraps the downscaled output bitmap, so the blur reads the
            // already shrunk pixels.
            tmpIn = Allocation.createFromBitmap(rs, output, Allocation.MipmapControl.MIPMAP_NONE, 1);
            tmpOut = Allocation.createTyped(rs, tmpIn.getType());
            theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            theIntrinsic.setRadius(this.radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // Overwrites the sharp pixels in output with the blurred result.
            tmpOut.copyTo(output);
            return output;
        } finally {
            if (rs != null) rs.destroy();
            if (tmpIn != null) tmpIn.destroy();
            if (tmpOut != null) tmpOut.destroy();
            if (theIntrinsic != null) theIntrinsic.destroy();
        }
    }

    @Override
    public final String getCacheKey() {
        return this.cacheKey;
    }
}
