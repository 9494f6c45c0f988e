package apiserver;

/** Messages: system, order, campaign and solve message lists, read and delete (api.md 13). */
public class Messages {

    private final Store store;

    Messages(Store store) {
        this.store = store;
    }

    void register(Router r) {
    }
}
