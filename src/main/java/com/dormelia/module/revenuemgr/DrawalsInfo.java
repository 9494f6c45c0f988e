/*
 * Holds the data for one withdrawal form: the amount that may be withdrawn, a notice, an
 * introduction link and the default card. The card is a nested bean, so a parser can fill it as
 * its own object. Every value is a string and null until set. defaultThirdPayAccount stays null
 * when no card was given, so check it before reading card fields.
 */
package com.dormelia.module.revenuemgr;

/**
 * Withdrawal data: the amount allowed and the default card.
 */
public class DrawalsInfo {
    /**
     * The amount is kept as text; parse it before comparing it with an entered amount.
     */
    private String canWithdrawalsMoney;
    private String notice;
    private String introductionUrl;
    private DefaultThirdPayAccountBean defaultThirdPayAccount;

    public DrawalsInfo() {
    }

    public String getCanWithdrawalsMoney() {
        return canWithdrawalsMoney;
    }

    public void setCanWithdrawalsMoney(String canWithdrawalsMoney) {
        this.canWithdrawalsMoney = canWithdrawalsMoney;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getIntroductionUrl() {
        return introductionUrl;
    }

    public void setIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
    }

    public DefaultThirdPayAccountBean getDefaultThirdPayAccount() {
        return defaultThirdPayAccount;
    }

    public void setDefaultThirdPayAccount(DefaultThirdPayAccountBean defaultThirdPayAccount) {
        this.defaultThirdPayAccount = defaultThirdPayAccount;
    }

    /**
     * The default withdrawal card; bankInfomation is the bank logo URL.
     */
    public static class DefaultThirdPayAccountBean {
        /**
         * id is kept apart from bankCode; the bean never derives one from the other.
         */
        private String id;
        private String bankCode;
        private String bankInfomation;
        /**
         * The card number is stored as given; nothing in this class masks it.
         */
        private String cardNumber;

        public DefaultThirdPayAccountBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankInfomation() {
            return bankInfomation;
        }

        public void setBankInfomation(String bankInfomation) {
            this.bankInfomation = bankInfomation;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }
    }
}
