/*
 * Drawable that paints an animated gradient band across its bounds using a Shimmer configuration.
 * setShimmer picks the paint's transfer mode, rebuilds the shader and replaces the ValueAnimator,
 * restarting it only if the old one was running. onBoundsChange stores the size, rebuilds the
 * shader and may start the animator. On each animation frame the update listener invalidates the
 * drawable, and draw turns the animated fraction into a rotation and shift of the shader's local
 * matrix before filling the rect. Nothing is drawn until both bounds and a Shimmer exist, and
 * animators start only while a callback is attached.
 */
package app.ui.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.facebook.shimmer.Shimmer;

public final class ShimmerDrawable extends Drawable {
    /**
     * A single listener instance is added to every animator that setShimmer creates.
     */
    public final ShimmerUpdateListener animatorUpdateListener = new ShimmerUpdateListener();
    public final Paint paint = new Paint();
    /**
     * Holds only the size, with its origin at zero; draw fills this rect and rotates about its
     * centre.
     */
    public final Rect bounds = new Rect();
    public final Matrix shaderMatrix = new Matrix();
    public Shimmer shimmer;
    /**
     * Stays null until a non-null Shimmer is set.
     */
    public ValueAnimator animator;

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    /**
     * Returns a at t = 0 and b at t = 1; for example lerp(-100, 100, 0.25) = -50.
     */
    public float lerp(final float a, final float b, final float t) {
        return (b - a) * t + a;
    }

    public void maybeStartAnimator() {
        // Starts only when the animator is not yet running, a Shimmer is set with o true, and a
        // callback can receive the invalidations.
        if (animator != null && !animator.isStarted() && shimmer != null && shimmer.o && getCallback() != null) {
            animator.start();
        }
    }

    public void startShimmer() {
        if (animator != null) {
            final boolean isStarted = animator != null && animator.isStarted();
            // Unlike maybeStartAnimator, this ignores the o flag of the Shimmer.
            if (!isStarted && getCallback() != null) {
                animator.start();
            }
        }
    }

    public void stopShimmer() {
        if (animator != null) {
            final boolean isStarted = animator != null && animator.isStarted();
            // cancel stops the animator where it is, and a later start begins again from the first
            // frame.
            if (isStarted) {
                animator.cancel();
            }
        }
    }

