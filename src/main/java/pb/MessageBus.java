package pb;

import javax.inject.Inject;
import javax.inject.Singleton;

import logging.Logger;

/**
 * Application event bus; events posted here are logged.
 */
@Singleton
public class MessageBus {

    @Inject
    public MessageBus() {
    }

    public void post(Object event) {
        Logger.debug("event " + event.getClass().getSimpleName());
    }
}
