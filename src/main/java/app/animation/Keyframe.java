/*
 * Describes one animation keyframe: a start and end value, optional easing interpolators (one
 * shared, or separate x and y ones for points), and a start frame with an optional end frame.
 * Frame positions are turned into progress fractions of the owning composition on first request
 * and then cached in startProgress and endProgress. A keyframe built from a single value has no
 * composition, identical start and end values, and spans the whole range 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
  public final LottieComposition composition;
  public final T startValue;
  public T endValue;
  public final Interpolator interpolator;
  public final float startFrame;
  public Float endFrame;

  // Float.MIN_VALUE marks a progress value that has not been computed yet.
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;

  public final Interpolator xInterpolator;
  public final Interpolator yInterpolator;

  public float startFloat = -3987645.8f;
  public float endFloat = -3987645.8f;

  public int startInt = 784923401;
  public int endInt = 784923401;

  public PointF startPoint = null;
  public PointF endPoint = null;

  public Keyframe(LottieComposition composition, T startValue, T endValue,
      Interpolator interpolator,
      float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * For PointF keyframes; the unchecked casts mean T must be PointF, or later typed reads of
   * startValue and endValue fail with ClassCastException.
   */
  public Keyframe(LottieComposition composition, PointF startValue,
      PointF endValue, Interpolator interpolator,
      Interpolator xInterpolator, Interpolator yInterpolator,
      float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = (T) startValue;
    this.endValue = (T) endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Leaves interpolator and endFrame null, so getEndProgress reports 1 whenever a composition is
   * present.
   */
  public Keyframe(LottieComposition composition, Object startValue,
      Object endValue, Interpolator xInterpolator,
      Interpolator yInterpolator, float startFrame) {
    this.composition = composition;
    this.startValue = (T) startValue;
    this.endValue = (T) endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = null;
  }

  /**
   * A constant keyframe: with no composition the progress getters return 0 and 1, and isLinear is
   * true.
   */
  public Keyframe(T value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public final boolean isLinear() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  public final float getStartProgress() {
    if (composition == null) {
      return 0;
    }
    if (startProgress == Float.MIN_VALUE) {
      // Maps the frame onto the composition span: with composition frames 0 to 60 and startFrame
      // 15 this gives 15 / 60 = 0.25.
      startProgress = (startFrame - composition.getStartFrame()) /
          (composition.getEndFrame() - composition.getStartFrame());
    }
    return startProgress;
  }

  public final float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      // Without an end frame the keyframe runs to the end of the composition.
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // Continuing the example, endFrame 45 spans 30 frames, 30 / 60 = 0.5, so endProgress is
        // 0.25 + 0.5 = 0.75.
        float durationFrames = endFrame - startFrame;
        float durationProgress = durationFrames / (composition.getEndFrame() - composition.getStartFrame());
        endProgress = startProgress + durationProgress;
      }
    }
    return endProgress;
  }

  @Override public final String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
        + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }
}
