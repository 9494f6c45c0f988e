/*
 * A subclass with no members of its own, so it behaves exactly like its parent.
 */
package com.dormelia.entity;

/**
 * Bank of the add-card list; the same data as com.view.BankItem.
 */
public class BankItems extends com.view.BankItem {
    public BankItems() {
    }
}
