/*
 * Holds one keyframe animation for each Lottie transform property present: anchor, position,
 * scale, rotation, skew, skew angle, and opacity plus start and end opacity. It turns their
 * current values into a Matrix. The expected cycle is to construct from AnimatableTransform,
 * register through addAnimationsToLayer and addUpdateListener, push time through setProgress, then
 * read getMatrix or getOpacity. applyValueCallback can override single properties afterwards. Both
 * matrix getters write into one shared Matrix field and return that same object, so a caller must
 * copy it before the next call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import java.util.Collections;

/**
 * Builds one animation per transform part from AnimatableTransform. Any part absent from the data stays
 * null and is skipped when the matrix is composed.
 */
public class TransformAnimation {

  @NonNull
  private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
  @NonNull
  private BaseKeyframeAnimation<?, PointF> position;
  @NonNull
  private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
  @NonNull
  private BaseKeyframeAnimation<Float, Float> rotation;
  @NonNull
  private BaseKeyframeAnimation<Integer, Integer> opacity;
 /**
  * Float-valued, unlike the Integer opacity, and exposed through getStartOpacity and
  * getEndOpacity.
  */
 @Nullable
    private BaseKeyframeAnimation<?, Float> startOpacity;
    @Nullable
    private BaseKeyframeAnimation<?, Float> endOpacity;
  @Nullable
  private FloatKeyframeAnimation skewAngle;
  @Nullable
  private FloatKeyframeAnimation skew;

  /**
   * Reset at the start of every getter call and never reallocated.
   */
  private final Matrix matrix = new Matrix();
  /**
   * These final skew matrices and the matrixValues scratch array exist only when the transform has
   * a skew animation; getMatrix touches them only inside its skew != null branch.
   */
  private final Matrix skewMatrix1;
  private final Matrix skewMatrix2;
  private final Matrix skewMatrix3;
  private final float[] matrixValues;

  /**
   * Each property absent from the transform stays null, so every later method checks for null
   * before touching it. skew and skewAngle are cast to FloatKeyframeAnimation so getMatrix can
   * call getFloatValue on them. opacity has no else branch and keeps its default null.
   */
  public TransformAnimation(AnimatableTransform transform) {
    anchorPoint = transform.getAnchorPoint() == null ? null : transform.getAnchorPoint().createAnimation();
    position = transform.getPosition() == null ? null : transform.getPosition().createAnimation();
    scale = transform.getScale() == null ? null : transform.getScale().createAnimation();
    rotation = transform.getRotation() == null ? null : transform.getRotation().createAnimation();
    skew = transform.getSkew() == null ? null : (FloatKeyframeAnimation)transform.getSkew().createAnimation();
    // The fields are final, so whether the skew scratch space exists is decided once, here, from
    // the presence of skew.
    if (skew != null) {
      skewMatrix1 = new Matrix();
      skewMatrix2 = new Matrix();
      skewMatrix3 = new Matrix();
      matrixValues = new float[9];
    } else {
      skewMatrix1 = null;
      skewMatrix2 = null;
      skewMatrix3 = null;
      matrixValues = null;
    }
    skewAngle = transform.getSkewAngle() == null ? null : (FloatKeyframeAnimation)transform.getSkewAngle().createAnimation();
    if (transform.getOpacity() != null) {
      opacity = transform.getOpacity().createAnimation();
    }
          if (transform.getStartOpacity() != null) {
        startOpacity = transform.getStartOpacity().createAnimation();
      }else {
        startOpacity = null;
      }
      if (transform.getEndOpacity() != null) {
        endOpacity = transform.getEndOpacity().createAnimation();
      }else {
        endOpacity = null;
      }
  }

