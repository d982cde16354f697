package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class CircEaseIn extends BaseEasingMethod {
    public CircEaseIn(float duration) {
        super(duration);
    }

	@Override
	public Float calculate(float time, float start, float change, float duration) {
		// Time is normalized in place. The result is start at 0 and start + change at
		// duration.
		return -(change)* ((float)Math.sqrt(1 - (time/=duration)*time) - 1) + start;
	}

}
