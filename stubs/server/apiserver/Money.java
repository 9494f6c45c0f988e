package apiserver;

/** Money: revenue, bank cards, withdrawal, recharge, red pockets and funds (api.md 11, 19). */
public class Money {

    private final Store store;

    Money(Store store) {
        this.store = store;
    }

    void register(Router r) {
    }
}
