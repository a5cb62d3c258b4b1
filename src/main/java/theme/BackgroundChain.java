package theme;

import executor.BackgroundExecutor;

/**
 * Runs a piece of work off the UI thread, then its follow-up on the same thread.
 */
public final class BackgroundChain {

    private BackgroundChain() {
    }

    public static void execute(Runnable work, Runnable then) {
        BackgroundExecutor.execute(() -> {
            work.run();
            then.run();
        });
    }
}
