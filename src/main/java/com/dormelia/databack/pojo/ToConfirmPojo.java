/*
 * Models a three-level tree: the order holds a list of shops, each shop holds a list of products,
 * and each product holds a list of freight options plus a separate defaultFreight. Every list
 * stays null until its setter runs, and the getters return the stored list itself, so changes made
 * through a returned list change the order. No value is derived from another: totals, counts and
 * fees are each set on their own. The ishavedproduct flag is a separate boolean that nothing here
 * ties to whether the lists are empty.
 */
package com.dormelia.databack.pojo;

import java.util.List;

/**
 * Order to confirm, as returned by UrlPool.ConfirmOrders: the products grouped by shop.
 */
public class ToConfirmPojo {
    /**
     * Starts false. The getter is named isIshavedproduct, following the bean rule for booleans, so
     * getter-based readers see the property as ishavedproduct.
     */
    private boolean ishavedproduct;
    /**
     * Null until set; callers that iterate it must check, because nothing here defaults it to an
     * empty list.
     */
    private List<ItemShop> list;

    public ToConfirmPojo() {
    }

    public boolean isIshavedproduct() {
        return ishavedproduct;
    }

    public void setIshavedproduct(boolean ishavedproduct) {
        this.ishavedproduct = ishavedproduct;
    }

    /**
     * Returns the stored reference, not a copy, so adding or removing through it changes this
     * order.
     */
    public List<ItemShop> getList() {
        return list;
    }

    public void setList(List<ItemShop> list) {
        this.list = list;
    }

    /**
     * The products of one shop.
     */
    public static class ItemShop {
        /**
         * Kept as text, beside the shop's display name.
         */
        private String shopid;
        private String shopname;
        /**
         * The products of this shop; null until set, and the getter returns the same list.
         */
        private List<ItemProduct> list;

        public ItemShop() {
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public List<ItemProduct> getList() {
            return list;
        }

        public void setList(List<ItemProduct> list) {
            this.list = list;
        }

        /**
         * One product of a shop in the order to confirm.
         */
        public static class ItemProduct {
            /** The freight chosen for this product; null when none. Read and set directly. */
            public Freight defaultFreight;
            /**
             * pid and proid are two separate text ids; setting one never changes the other.
             */
            private String pid;
            private String proid;
            private String proname;
            private String prothumb;
            /**
             * Sale attributes are held as a single string and never parsed here.
             */
            private String prosaleattrs;
            /**
             * A text id kept on each product, independent of the product ids.
             */
            private String serviceid;
            /**
             * Price is text while total is a float, and total is never computed from price and
             * count. For example, price "12.50", count 2 and total 25.0 are three independent
             * values; setting count to 3 leaves total at 25.0.
             */
            private String price;
            /**
             * Defaults to 0 when unset.
             */
            private int count;
            private float total;
            /**
             * The freight options of this product. defaultFreight is a separate field, so the
             * chosen freight need not be an element of this list, and clearing the list does not
             * clear it.
             */
            private List<Freight> freightinfo;

            public ItemProduct() {
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getProid() {
                return proid;
            }

            public void setProid(String proid) {
                this.proid = proid;
            }

            public String getProname() {
                return proname;
            }

            public void setProname(String proname) {
                this.proname = proname;
            }

            public String getProthumb() {
                return prothumb;
            }

            public void setProthumb(String prothumb) {
                this.prothumb = prothumb;
            }

            public String getProsaleattrs() {
                return prosaleattrs;
            }

            public void setProsaleattrs(String prosaleattrs) {
                this.prosaleattrs = prosaleattrs;
            }

            public String getServiceid() {
                return serviceid;
            }

            public void setServiceid(String serviceid) {
                this.serviceid = serviceid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public float getTotal() {
                return total;
            }

            public void setTotal(float total) {
                this.total = total;
            }

            /**
             * Returns the stored list itself, or null when never set.
             */
            public List<Freight> getFreightinfo() {
                return freightinfo;
            }

            public void setFreightinfo(List<Freight> freightinfo) {
                this.freightinfo = freightinfo;
            }

            /**
             * One freight option of a product.
             */
            public static class Freight {
                private String freightid;
                private String name;
                /**
                 * An int code. No values are defined in this class, and 0 is what an unset option
                 * reads.
                 */
                private int freightcalculatetype;
                /**
                 * A float fee that stays 0.0 until set; it is stored as given and never
                 * recalculated here.
                 */
                private float calculatedfreightfee;

                public Freight() {
                }

                public String getFreightid() {
                    return freightid;
                }

                public void setFreightid(String freightid) {
                    this.freightid = freightid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getFreightcalculatetype() {
                    return freightcalculatetype;
                }

                public void setFreightcalculatetype(int freightcalculatetype) {
                    this.freightcalculatetype = freightcalculatetype;
                }

                public float getCalculatedfreightfee() {
                    return calculatedfreightfee;
                }

                public void setCalculatedfreightfee(float calculatedfreightfee) {
                    this.calculatedfreightfee = calculatedfreightfee;
                }
            }
        }
    }
}
