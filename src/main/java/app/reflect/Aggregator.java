package app.reflect;

/** Reads one string (a request id, a trace) out of an ad SDK object. */
public interface Aggregator<T> {
    String gather(T target);
}
