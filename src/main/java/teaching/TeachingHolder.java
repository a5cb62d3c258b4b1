package teaching;

import com.model.s.blurfilter.TeachingView;

/** Holds the tutorial overlay for the task that starts it. */
public final class TeachingHolder {

    public TeachingView teachingView;
}
