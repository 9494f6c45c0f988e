package apiserver;

/** Questions and answers, rewards (api.md 14, the rewards part of 11). */
public class Questions {

    private final Store store;

    Questions(Store store) {
        this.store = store;
    }

    void register(Router r) {
    }
}
