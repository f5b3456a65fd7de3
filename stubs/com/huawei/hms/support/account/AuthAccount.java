package com.huawei.hms.support.account;

/**
 * Stand-in for Huawei's account service: a signed-in account.
 */
public class AuthAccount {
    private final String openId;

    public AuthAccount(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
