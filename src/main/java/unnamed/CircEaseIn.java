package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class CircEaseIn extends BaseEasingMethod {
    public CircEaseIn(float duration) {
        super(duration);
    }

	@Override
	public Float calculate(float time, float factor, float targetValue, float duration) {
		// Time is normalized in place. The result is factor at 0 and factor + targetValue at
		// duration.
		return -(targetValue)* ((float)Math.sqrt(1 - (time/=duration)*time) - 1) + factor;
	}

}