  /**
   * Zeroes all nine entries so each skew matrix is written into a clean array.
   */
  private void resetMatrixValues() {
    for (int i = 0; i < 9; i++) {
      matrixValues[i] = 0;
    }
  }
      /**
       * Null unless the transform data defined an end opacity.
       */
      public @Nullable BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }
    
    public @Nullable BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

  /**
   * Registers all nine animations with the layer, in the same order that setProgress visits them.
   */
  public void addAnimationsToLayer(BaseLayer layer) {
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
      layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAngle);
  }

   /**
    * Scales the current transform by progress rather than sampling keyframes. Translation and
    * rotation are multiplied by progress and scale is raised to its power, so progress 0 gives
    * identity and 1 the full transform. For example, scale 4 at progress 0.5 gives 4^0.5 = 2, and
    * position (100, 0) gives a 50-pixel shift. Skew and the anchor translation are not applied;
    * the anchor only serves as the rotation pivot.
    */
   public Matrix getMatrixForProgress(float progress) {
    PointF offset;
    if (position == null) {
      offset = null;
    } else {
      offset = position.getValue();
    }
    ScaleXY scale;
    if (this.scale == null) {
      scale = null;
    } else {
      scale = this.scale.getValue();
    }

    // The steps use pre-operations, so the last one added acts first on points: rotation about the
    // anchor, then scale, then translation.
    matrix.reset();
    if (offset != null) {
      matrix.preTranslate(offset.x * progress, offset.y * progress);
    }
    if (scale != null) {
      matrix.preScale((float) Math.pow(scale.getScaleX(), progress), (float) Math.pow(scale.getScaleY(), progress));
    }
    if (rotation != null) {
      float rotation = this.rotation.getValue();
      PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
      matrix.preRotate(rotation * progress,
          anchorPoint == null ? 0 : anchorPoint.x, anchorPoint == null ? 0 : anchorPoint.y);
    }

    return matrix;
  }

    /**
     * Builds position · rotation · skew · scale · anchor⁻¹ with pre-operations. A point is
     * therefore first moved by minus the anchor, then scaled, skewed, rotated, and finally
     * translated by position. Example with no rotation or skew: anchor (10, 10), scale 2, position
     * (50, 0). Point (10, 10) becomes (0, 0), stays (0, 0) through the scale, and ends at (50, 0),
     * so the anchor lands on the position.
     */
    public Matrix getMatrix() {
    matrix.reset();
    if (position != null) {
      PointF position = this.position.getValue();
      // Zero translation, zero rotation and unit scale are skipped because they would leave the
      // matrix unchanged.
      if (position.x != 0 || position.y != 0) {
        matrix.preTranslate(position.x, position.y);
      }
    }
    if (rotation != null) {
      float rotation;
      // Any rotation that is not a value callback must be a FloatKeyframeAnimation for the cast
      // below to succeed.
      if (this.rotation instanceof ValueCallbackKeyframeAnimation) {
        // If this is a value callback, the value is read via getValue()
        rotation = this.rotation.getValue();
      } else {
        rotation = ((FloatKeyframeAnimation) this.rotation).getFloatValue();
      }
      if (rotation != 0f) {
        matrix.preRotate(rotation);
      }
    }
    if (skew != null) {
      // mSin holds sin(skewAngle) and mCos holds cos(skewAngle). Without skewAngle they are 0 and
      // 1. For example, skewAngle 30 gives 0.5 and about 0.866.
      float mSin = skewAngle == null ? 0 : (float)Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
      float mCos = skewAngle == null ? 1 : (float)Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));
      // The shear factor is tan(skew): skew 45 gives 1, so in skewMatrix2 each unit of x adds one
      // unit to y.
      float skew = (float)Math.tan(Math.toRadians(this.skew.getFloatValue()));
      resetMatrixValues();
      // skewMatrix1 is [[mSin, mCos], [-mCos, mSin]], a rotation; skewMatrix3 below is its
      // transpose, the opposite rotation.
      matrixValues[Matrix.MSCALE_X] = mSin;
      matrixValues[Matrix.MSKEW_X] = mCos;
      matrixValues[Matrix.MTRANS_X] = 0;
      matrixValues[Matrix.MSKEW_Y] = -mCos;
      matrixValues[Matrix.MSCALE_Y] = mSin;
      matrixValues[Matrix.MTRANS_Y] = 0;
      matrixValues[Matrix.MPERSP_0] = 0;
      matrixValues[Matrix.MPERSP_1] = 0;
      matrixValues[Matrix.MPERSP_2] = 1;
      skewMatrix1.setValues(matrixValues);
      resetMatrixValues();
      matrixValues[Matrix.MSCALE_X] = 1;
      matrixValues[Matrix.MSKEW_X] = 0;
      matrixValues[Matrix.MTRANS_X] = 0;
      matrixValues[Matrix.MSKEW_Y] = skew;
      matrixValues[Matrix.MSCALE_Y] = 1;
      matrixValues[Matrix.MTRANS_Y] = 0;
      matrixValues[Matrix.MPERSP_0] = 0;
      matrixValues[Matrix.MPERSP_1] = 0;
      matrixValues[Matrix.MPERSP_2] = 1;
      skewMatrix2.setValues(matrixValues);
      resetMatrixValues();
      matrixValues[Matrix.MSCALE_X] = mSin;
      matrixValues[Matrix.MSKEW_X] = -mCos;
      matrixValues[Matrix.MTRANS_X] = 0;
      matrixValues[Matrix.MSKEW_Y] = mCos;
      matrixValues[Matrix.MSCALE_Y] = mSin;
      matrixValues[Matrix.MTRANS_Y] = 0;
      matrixValues[Matrix.MPERSP_0] = 0;
      matrixValues[Matrix.MPERSP_1] = 0;
      matrixValues[Matrix.MPERSP_2] = 1;
      skewMatrix3.setValues(matrixValues);
      // The order matters. After these two preConcats skewMatrix3 holds M3·M2·M1, so points are
      // rotated by M1, sheared by M2 and rotated back by M3, and the shear follows the axis set by
      // skewAngle. With skewAngle 90, mSin is 1 and mCos is 0, M1 and M3 are identity, and only
      // the vertical shear remains.
      skewMatrix2.preConcat(skewMatrix1);
      skewMatrix3.preConcat(skewMatrix2);
      matrix.preConcat(skewMatrix3);
    }
    if (scale != null) {
      ScaleXY scale = this.scale.getValue();
      if (scale.getScaleX() != 1f || scale.getScaleY() != 1f) {
        matrix.preScale(scale.getScaleX(), scale.getScaleY());
      }
    }
    // Added last so it acts first: the anchor moves to the origin, which makes scale, skew and
    // rotation pivot around it.
    if (anchorPoint != null) {
      PointF anchorPoint = this.anchorPoint.getValue();
      if (anchorPoint.x != 0 || anchorPoint.y != 0) {
        matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
      }
    }
    return matrix;
  }

  @SuppressWarnings("ConstantConditions")
  public <T> boolean applyValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    // Returns true when the property is handled. A missing anchor, position, scale, rotation or
    // opacity gets a ValueCallbackKeyframeAnimation so the callback alone supplies the value. X and Y
    // callbacks apply only when position is a SplitDimensionPathKeyframeAnimation; otherwise false is returned.
    // This method does not register animations it creates with a layer or listener.
    if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
      if (anchorPoint == null) {
        anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
      } else {
        anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION) {
      if (position == null) {
        position = new ValueCallbackKeyframeAnimation(callback, new PointF());
      } else {
        position.setValueCallback((LottieValueCallback<PointF>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION_X
        && position instanceof SplitDimensionPathKeyframeAnimation) {
      ((SplitDimensionPathKeyframeAnimation)position).setXValueCallback((LottieValueCallback<Float>)callback);
    } else if (property == LottieProperty.TRANSFORM_POSITION_Y
        && position instanceof SplitDimensionPathKeyframeAnimation) {
      ((SplitDimensionPathKeyframeAnimation)position).setYValueCallback((LottieValueCallback<Float>)callback);
    } else if (property == LottieProperty.TRANSFORM_SCALE) {
      if (scale == null) {
        scale = new ValueCallbackKeyframeAnimation(callback, new ScaleXY());
      } else {
        scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_ROTATION) {
      if (rotation == null) {
        rotation = new ValueCallbackKeyframeAnimation(callback, 0f);
      } else {
        rotation.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_OPACITY) {
      if (opacity == null) {
        opacity = new ValueCallbackKeyframeAnimation(callback, 100);
      } else {
        opacity.setValueCallback((LottieValueCallback<Integer>) callback);
      }
    }else if (property == LottieProperty.TRANSFORM_START_OPACITY && startOpacity != null) {
      if (startOpacity == null) {
        startOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
      } else {
        startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_END_OPACITY && endOpacity != null) {
      if (endOpacity == null) {
        endOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
      } else {
        endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_SKEW && skew != null) {
      if (skew == null) {
        skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
      }
      skew.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE && skewAngle != null) {
      if (skewAngle == null) {
        skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
      }
      skewAngle.setValueCallback((LottieValueCallback<Float>) callback);
    } else {
      // Reached for unknown properties, for X/Y when position is not split, and for start opacity,
      // end opacity, skew or skew angle whose animation is null; no field is changed.
      return false;
    }

    return true;
  }

    /**
     * Subscribes the one listener to every animation present, so a change in any transform
     * property reaches it.
     */
    public void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
    if (this.opacity != null) {
      this.opacity.addUpdateListener(listener);
    }
    if (this.startOpacity != null) {
      this.startOpacity.addUpdateListener(listener);
    }
    if (this.endOpacity != null) {
      this.endOpacity.addUpdateListener(listener);
    }
    if (this.anchorPoint != null) {
      this.anchorPoint.addUpdateListener(listener);
    }
    if (this.position != null) {
      this.position.addUpdateListener(listener);
    }
    if (this.scale != null) {
      this.scale.addUpdateListener(listener);
    }
    if (this.rotation != null) {
      this.rotation.addUpdateListener(listener);
    }
    if (this.skew != null) {
      this.skew.addUpdateListener(listener);
    }
    if (this.skewAngle != null) {
      this.skewAngle.addUpdateListener(listener);
    }
  }

  /**
   * Forwards the same progress to every animation present; getMatrix and getOpacity read the
   * values this updates, so call it first.
   */
  public void setProgress(float progress) {
    if (opacity != null) {
      opacity.setProgress(progress);
    }
      if (startOpacity != null) {
        startOpacity.setProgress(progress);
      }
      if (endOpacity != null) {
        endOpacity.setProgress(progress);
      }
    if (anchorPoint != null) {
      anchorPoint.setProgress(progress);
    }
    if (position != null) {
      position.setProgress(progress);
    }
    if (scale != null) {
      scale.setProgress(progress);
    }
    if (rotation != null) {
      rotation.setProgress(progress);
    }
    if (skew != null) {
      skew.setProgress(progress);
    }
    if (skewAngle != null) {
      skewAngle.setProgress(progress);
    }
  }

  /**
   * Null when the transform had no opacity and no TRANSFORM_OPACITY callback has been applied.
   */
  public @Nullable BaseKeyframeAnimation<?, Integer> getOpacity() {
    return opacity;
  }

}
