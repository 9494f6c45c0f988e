package apiserver;

/** Service shop: car brands, series and models, services, service orders and codes, maintenance orders (api.md 2 to 5). */
public class ServiceShop {

    private final Store store;

    ServiceShop(Store store) {
        this.store = store;
    }

    void register(Router r) {
    }
}
