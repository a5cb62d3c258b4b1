package request;

import com.bumptech.glide.request.target.Target;

/** Hears how an image load ended. */
public interface LoadListener {
    void onLoadFailed(Target target);

    void onResourceReady(Object resource, Target target);
}
