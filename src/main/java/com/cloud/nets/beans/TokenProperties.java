/*
 * Token name and where it is carried. By default it is a header named "token".
 */
package com.cloud.nets.beans;

import com.cloud.nets.enums.TokenLocation;

/**
 * Name of the token and where it travels.
 */
public class TokenProperties {

    /**
     * header by default; cookie sends the token as a cookie with tokenName as its name.
     */
    private TokenLocation location = TokenLocation.header;

    /**
     * Name of the header or cookie that carries the token.
     */
    private String tokenName = "token";

    public TokenLocation getLocation() {
        return location;
    }

    public void setLocation(TokenLocation location) {
        this.location = location;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }
}