    public void setShimmer(Shimmer shimmer) {
        this.shimmer = shimmer;

        if (shimmer != null) {
            // With p set, DST_IN keeps the pixels already drawn, scaled by the gradient's alpha.
            // Otherwise SRC_IN paints the gradient's colors only where pixels already have alpha.
            paint.setXfermode(new PorterDuffXfermode(this.shimmer.p ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        }
        // With empty bounds this returns early and leaves the previous shader in place.
        updateShader();
        if (this.shimmer != null) {
            boolean wasStarted = false;

            // The old animator is cancelled and stripped of listeners so it can no longer
            // invalidate the drawable; only its running state carries over.
            if (animator != null) {
                wasStarted = animator.isStarted();
                animator.cancel();
                animator.removeAllUpdateListeners();
            }

            // draw reads getAnimatedFraction, which runs from 0 to 1 over the duration regardless
            // of this value range.
            animator = ValueAnimator.ofFloat(0f, this.shimmer.t / this.shimmer.s + 1f);
            animator.setRepeatMode(this.shimmer.r);
            animator.setRepeatCount(this.shimmer.q);
            // The duration in milliseconds is the sum of s and t; for example 1000 and 500 give
            // 1500 ms.
            animator.setDuration(this.shimmer.s + this.shimmer.t);
            animator.addUpdateListener(animatorUpdateListener);
            // A running animator is replaced by one that also runs. Otherwise the new one waits
            // for maybeStartAnimator or startShimmer.
            if (wasStarted) {
                animator.start();
            }
        }
        // Redraws so the new mode and shader show even while the animator is stopped.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The shader exists only after updateShader has seen nonzero bounds and a Shimmer.
        if (shimmer == null || paint.getShader() == null) {
            return;
        }

        float tiltTan = (float) Math.tan(Math.toRadians(shimmer.m));
        // Each travel distance grows with the tangent so the rotated band can fully clear the
        // rect. With a tangent of 1 and bounds 200 by 100, both distances come to 300.
        float translateHeight = bounds.height() + tiltTan * bounds.width();
        float translateWidth = bounds.width() + tiltTan * bounds.height();
        float dx = 0, dy = 0;
        // Without an animator, the band rests at fraction 0, its start position beyond one edge.
        float animatedFraction = animator != null ? animator.getAnimatedFraction() : 0f;

        // c picks the direction: 1 moves down, 2 moves left, 3 moves up, and any other value moves
        // right. At fraction 0.5 the default case gives dx = 0, which centres the band.
        switch (shimmer.c) {
            case 1: {
                dy = lerp(-translateHeight, translateHeight, animatedFraction);
                break;
            }
            case 2: {
                dx = lerp(translateWidth, -translateWidth, animatedFraction);
                break;
            }
            case 3: {
                dy = lerp(translateHeight, -translateHeight, animatedFraction);
                break;
            }
            default: {
                dx = lerp(-translateWidth, translateWidth, animatedFraction);
                break;
            }
        }

        shaderMatrix.reset();
        // Rotating about the rect's centre before postTranslate makes the shift run along the
        // screen axes, not the tilted ones.
        shaderMatrix.setRotate(shimmer.m, bounds.width() / 2f, bounds.height() / 2f);
        shaderMatrix.postTranslate(dx, dy);
        // Only the gradient moves; the whole rect is filled on every frame.
        paint.getShader().setLocalMatrix(shaderMatrix);
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT when n or p is set, and OPAQUE otherwise, including when no Shimmer
        // is set.
        return ((shimmer != null) && (shimmer.n || shimmer.p)) ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        int width = bounds.width();
        int height = bounds.height();

        // Only the size is kept, so draw fills from (0, 0) rather than from the bounds' left and
        // top.
        this.bounds.set(0, 0, width, height);

        // The gradient size depends on the bounds, so the shader is rebuilt before a start is
        // tried.
        updateShader();
        maybeStartAnimator();
    }

    public void updateShader() {
        final Rect bounds = getBounds();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();
        // A zero width or height builds no shader, so draw stays a no-op until a real size
        // arrives.
        if (boundsWidth == 0 || boundsHeight == 0) {
            return;
        }

        if (shimmer == null) {
            return;
        }

        // A positive g or h gives a fixed pixel size. Otherwise i or j scales the bounds, so i =
        // 0.5 on a 300 px width gives 150.
        int width = shimmer.g > 0 ? shimmer.g : Math.round(shimmer.i * boundsWidth);
        int height = shimmer.h > 0 ? shimmer.h : Math.round(shimmer.j * boundsHeight);
        Shader shader;
        // shape 1 is radial, every other shape is drawn as a linear gradient
        if (shimmer.f != 1) {
            // For c of 1 or 3 the gradient runs along y, otherwise along x, matching the axis the
            // band moves on.
            boolean vertical = shimmer.c == 1
                    || shimmer.c == 3;

            int endX = vertical ? 0 : width;
            int endY = vertical ? height : 0;

            // b is passed as the color array and a as the stop positions, so a non-null a must
            // match b in length. CLAMP extends the end colors past the gradient.
            shader = new LinearGradient(
                    0,
                    0,
                    endX,
                    endY,
                    shimmer.b,
                    shimmer.a,
                    Shader.TileMode.CLAMP
            );
        } else {
            // The circle is centred on the band and its radius is the larger side over √2; for
            // example 150 by 100 gives a centre of (75, 50) and a radius of about 106.1.
            shader = new RadialGradient(
                    width / 2f,
                    height / 2f,
                    (float) (Math.max(width, height) / Math.sqrt(2d)),
                    shimmer.b,
                    shimmer.a,
                    Shader.TileMode.CLAMP
            );
        }
        // Replaces any earlier shader; draw sets the shader's local matrix on each frame.
        this.paint.setShader(shader);
    }

    /**
     * Keeps no state: each tick only invalidates, and draw reads the animated fraction itself.
     */
    private class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            invalidateSelf();
        }
    }
}
