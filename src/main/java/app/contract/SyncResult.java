package app.contract;

/** A result that is available at once, without launching an activity. */
public final class SyncResult {

    /**
     * Null when the synchronous result itself is null; holders must not assume a non-null value.
     */
    public final Object value;

    public SyncResult(Object value) {
        this.value = value;
    }
}
