package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the main thread, on a pool of daemon threads.
 */
@Singleton
public class ThreadExecutor {

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ThreadExecutor");
        thread.setDaemon(true);
        return thread;
    });

    @Inject
    public ThreadExecutor() {
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
