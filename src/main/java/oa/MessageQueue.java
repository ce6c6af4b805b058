package oa;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages queued for the home.
 */
public class MessageQueue {

    private final List<String> messages = new ArrayList<>();

    public void enqueue(String message) {
        messages.add(message);
    }

    public void clear() {
        messages.clear();
    }

    /**
     * Marks the owner of the queue.
     */
    public interface Listener {
    }
}
