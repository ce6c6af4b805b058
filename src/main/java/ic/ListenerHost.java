package ic;

/**
 * Keeps the listeners that are told of activity results.
 */
public interface ListenerHost {

    void addListener(ResultListener listener);

    void removeListener(ResultListener listener);
}
