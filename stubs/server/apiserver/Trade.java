package apiserver;

/** Parts trade: products, product orders and logistics, mall and basket, purchase orders and addresses, refunds and returns (api.md 6 to 10). */
public class Trade {

    private final Store store;

    Trade(Store store) {
        this.store = store;
    }

    void register(Router r) {
    }
}
