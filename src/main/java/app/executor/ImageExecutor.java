package app.executor;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Runs image work (loading, decoding) off the main thread, each task on its own thread.
 */
public class ImageExecutor implements Executor {

    @Inject
    public ImageExecutor() {
    }

    @Override
    public void execute(Runnable runnable) {
        new Thread(runnable, "image").start();
    }
}
