package apiserver;

/** Me and settings: account security, upgrade, feedback (parts of api.md 1, 20, 21). */
public class Settings {

    private final Store store;

    Settings(Store store) {
        this.store = store;
    }

    void register(Router r) {
    }
}
