package apiserver;

/** Shop tools: quotes, customers, technicians, appraisals, shop profile, statistics (api.md 15 to 18, parts of 3, 7 and 12). */
public class ShopTools {

    private final Store store;

    ShopTools(Store store) {
        this.store = store;
    }

    void register(Router r) {
    }
}
